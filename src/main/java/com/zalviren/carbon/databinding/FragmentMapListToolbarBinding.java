/*
 * Gives typed access to the fragment_map_list_toolbar layout. This means the inner frame_map_list
 * frame found by id, plus the root itself used as the outer frame. bind throws a
 * NullPointerException that names frame_map_list if that child is absent.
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

public final class FragmentMapListToolbarBinding implements ViewBinding {
  /**
   * This is the same object as frameMapToolbarOuter, because the root fills both slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMapList;

  @NonNull
  public final FrameLayout frameMapToolbarOuter;

  private FragmentMapListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMapList, @NonNull FrameLayout frameMapToolbarOuter) {
    this.rootView = rootView;
    this.frameMapList = frameMapList;
    this.frameMapToolbarOuter = frameMapToolbarOuter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params. A true attachToParent needs a non-null parent so
   * the root can be added by hand.
   */
  @NonNull
  public static FragmentMapListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapListToolbarBinding bind(@NonNull View rootView) {
    // With a single lookup, the failure is thrown right here, with no break-out block.
    int id = R.id.frame_map_list;
    FrameLayout frameMapList = ViewBindings.findChildViewById(rootView, id);
    if (frameMapList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after frame_map_list was found. It throws ClassCastException if the root
    // is not a FrameLayout.
    FrameLayout frameMapToolbarOuter = (FrameLayout) rootView;

    return new FragmentMapListToolbarBinding((FrameLayout) rootView, frameMapList,
        frameMapToolbarOuter);
  }
}
