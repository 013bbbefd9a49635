/*
 * Binds the fragment_events_home layout, a FrameLayout root containing a search button, an inner
 * frame, a looking-for-event frame, a bottom LinearLayout, a MultiStateFrameLayout, a TabLayout
 * and a DynamicViewPager. inflate creates the view tree and calls bind, which looks the children
 * up in a fixed order and stops at the first one absent, throwing with its resource name. When
 * every lookup succeeds the constructor stores the views, and callers use the fields from then on.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentEventsHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSearchEvent;

  /**
   * A child found by lookup, distinct from the outer frame, which is the root.
   */
  @NonNull
  public final FrameLayout frameEventsHomeInner;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout frameEventsHomeOuter;

  @NonNull
  public final FrameLayout frameLookingForEvent;

  @NonNull
  public final LinearLayout linearBottomEvents;

  /**
   * Searched among the children like the others, since here the root is a plain FrameLayout and
   * not the state layout.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventsHome;

  @NonNull
  public final TabLayout tabsEventsHome;

  /**
   * Stored as found; the binding links neither this pager nor the TabLayout to the other.
   */
  @NonNull
  public final DynamicViewPager viewPagerTabs;

  private FragmentEventsHomeBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonSearchEvent, @NonNull FrameLayout frameEventsHomeInner,
      @NonNull FrameLayout frameEventsHomeOuter, @NonNull FrameLayout frameLookingForEvent,
      @NonNull LinearLayout linearBottomEvents,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventsHome,
      @NonNull TabLayout tabsEventsHome, @NonNull DynamicViewPager viewPagerTabs) {
    this.rootView = rootView;
    this.buttonSearchEvent = buttonSearchEvent;
    this.frameEventsHomeInner = frameEventsHomeInner;
    this.frameEventsHomeOuter = frameEventsHomeOuter;
    this.frameLookingForEvent = frameLookingForEvent;
    this.linearBottomEvents = linearBottomEvents;
    this.multiStateFrameLayoutEventsHome = multiStateFrameLayoutEventsHome;
    this.tabsEventsHome = tabsEventsHome;
    this.viewPagerTabs = viewPagerTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_events_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Lookups run in field order, so if both button_search_event and tabs_events_home were
      // absent only button_search_event would be reported.
      id = R.id.button_search_event;
      Button buttonSearchEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchEvent == null) {
        break missingId;
      }

      id = R.id.frame_events_home_inner;
      FrameLayout frameEventsHomeInner = ViewBindings.findChildViewById(rootView, id);
      if (frameEventsHomeInner == null) {
        break missingId;
      }

      // Placed between two lookups but needs no check: the root always exists, though a root of
      // another type throws ClassCastException.
      FrameLayout frameEventsHomeOuter = (FrameLayout) rootView;

      id = R.id.frame_looking_for_event;
      FrameLayout frameLookingForEvent = ViewBindings.findChildViewById(rootView, id);
      if (frameLookingForEvent == null) {
        break missingId;
      }

      id = R.id.linear_bottom_events;
      LinearLayout linearBottomEvents = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomEvents == null) {
        break missingId;
      }

      // Each assignment to id precedes its search so the label break reports the right name.
      id = R.id.multiStateFrameLayout_events_home;
      MultiStateFrameLayout multiStateFrameLayoutEventsHome = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutEventsHome == null) {
        break missingId;
      }

      id = R.id.tabs_events_home;
      TabLayout tabsEventsHome = ViewBindings.findChildViewById(rootView, id);
      if (tabsEventsHome == null) {
        break missingId;
      }

      id = R.id.view_pager_tabs;
      DynamicViewPager viewPagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTabs == null) {
        break missingId;
      }

      // Only reached when every lookup found its view, so every field of the result is non-null.
      return new FragmentEventsHomeBinding((FrameLayout) rootView, buttonSearchEvent,
          frameEventsHomeInner, frameEventsHomeOuter, frameLookingForEvent, linearBottomEvents,
          multiStateFrameLayoutEventsHome, tabsEventsHome, viewPagerTabs);
    }
    // The thrown NullPointerException carries the full resource name of the first absent view, not
    // its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
