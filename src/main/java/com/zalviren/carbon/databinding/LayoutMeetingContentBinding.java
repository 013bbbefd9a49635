/*
 * Holds typed references to the text, image and container views of the meeting content layout, so
 * callers can fill them without repeated lookups. inflate creates the layout detached and passes
 * the new root to bind, and bind can also be called on a view that is already inflated. bind
 * requires all ten child views and stops at the first one it cannot find, so the object is either
 * fully populated or not created.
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

public final class LayoutMeetingContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private LayoutMeetingContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailContainer, @NonNull TextView durationContent,
      @NonNull TextView durationTitle, @NonNull TextView locationContent,
      @NonNull TextView locationTitle, @NonNull ImageView profileImage,
      @NonNull TextView timeContent, @NonNull TextView timeTitle,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the parent's type without adding the view. Adding it afterwards keeps the returned view as
    // the layout root, so bind receives the right object.
    View root = inflater.inflate(R.layout.layout_meeting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null wins. If both duration_title and title_text
    // are missing, the exception names duration_title, because its check comes first and no later
    // lookups run.
    missingId: {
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

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view NullPointerException.
      return new LayoutMeetingContentBinding((LinearLayout) rootView, detailContainer,
          durationContent, durationTitle, locationContent, locationTitle, profileImage,
          timeContent, timeTitle, titleContainer, titleText);
    }
    // Reached only through a break, with id holding the missing view's ID. getResourceName turns
    // it into package:id/entry text, and it throws Resources.NotFoundException if these resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
