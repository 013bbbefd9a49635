/*
 * Exposes the item_event layout as typed fields: a CardView card with an image, three text views
 * and two ConstraintLayout guidelines. The inflate overloads build that layout and pass it to
 * bind. bind fetches the six children and constructs the object only when every one is found;
 * otherwise it throws a NullPointerException naming the first absent id.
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

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Guidelines are bound like any other child. If the layout lacks the end or start id, bind
   * throws even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline end;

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

  private ItemEventBinding(@NonNull CardView rootView, @NonNull Guideline end,
      @NonNull ImageView imageEvent, @NonNull Guideline start, @NonNull TextView textEventDate,
      @NonNull TextView textEventLocation, @NonNull TextView textEventName) {
    this.rootView = rootView;
    this.end = end;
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
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    // Only this branch attaches, and a true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is end, image_event, start, then the three text ids. If start is missing and
    // end is present, bind breaks out at the third step with id set to R.id.start.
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

      // Requires the root to be a CardView. Another root type throws a ClassCastException after
      // all six lookups succeed.
      return new ItemEventBinding((CardView) rootView, end, imageEvent, start, textEventDate,
          textEventLocation, textEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
