/*
 * Binds the activity_video_chat_nest layout, which consists of a single FrameLayout root. inflate
 * creates the view tree and hands it to bind. Because no child is looked up, bind only checks for
 * null and casts. frameVideoChatNest and getRoot refer to the same view.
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

public final class ActivityVideoChatNestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameVideoChatNest;

  private ActivityVideoChatNestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameVideoChatNest) {
    this.rootView = rootView;
    this.frameVideoChatNest = frameVideoChatNest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other bindings, it inflates detached and adds the view to the parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_chat_nest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatNestBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what rejects a null root, with
    // "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the field is the root cast to FrameLayout. Another root type
    // throws ClassCastException.
    FrameLayout frameVideoChatNest = (FrameLayout) rootView;

    return new ActivityVideoChatNestBinding((FrameLayout) rootView, frameVideoChatNest);
  }
}
