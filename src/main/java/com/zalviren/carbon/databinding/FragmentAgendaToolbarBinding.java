/*
 * Binds the fragment_agenda_toolbar layout to typed fields. Its FrameLayout root contains a
 * MultiStateFrameLayout, a TabLayout, a DynamicViewPager and a plain anchor View. The inflate
 * overloads inflate that layout unattached and pass the root to bind, which checks four child ids
 * in order and constructs the binding only when all are present. frameAgendaToolbarOuter is the
 * root itself, so this field and getRoot return the same FrameLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAgendaToolbarOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgenda;

  @NonNull
  public final TabLayout tabsAgendaState;

  @NonNull
  public final DynamicViewPager viewPagerAgendaState;

  /**
   * Typed only as View, so any view class with the view_popup_anchor id satisfies the lookup.
   */
  @NonNull
  public final View viewPopupAnchor;

  @NonNull
  public static FragmentAgendaToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand afterwards. attachToParent true with a null parent
    // fails at addView, so the parent must be supplied in that case.
    View root = inflater.inflate(R.layout.fragment_agenda_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentAgendaToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAgendaToolbarOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAgenda, @NonNull TabLayout tabsAgendaState,
      @NonNull DynamicViewPager viewPagerAgendaState, @NonNull View viewPopupAnchor) {
    this.rootView = rootView;
    this.frameAgendaToolbarOuter = frameAgendaToolbarOuter;
    this.multiStateFrameLayoutAgenda = multiStateFrameLayoutAgenda;
    this.tabsAgendaState = tabsAgendaState;
    this.viewPagerAgendaState = viewPagerAgendaState;
    this.viewPopupAnchor = viewPopupAnchor;
  }

  @NonNull
  public static FragmentAgendaToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Taken from the root by cast before any id is set; a root of another type throws
      // ClassCastException here. Every path to the error below assigns id first in a later lookup.
      FrameLayout frameAgendaToolbarOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_agenda;
      MultiStateFrameLayout multiStateFrameLayoutAgenda = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAgenda == null) {
        break missingId;
      }

      id = R.id.tabs_agenda_state;
      TabLayout tabsAgendaState = ViewBindings.findChildViewById(rootView, id);
      if (tabsAgendaState == null) {
        break missingId;
      }

      id = R.id.view_pager_agenda_state;
      DynamicViewPager viewPagerAgendaState = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAgendaState == null) {
        break missingId;
      }

      id = R.id.view_popup_anchor;
      // Last of the four checks; if both the view pager and this anchor are missing, the error
      // reports view_pager_agenda_state.
      View viewPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupAnchor == null) {
        break missingId;
      }

      return new FragmentAgendaToolbarBinding((FrameLayout) rootView, frameAgendaToolbarOuter,
          multiStateFrameLayoutAgenda, tabsAgendaState, viewPagerAgendaState, viewPopupAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
