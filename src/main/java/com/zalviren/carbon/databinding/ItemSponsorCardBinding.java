/*
 * Holds the CardView root of the item_sponsor_card layout together with its image_sponsor image
 * and two text views, text_header and text_info. The inflate overloads build the layout and hand
 * its root to bind. bind looks the three children up in that order, reports the first missing one
 * by resource name, and otherwise constructs the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemSponsorCardBinding implements ViewBinding {
  /**
   * Kept as CardView so getRoot returns that type directly rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageSponsor;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textInfo;

  private ItemSponsorCardBinding(@NonNull CardView rootView, @NonNull ImageView imageSponsor,
      @NonNull TextView textHeader, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageSponsor = imageSponsor;
    this.textHeader = textHeader;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSponsorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSponsorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself; with attachToParent true
    // the card is added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.item_sponsor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSponsorCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run image_sponsor, text_header, text_info; if text_header and text_info were both
    // absent, only text_header would appear in the exception.
    missingId: {
      id = R.id.image_sponsor;
      ImageView imageSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageSponsor == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new ItemSponsorCardBinding((CardView) rootView, imageSponsor, textHeader, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
