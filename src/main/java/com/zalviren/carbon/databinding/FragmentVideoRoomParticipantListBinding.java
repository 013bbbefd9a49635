/*
 * Holds typed references to the participant list layout, whose root MultiStateFrameLayout wraps a
 * RecyclerView of attendees and a title TextView. The inflate overloads create the layout and
 * delegate to bind, and bind can also be called directly on an existing root. bind resolves the
 * list first, then the title, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoRoomParticipantListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * The root itself; bind assigns the cast root both here and to rootView.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAttendeeList;

  @NonNull
  public final RecyclerView recyclerAttendeeList;

  @NonNull
  public final TextView textTitle;

  private FragmentVideoRoomParticipantListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAttendeeList,
      @NonNull RecyclerView recyclerAttendeeList, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutAttendeeList = multiStateFrameLayoutAttendeeList;
    this.recyclerAttendeeList = recyclerAttendeeList;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRoomParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the MultiStateFrameLayout; when attachToParent is
    // true the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_video_room_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomParticipantListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // A root that is not a MultiStateFrameLayout throws ClassCastException here, ahead of the
      // child lookups.
      MultiStateFrameLayout multiStateFrameLayoutAttendeeList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_attendee_list;
      RecyclerView recyclerAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendeeList == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentVideoRoomParticipantListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutAttendeeList, recyclerAttendeeList, textTitle);
    }
    // A layout lacking both recycler_attendee_list and text_title produces a message with the
    // resource name of recycler_attendee_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
