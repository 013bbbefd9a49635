/*
 * Wraps an inflated item_announcement layout whose root is a FrameLayout, exposing two ImageViews
 * and three TextViews as final fields. Inflation runs through the two inflate overloads into bind.
 * bind checks the five children in declaration order and builds the binding only when all are
 * present, so a caller never receives a binding with a null field.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAnnouncement;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private ItemAnnouncementBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageAnnouncement, @NonNull ImageView imageChevronEnd,
      @NonNull TextView textDate, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAnnouncement = imageAnnouncement;
    this.imageChevronEnd = imageChevronEnd;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not turned into
    // LayoutParams until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than to the inflater, so parent is used only
    // to build LayoutParams; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed. For example, if text_date is absent, both image
    // views were found, id is R.id.text_date, and that name goes into the message.
    missingId: {
      id = R.id.image_announcement;
      ImageView imageAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (imageAnnouncement == null) {
        break missingId;
      }

      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemAnnouncementBinding((FrameLayout) rootView, imageAnnouncement, imageChevronEnd,
          textDate, textMessage, textTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // reads like the ID written in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
