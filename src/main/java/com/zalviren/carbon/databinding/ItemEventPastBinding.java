/*
 * Gives typed access to the item_event_past layout: a CardView root with two guidelines, two image
 * views and three text views beneath it. The inflate overloads create the tree and pass it to
 * bind, which resolves the seven child ids in order. The private constructor is called only when
 * all seven are present. The fields match those of ItemEventBinding plus imageCalendar, so bind
 * also fails on a tree that lacks that id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemEventPastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline end;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageEvent;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textEventDate;

  @NonNull
  public final TextView textEventLocation;

  @NonNull
  public final TextView textEventName;

  /**
   * Private, so only bind can produce an instance, and only after every lookup has succeeded.
   */
  private ItemEventPastBinding(@NonNull CardView rootView, @NonNull Guideline end,
      @NonNull ImageView imageCalendar, @NonNull ImageView imageEvent, @NonNull Guideline start,
      @NonNull TextView textEventDate, @NonNull TextView textEventLocation,
      @NonNull TextView textEventName) {
    this.rootView = rootView;
    this.end = end;
    this.imageCalendar = imageCalendar;
    this.imageEvent = imageEvent;
    this.start = start;
    this.textEventDate = textEventDate;
    this.textEventLocation = textEventLocation;
    this.textEventName = textEventName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventPastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params. The branch below adds the
    // root when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.item_event_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventPastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById returns null when rootView is not a ViewGroup, so passing a leaf view
    // reports the first id, end, as missing. A match of the wrong class, such as an ImageView
    // carrying the end id, throws a ClassCastException at the typed assignment instead.
    missingId: {
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image_calendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.image_event;
      ImageView imageEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageEvent == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.text_event_date;
      TextView textEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventDate == null) {
        break missingId;
      }

      id = R.id.text_event_location;
      TextView textEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (textEventLocation == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      return new ItemEventPastBinding((CardView) rootView, end, imageCalendar, imageEvent, start,
          textEventDate, textEventLocation, textEventName);
    }
    // For example, if image_calendar is missing, end has already been found, id holds
    // R.id.image_calendar, and the message ends with id/image_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
