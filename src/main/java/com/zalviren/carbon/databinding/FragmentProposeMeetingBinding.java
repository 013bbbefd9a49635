/*
 * Binds the meeting-proposal layout, with its name and location EditTexts, the duration and
 * start-time rows with their title and value labels, a meeting-time label and a
 * MultiStateFrameLayout, under a LinearLayout root. The inflate overloads create the view tree and
 * pass it to bind, and bind resolves twelve child views by ID in a fixed order. No child shares
 * the root's ID, so every field comes from a lookup, and the root reaches the constructor only
 * through a cast. A binding is returned only when each lookup succeeds; the first missing view
 * aborts construction with an exception naming it.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentProposeMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editMeetingLocation;

  @NonNull
  public final EditText editName;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutProposeMeeting;

  @NonNull
  public final RelativeLayout relativeDuration;

  @NonNull
  public final RelativeLayout relativeStartTime;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textDurationTitle;

  @NonNull
  public final TextView textMeetingLocation;

  @NonNull
  public final TextView textMeetingTime;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textStartTimeTitle;

  /**
   * Only stores references; the views are owned by the inflated hierarchy, so this binding is
   * valid only as long as that hierarchy is.
   */
  private FragmentProposeMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editMeetingLocation, @NonNull EditText editName,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutProposeMeeting,
      @NonNull RelativeLayout relativeDuration, @NonNull RelativeLayout relativeStartTime,
      @NonNull TextView textDuration, @NonNull TextView textDurationTitle,
      @NonNull TextView textMeetingLocation, @NonNull TextView textMeetingTime,
      @NonNull TextView textName, @NonNull TextView textStartTime,
      @NonNull TextView textStartTimeTitle) {
    this.rootView = rootView;
    this.editMeetingLocation = editMeetingLocation;
    this.editName = editName;
    this.multiStateFrameLayoutProposeMeeting = multiStateFrameLayoutProposeMeeting;
    this.relativeDuration = relativeDuration;
    this.relativeStartTime = relativeStartTime;
    this.textDuration = textDuration;
    this.textDurationTitle = textDurationTitle;
    this.textMeetingLocation = textMeetingLocation;
    this.textMeetingTime = textMeetingTime;
    this.textName = textName;
    this.textStartTime = textStartTime;
    this.textStartTimeTitle = textStartTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposeMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProposeMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; parent only supplies layout params for the
    // root, and the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.fragment_propose_meeting, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposeMeetingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id naming the view that was not found. The
    // order of the lookups below decides which view is reported when several are missing: with
    // edit_name and text_name both absent, the message names edit_name.
    missingId: {
      id = R.id.edit_meeting_location;
      EditText editMeetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (editMeetingLocation == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_propose_meeting;
      MultiStateFrameLayout multiStateFrameLayoutProposeMeeting = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutProposeMeeting == null) {
        break missingId;
      }

      id = R.id.relative_duration;
      // findChildViewById searches every descendant below rootView, so text_duration and
      // text_start_time are found directly without going through the relative_duration and
      // relative_start_time rows that hold them.
      RelativeLayout relativeDuration = ViewBindings.findChildViewById(rootView, id);
      if (relativeDuration == null) {
        break missingId;
      }

      id = R.id.relative_start_time;
      RelativeLayout relativeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (relativeStartTime == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_duration_title;
      TextView textDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDurationTitle == null) {
        break missingId;
      }

      id = R.id.text_meeting_location;
      TextView textMeetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingLocation == null) {
        break missingId;
      }

      id = R.id.text_meeting_time;
      TextView textMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingTime == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_start_time_title;
      TextView textStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStartTimeTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentProposeMeetingBinding((LinearLayout) rootView, editMeetingLocation, editName,
          multiStateFrameLayoutProposeMeeting, relativeDuration, relativeStartTime, textDuration,
          textDurationTitle, textMeetingLocation, textMeetingTime, textName, textStartTime,
          textStartTimeTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
