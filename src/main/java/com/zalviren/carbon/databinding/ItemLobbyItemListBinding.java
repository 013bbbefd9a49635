/*
 * Wraps the inflated item_lobby_item_list layout so callers reach its icon and two text views
 * through fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind can also be called directly on a tree inflated elsewhere. It resolves every
 * required child by id and stops with an exception at the first one that is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemLobbyItemListBinding implements ViewBinding {
  /**
   * The root of the bound tree. It stays private and getRoot returns it typed as ConstraintLayout,
   * so callers can use layout-specific API without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  private ItemLobbyItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView textInfo, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbyItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root keeps none
    // of its XML layout attributes until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbyItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the root's LayoutParams. Attachment is
    // done by hand just below, so attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_lobby_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in the order image_icon, text_info, text_name. The first null exits
    // the block with id still holding that child's id. For example, a layout without text_info
    // stops there, text_name is never searched, and the message names text_info.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast only succeeds if the inflated root is a ConstraintLayout. Any other root type
      // throws ClassCastException, even when all three children were found.
      return new ItemLobbyItemListBinding((ConstraintLayout) rootView, imageIcon, textInfo,
          textName);
    }
    // getResourceName turns the numeric id into a readable package:id/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
