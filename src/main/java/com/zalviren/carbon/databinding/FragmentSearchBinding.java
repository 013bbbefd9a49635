/*
 * Binds the fragment_search layout: a FrameLayout root whose descendants include a
 * ConstraintLayout, a multi-state frame, a SearchView, a TabLayout, a Toolbar, a DynamicViewPager
 * and a divider view. inflate builds the tree and passes it to bind, which looks up seven children
 * by id in a fixed order and takes the outer frame from the root itself. It then either returns
 * the finished binding or throws naming the first id not found.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEventCode;

  /**
   * Same view as rootView; bind assigns it from the root, not by id.
   */
  @NonNull
  public final FrameLayout frameSearchOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabsSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DynamicViewPager viewPagerSearch;

  /**
   * Typed as plain View, so whatever widget class the layout uses under view_tab_divider is
   * accepted.
   */
  @NonNull
  public final View viewTabDivider;

  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintEventCode, @NonNull FrameLayout frameSearchOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSearch, @NonNull SearchView searchView,
      @NonNull TabLayout tabsSearch, @NonNull Toolbar toolbar,
      @NonNull DynamicViewPager viewPagerSearch, @NonNull View viewTabDivider) {
    this.rootView = rootView;
    this.constraintEventCode = constraintEventCode;
    this.frameSearchOuter = frameSearchOuter;
    this.multiStateFrameLayoutSearch = multiStateFrameLayoutSearch;
    this.searchView = searchView;
    this.tabsSearch = tabsSearch;
    this.toolbar = toolbar;
    this.viewPagerSearch = viewPagerSearch;
    this.viewTabDivider = viewTabDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the FrameLayout root and not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      id = R.id.constraint_event_code;
      ConstraintLayout constraintEventCode = ViewBindings.findChildViewById(rootView, id);
      if (constraintEventCode == null) {
        break missingId;
      }

      // Taken between the first and second lookups, so a non-FrameLayout root throws
      // ClassCastException here only if constraint_event_code was found; a missing first child
      // breaks out before this cast.
      FrameLayout frameSearchOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_search;
      MultiStateFrameLayout multiStateFrameLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutSearch == null) {
        break missingId;
      }

      // This is android.widget.SearchView, so the layout must use that class under search_view;
      // any other class fails with ClassCastException on assignment.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabs_search;
      TabLayout tabsSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabsSearch == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, so the platform android.widget.Toolbar under this
      // id would fail with ClassCastException on assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_search;
      DynamicViewPager viewPagerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSearch == null) {
        break missingId;
      }

      id = R.id.view_tab_divider;
      View viewTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTabDivider == null) {
        break missingId;
      }

      return new FragmentSearchBinding((FrameLayout) rootView, constraintEventCode, frameSearchOuter,
          multiStateFrameLayoutSearch, searchView, tabsSearch, toolbar, viewPagerSearch,
          viewTabDivider);
    }
    // Reached only by a break; id holds whichever of the seven lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
