/*
 * Gives typed access to the views of the activity_select_participants layout, with a LinearLayout
 * root and one FrameLayout child. Both inflate overloads inflate the layout without attaching it,
 * attach it only on request, and then pass the root to bind. bind either finds the required child
 * and builds the object, or throws naming the missing ID. linearSelectParticipants is the same
 * object as the root.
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

public final class ActivitySelectParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameParticipantList;

  @NonNull
  public final LinearLayout linearSelectParticipants;

  private ActivitySelectParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameParticipantList,
      @NonNull LinearLayout linearSelectParticipants) {
    this.rootView = rootView;
    this.frameParticipantList = frameParticipantList;
    this.linearSelectParticipants = linearSelectParticipants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag here is deliberate: attaching is done separately below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParticipantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, if the view is absent, the message after the
      // block reports this ID.
      id = R.id.frame_participant_list;
      FrameLayout frameParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (frameParticipantList == null) {
        break missingId;
      }

      // No lookup is needed for this field because it is the root; a root of another type fails
      // this cast.
      LinearLayout linearSelectParticipants = (LinearLayout) rootView;

      return new ActivitySelectParticipantsBinding((LinearLayout) rootView, frameParticipantList,
          linearSelectParticipants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing frame_participant_list surfaces as a NullPointerException whose message carries
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
