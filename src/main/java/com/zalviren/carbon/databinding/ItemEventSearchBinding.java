/*
 * Holds final references to the views of the item_event_search layout: a CardView root with two
 * Guidelines, two ImageViews and three TextViews. Both inflate overloads build the view tree and
 * pass its root to bind, and bind also accepts a tree inflated elsewhere. bind finds all seven
 * children by ID and calls the private constructor only when every one is found, so a binding
 * never holds a null view. A missing child ends in a NullPointerException that names that ID's
 * resource.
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

public final class ItemEventSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline end;

  @NonNull
  public final ImageView imageEvent;

  @NonNull
  public final ImageView imageJoin;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textEventDate;

  @NonNull
  public final TextView textEventLocation;

  @NonNull
  public final TextView textEventName;

  private ItemEventSearchBinding(@NonNull CardView rootView, @NonNull Guideline end,
      @NonNull ImageView imageEvent, @NonNull ImageView imageJoin, @NonNull Guideline start,
      @NonNull TextView textEventDate, @NonNull TextView textEventLocation,
      @NonNull TextView textEventName) {
    this.rootView = rootView;
    this.end = end;
    this.imageEvent = imageEvent;
    this.imageJoin = imageJoin;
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
  public static ItemEventSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root have no parent to build
    // layout params from. Use the three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout always inflates unattached and is attached by hand, so parent only supplies
    // layout params here. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_event_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so breaking out on the first null leaves id
    // naming the missing view. When several views are missing, the one earliest in this order is
    // reported.
    missingId: {
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image_event;
      ImageView imageEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageEvent == null) {
        break missingId;
      }

      id = R.id.image_join;
      ImageView imageJoin = ViewBindings.findChildViewById(rootView, id);
      if (imageJoin == null) {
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

      // The cast requires the layout root to be a CardView. A root of another type passed to bind
      // throws ClassCastException here.
      return new ItemEventSearchBinding((CardView) rootView, end, imageEvent, imageJoin, start,
          textEventDate, textEventLocation, textEventName);
    }
    // getResourceName returns the package:type/entry form, so a missing image_join is reported as
    // com.zalviren.carbon:id/image_join.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
