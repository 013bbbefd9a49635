/*
 * Inflates or wraps the layout_sponsor_detail_rows view tree and exposes its LinearLayout root and
 * two required TextViews as final fields, following the androidx ViewBinding contract. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. As a
 * result, an instance exists only when both children were found under the root. Otherwise bind
 * throws a NullPointerException that names the first ID it could not find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutSponsorDetailRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textButtonAction;

  @NonNull
  public final TextView textButtonChat;

  @NonNull
  public static LayoutSponsorDetailRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSponsorDetailRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build layout
    // params suited to that parent. Attaching happens separately below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sponsor_detail_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutSponsorDetailRowsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textButtonAction, @NonNull TextView textButtonChat) {
    this.rootView = rootView;
    this.textButtonAction = textButtonAction;
    this.textButtonChat = textButtonChat;
  }

  @NonNull
  public static LayoutSponsorDetailRowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break out of this labeled block skips the return, so id still holds the ID of the child
    // that was not found when the message is built.
    missingId: {
      id = R.id.text_button_action;
      TextView textButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (textButtonAction == null) {
        break missingId;
      }

      id = R.id.text_button_chat;
      TextView textButtonChat = ViewBindings.findChildViewById(rootView, id);
      if (textButtonChat == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutSponsorDetailRowsBinding((LinearLayout) rootView, textButtonAction,
          textButtonChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
