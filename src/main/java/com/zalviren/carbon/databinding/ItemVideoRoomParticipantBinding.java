/*
 * Binds the item_video_room_participant layout, whose root is itself the ImageView, so the root
 * and the one exposed view are the same object. inflate passes the inflated root to bind, which
 * casts it rather than searching for a child.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class ItemVideoRoomParticipantBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageVideoRoomParticipant;

  private ItemVideoRoomParticipantBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageVideoRoomParticipant) {
    this.rootView = rootView;
    this.imageVideoRoomParticipant = imageVideoRoomParticipant;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with addView after inflating, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static ItemVideoRoomParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_room_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomParticipantBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root fills this field as it is, and a root that is not an
    // ImageView throws ClassCastException.
    ImageView imageVideoRoomParticipant = (ImageView) rootView;

    return new ItemVideoRoomParticipantBinding((ImageView) rootView, imageVideoRoomParticipant);
  }
}
