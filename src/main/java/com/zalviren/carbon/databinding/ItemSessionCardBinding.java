/*
 * Binds the item_session_card layout, a CardView with two text views, to typed fields. Both
 * inflate methods end in bind, which finds text_hour and then text_title. It either returns the
 * binding or throws a NullPointerException naming the first absent one.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemSessionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textTitle;

  private ItemSessionCardBinding(@NonNull CardView rootView, @NonNull TextView textHour,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textHour = textHour;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the root take layout parameters suited to that
    // parent's type without being added to it.
    View root = inflater.inflate(R.layout.item_session_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If text_hour is found but text_title is not, id already holds R.id.text_title when the break
    // runs, so that name appears in the message.
    missingId: {
      id = R.id.text_hour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Any root type other than CardView fails this cast with ClassCastException rather than the
      // missing-view error.
      return new ItemSessionCardBinding((CardView) rootView, textHour, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
