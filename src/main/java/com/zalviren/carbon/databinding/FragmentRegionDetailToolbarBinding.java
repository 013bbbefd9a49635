/*
 * Binds the fragment_region_detail_toolbar layout, whose root FrameLayout holds a session frame,
 * two LinearLayouts and a multi-state frame for the map list. inflate builds the tree, optionally
 * attaches it and hands it to bind, which resolves four children by id and throws on the first one
 * it cannot find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentRegionDetailToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from an id lookup, so it can
   * never be the view reported missing.
   */
  @NonNull
  public final FrameLayout frameMapListOuter;

  @NonNull
  public final FrameLayout frameMapListSession;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout linearList;

  @NonNull
  public final MultiStateFrameLayout msflMapList;

  private FragmentRegionDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMapListOuter, @NonNull FrameLayout frameMapListSession,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout linearList,
      @NonNull MultiStateFrameLayout msflMapList) {
    this.rootView = rootView;
    this.frameMapListOuter = frameMapListOuter;
    this.frameMapListSession = frameMapListSession;
    this.layoutContainer = layoutContainer;
    this.linearList = linearList;
    this.msflMapList = msflMapList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so that bind gets the inflated FrameLayout and not the
    // parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_region_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionDetailToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // No id is stored for the outer frame, so a failure message can only name
      // frame_map_list_session, layout_container, linear_list or msfl_map_list. A root that is not
      // a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout frameMapListOuter = (FrameLayout) rootView;

      id = R.id.frame_map_list_session;
      FrameLayout frameMapListSession = ViewBindings.findChildViewById(rootView, id);
      if (frameMapListSession == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.linear_list;
      LinearLayout linearList = ViewBindings.findChildViewById(rootView, id);
      if (linearList == null) {
        break missingId;
      }

      id = R.id.msfl_map_list;
      MultiStateFrameLayout msflMapList = ViewBindings.findChildViewById(rootView, id);
      if (msflMapList == null) {
        break missingId;
      }

      // rootView and frameMapListOuter passed here are the same view.
      return new FragmentRegionDetailToolbarBinding((FrameLayout) rootView, frameMapListOuter,
          frameMapListSession, layoutContainer, linearList, msflMapList);
    }
    // id holds the first of the four child ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
