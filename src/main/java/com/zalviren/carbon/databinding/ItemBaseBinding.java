/*
 * Gives typed access to the item_base layout: a RelativeLayout root with two ImageViews and a
 * TextView. Inflation goes through the inflate overloads into bind. bind looks up each child by ID
 * under the root and throws a NullPointerException with the absent ID's resource name as soon as
 * one is not found.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textName;

  private ItemBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageChevronEnd,
      @NonNull ImageView imageIcon, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageChevronEnd = imageChevronEnd;
    this.imageIcon = imageIcon;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater only uses parent for LayoutParams;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order decides which ID is reported when several are absent. With both image_icon and
    // text_name gone, the break happens at image_icon and text_name is never checked.
    missingId: {
      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemBaseBinding((RelativeLayout) rootView, imageChevronEnd, imageIcon, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
