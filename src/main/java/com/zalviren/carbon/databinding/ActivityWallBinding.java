/*
 * Binds the activity_wall layout, whose root is also its only bound view, frameWallToolbar.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class ActivityWallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameWallToolbar;

  /**
   * Both arguments are the same object when built by bind.
   */
  private ActivityWallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameWallToolbar) {
    this.rootView = rootView;
    this.frameWallToolbar = frameWallToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup: the root must itself be a FrameLayout, else ClassCastException.
    FrameLayout frameWallToolbar = (FrameLayout) rootView;

    return new ActivityWallBinding((FrameLayout) rootView, frameWallToolbar);
  }
}
