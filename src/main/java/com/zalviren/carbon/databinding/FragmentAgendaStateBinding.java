/*
 * Binds the fragment_agenda_state layout, whose root is a MultiStateFrameLayout, to typed fields
 * for an app bar, a coordinator layout, a frame, a tab row and a DynamicViewPager. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up five children by id in a
 * fixed order and builds the binding only when every one is found. The root fills two fields,
 * rootView and multiStateFrameLayoutAgendaState, so both refer to the same object. The first
 * missing id ends bind with a NullPointerException that names it.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaStateBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameHappeningNowNest;

  /**
   * Same object as rootView; bind takes it from the root rather than through a child lookup.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgendaState;

  @NonNull
  public final TabLayout tabsCalendar;

  @NonNull
  public final DynamicViewPager viewPagerTabsCalendar;

  @NonNull
  public static FragmentAgendaStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout's own root. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_agenda_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  private FragmentAgendaStateBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout frameHappeningNowNest,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAgendaState,
      @NonNull TabLayout tabsCalendar, @NonNull DynamicViewPager viewPagerTabsCalendar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frameHappeningNowNest = frameHappeningNowNest;
    this.multiStateFrameLayoutAgendaState = multiStateFrameLayoutAgendaState;
    this.tabsCalendar = tabsCalendar;
    this.viewPagerTabsCalendar = viewPagerTabsCalendar;
  }

  @NonNull
  public static FragmentAgendaStateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // Lookups run in field order, so when several views are missing the error names the first
      // one checked: app_bar_layout before coordinator_layout, and so on.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.frame_happening_now_nest;
      FrameLayout frameHappeningNowNest = ViewBindings.findChildViewById(rootView, id);
      if (frameHappeningNowNest == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly and id keeps its previous value. A root of
      // another type throws ClassCastException here instead of reaching the NullPointerException
      // below.
      MultiStateFrameLayout multiStateFrameLayoutAgendaState = (MultiStateFrameLayout) rootView;

      id = R.id.tabs_calendar;
      TabLayout tabsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tabsCalendar == null) {
        break missingId;
      }

      id = R.id.view_pager_tabs_calendar;
      DynamicViewPager viewPagerTabsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTabsCalendar == null) {
        break missingId;
      }

      return new FragmentAgendaStateBinding((MultiStateFrameLayout) rootView, appBarLayout,
          coordinatorLayout, frameHappeningNowNest, multiStateFrameLayoutAgendaState, tabsCalendar,
          viewPagerTabsCalendar);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message ends
    // like ...:id/tabs_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
