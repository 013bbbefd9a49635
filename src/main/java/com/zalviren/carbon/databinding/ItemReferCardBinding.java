/*
 * Binds the item_refer_card layout, a CardView holding one image and two text views, to typed
 * fields. Inflating and binding an existing view both go through bind. It resolves the three
 * children in order and fails fast with a NullPointerException naming the first one it cannot
 * find.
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

public final class ItemReferCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageMoneyBank;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textMessage;

  private ItemReferCardBinding(@NonNull CardView rootView, @NonNull ImageView imageMoneyBank,
      @NonNull TextView textHeader, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.imageMoneyBank = imageMoneyBank;
    this.textHeader = textHeader;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_refer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order image_money_bank, text_header, text_message. Only the first missing
    // ID is reported even if several are absent, because the break leaves the block at once.
    missingId: {
      id = R.id.image_money_bank;
      ImageView imageMoneyBank = ViewBindings.findChildViewById(rootView, id);
      if (imageMoneyBank == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ItemReferCardBinding((CardView) rootView, imageMoneyBank, textHeader, textMessage);
    }
    // getResourceName turns the stored integer ID into a readable name of the form
    // package:id/entry, so the error points at the layout element rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
