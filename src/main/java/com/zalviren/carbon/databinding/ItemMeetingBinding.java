/*
 * Holds the root LinearLayout of the item_meeting layout and ten child views found by id, covering
 * the meeting name, date, start and end times, room, two images, two nested LinearLayouts and a
 * divider. inflate builds the view tree and hands it to bind, and bind may also be called directly
 * on a root inflated elsewhere. bind either returns a binding in which every field is non-null or
 * throws, so code using a constructed binding needs no null checks on its public fields.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMeeting;

  @NonNull
  public final ImageView imageNote;

  @NonNull
  public final LinearLayout linearMeetingDetail;

  @NonNull
  public final LinearLayout linearRoom;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textMeetingName;

  @NonNull
  public final TextView textRoomName;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMeetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMeeting,
      @NonNull ImageView imageNote, @NonNull LinearLayout linearMeetingDetail,
      @NonNull LinearLayout linearRoom, @NonNull TextView textDate, @NonNull TextView textEndTime,
      @NonNull TextView textMeetingName, @NonNull TextView textRoomName,
      @NonNull TextView textStartTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageMeeting = imageMeeting;
    this.imageNote = imageNote;
    this.linearMeetingDetail = linearMeetingDetail;
    this.linearRoom = linearRoom;
    this.textDate = textDate;
    this.textEndTime = textEndTime;
    this.textMeetingName = textMeetingName;
    this.textRoomName = textRoomName;
    this.textStartTime = textStartTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because the inflater is told not to
    // attach. When attachToParent is true, addView does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingBinding bind(@NonNull View rootView) {
    // On a missing child view, the exception names the first id not found.
    int id;
    // Each step first stores the id it is about to look up, so when a lookup returns null and
    // breaks out of the labeled block, id still holds that view's id for the message below.
    // Lookups run in field order and stop at the first gap. For example, if both image_note and
    // text_date were absent, the exception names only image_note, and text_date is never looked
    // up.
    missingId: {
      id = R.id.image_meeting;
      ImageView imageMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imageMeeting == null) {
        break missingId;
      }

      id = R.id.image_note;
      ImageView imageNote = ViewBindings.findChildViewById(rootView, id);
      if (imageNote == null) {
        break missingId;
      }

      id = R.id.linear_meeting_detail;
      LinearLayout linearMeetingDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearMeetingDetail == null) {
        break missingId;
      }

      id = R.id.linear_room;
      LinearLayout linearRoom = ViewBindings.findChildViewById(rootView, id);
      if (linearRoom == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_meeting_name;
      TextView textMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingName == null) {
        break missingId;
      }

      id = R.id.text_room_name;
      TextView textRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textRoomName == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to LinearLayout, so a root
      // of another class fails with ClassCastException.
      return new ItemMeetingBinding((LinearLayout) rootView, imageMeeting, imageNote,
          linearMeetingDetail, linearRoom, textDate, textEndTime, textMeetingName, textRoomName,
          textStartTime, viewDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
