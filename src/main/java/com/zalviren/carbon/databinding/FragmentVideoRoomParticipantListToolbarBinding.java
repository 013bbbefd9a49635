/*
 * Binds the participant list toolbar layout, a LinearLayout root whose only bound child is a
 * FrameLayout with id frame_video_room_participant_list. Both inflate overloads end in bind, which
 * can also bind a view inflated elsewhere and throws a NullPointerException naming that id when
 * the frame is absent.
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

public final class FragmentVideoRoomParticipantListToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; the root LinearLayout itself is reachable only through getRoot.
   */
  @NonNull
  public final FrameLayout frameVideoRoomParticipantList;

  private FragmentVideoRoomParticipantListToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameVideoRoomParticipantList) {
    this.rootView = rootView;
    this.frameVideoRoomParticipantList = frameVideoRoomParticipantList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomParticipantListToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRoomParticipantListToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the LinearLayout itself, which bind casts; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_video_room_participant_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomParticipantListToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.frame_video_room_participant_list;
      FrameLayout frameVideoRoomParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoRoomParticipantList == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing frame is reported before a root of the wrong
      // type.
      return new FragmentVideoRoomParticipantListToolbarBinding((LinearLayout) rootView,
          frameVideoRoomParticipantList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
