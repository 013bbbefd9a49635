/*
 * Gives typed access to the views of the fragment_location layout. Inflation hands the root to
 * bind, which finds the inner frame, state layout and refresh layout by id and reuses the root as
 * the outer frame. If a child is absent, binding stops with a NullPointerException that names its
 * resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLocationBinding implements ViewBinding {
  /**
   * This is the same object as frameLocationOuter, because the root view fills both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This frame is found by id among the descendants, so it is a separate view from the outer root
   * frame.
   */
  @NonNull
  public final FrameLayout frameLocationInner;

  @NonNull
  public final FrameLayout frameLocationOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutLocation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLocation;

  /**
   * The constructor is private so that only bind can build an instance, after every lookup has
   * succeeded.
   */
  private FragmentLocationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLocationInner, @NonNull FrameLayout frameLocationOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutLocation,
      @NonNull SwipeRefreshLayout swipeRefreshLocation) {
    this.rootView = rootView;
    this.frameLocationInner = frameLocationInner;
    this.frameLocationOuter = frameLocationOuter;
    this.multiStateFrameLayoutLocation = multiStateFrameLayoutLocation;
    this.swipeRefreshLocation = swipeRefreshLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params. If attachToParent is true, the parent must be
   * non-null so the root can be added to it below.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // frame_location_inner is checked first. If both it and swipe_refresh_location are missing,
    // only frame_location_inner is named.
    missingId: {
      id = R.id.frame_location_inner;
      FrameLayout frameLocationInner = ViewBindings.findChildViewById(rootView, id);
      if (frameLocationInner == null) {
        break missingId;
      }

      // This cast happens after the first lookup, so a layout missing frame_location_inner reports
      // that id even if the root is not a FrameLayout.
      FrameLayout frameLocationOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_location;
      MultiStateFrameLayout multiStateFrameLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutLocation == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_location;
      SwipeRefreshLayout swipeRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLocation == null) {
        break missingId;
      }

      return new FragmentLocationBinding((FrameLayout) rootView, frameLocationInner,
          frameLocationOuter, multiStateFrameLayoutLocation, swipeRefreshLocation);
    }
    // The int id that failed is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
