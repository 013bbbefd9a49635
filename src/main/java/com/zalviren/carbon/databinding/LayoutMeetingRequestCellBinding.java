/*
 * Binds the meeting request cell layout to typed fields: the meeting detail views plus accept and
 * decline buttons and the containers around them. The detail views use the same IDs and field
 * names as LayoutMeetingContentBinding, although the two classes share no common type. inflate
 * produces a detached root and hands it to bind, which performs fourteen child lookups in a fixed
 * order. It also stores the root a second time as container.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutMeetingRequestCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Not a child. bind assigns the root to this field, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView durationContent;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView locationContent;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView timeContent;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topContainer;

  private LayoutMeetingRequestCellBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButton, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout container, @NonNull Button declineButton,
      @NonNull LinearLayout detailContainer, @NonNull TextView durationContent,
      @NonNull TextView durationTitle, @NonNull TextView locationContent,
      @NonNull TextView locationTitle, @NonNull ImageView profileImage,
      @NonNull TextView timeContent, @NonNull TextView timeTitle,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleText,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.declineButton = declineButton;
    this.detailContainer = detailContainer;
    this.durationContent = durationContent;
    this.durationTitle = durationTitle;
    this.locationContent = locationContent;
    this.locationTitle = locationTitle;
    this.profileImage = profileImage;
    this.timeContent = timeContent;
    this.timeTitle = timeTitle;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingRequestCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingRequestCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach it, so root is the cell's own
    // view. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_meeting_request_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingRequestCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the first absent view in this
    // order. With accept_button present but button_container missing, the message names
    // button_container and the remaining twelve lookups never run.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Assigned from the root between two lookups without changing id, so it can never trigger
      // the missing-view path. The cast throws ClassCastException for a root of another type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.duration_content;
      TextView durationContent = ViewBindings.findChildViewById(rootView, id);
      if (durationContent == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.location_content;
      TextView locationContent = ViewBindings.findChildViewById(rootView, id);
      if (locationContent == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.time_content;
      TextView timeContent = ViewBindings.findChildViewById(rootView, id);
      if (timeContent == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // top_container is checked last, so it is reported missing only when all thirteen earlier
      // lookups succeeded.
      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // one object.
      return new LayoutMeetingRequestCellBinding((LinearLayout) rootView, acceptButton,
          buttonContainer, container, declineButton, detailContainer, durationContent,
          durationTitle, locationContent, locationTitle, profileImage, timeContent, timeTitle,
          titleContainer, titleText, topContainer);
    }
    // id still holds the ID that failed, and its resource name becomes the message. A cast failure
    // above would surface as ClassCastException, not here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
