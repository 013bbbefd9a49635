/*
 * Binds the item_swipe_view layout, which exposes no child views, so bind only checks the root for
 * null and casts it to FrameLayout; a root of another type throws ClassCastException.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;

public final class ItemSwipeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSwipeViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply layout params; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_swipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeViewBinding bind(@NonNull View rootView) {
    // Null is rejected with the name rootView as the message, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSwipeViewBinding((FrameLayout) rootView);
  }
}
