/*
 * Wraps the item_session_progress layout, whose only bound view is its FrameLayout root. Both
 * inflate overloads produce that root and pass it to bind, which checks it for null and casts it.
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

public final class ItemSessionProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSessionProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionProgressBinding bind(@NonNull View rootView) {
    // This layout has no child lookups that would fail on their own, so an explicit check gives a
    // null root a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a FrameLayout or this cast throws ClassCastException.
    return new ItemSessionProgressBinding((FrameLayout) rootView);
  }
}
