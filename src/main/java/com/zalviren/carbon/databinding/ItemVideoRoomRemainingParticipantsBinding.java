/*
 * Binds the item_video_room_remaining_participants layout, whose root is a TextView that also
 * fills the one public field. Both inflate overloads end in bind, which checks for null and casts
 * rather than looking anything up by id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class ItemVideoRoomRemainingParticipantsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textVideoRoomRemainingParticipants;

  private ItemVideoRoomRemainingParticipantsBinding(@NonNull TextView rootView,
      @NonNull TextView textVideoRoomRemainingParticipants) {
    this.rootView = rootView;
    this.textVideoRoomRemainingParticipants = textVideoRoomRemainingParticipants;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomRemainingParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is not passed to the inflater; the root is added by addView afterwards, so a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemVideoRoomRemainingParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_room_remaining_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomRemainingParticipantsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same TextView object becomes both rootView and this field, so text set through either
    // shows on one view; a root of another type throws ClassCastException.
    TextView textVideoRoomRemainingParticipants = (TextView) rootView;

    return new ItemVideoRoomRemainingParticipantsBinding((TextView) rootView,
        textVideoRoomRemainingParticipants);
  }
}
