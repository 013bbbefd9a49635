/*
 * Binds the layout_msfl_no_data layout to its LinearLayout root, a button, an icon and a message
 * text, following the same path as LayoutMsflErrorBinding but with no-data ids. bind checks
 * button, icon and message in that order and throws with the first missing id's resource name;
 * getRoot returns the same LinearLayout that bind cast.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class LayoutMsflNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNoDataSupport;

  @NonNull
  public final ImageView imgMsflNoDataIcon;

  /**
   * Must be an AppCompatTextView or subclass under txt_msfl_no_data_message, else bind throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final AppCompatTextView txtMsflNoDataMessage;

  private LayoutMsflNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNoDataSupport, @NonNull ImageView imgMsflNoDataIcon,
      @NonNull AppCompatTextView txtMsflNoDataMessage) {
    this.rootView = rootView;
    this.buttonNoDataSupport = buttonNoDataSupport;
    this.imgMsflNoDataIcon = imgMsflNoDataIcon;
    this.txtMsflNoDataMessage = txtMsflNoDataMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsflNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsflNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only shapes layout params; a true flag
    // requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.layout_msfl_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsflNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_no_data_support;
      Button buttonNoDataSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoDataSupport == null) {
        break missingId;
      }
      id = R.id.img_msfl_no_data_icon;
      ImageView imgMsflNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMsflNoDataIcon == null) {
        break missingId;
      }
      // Reached only if button and icon were both found, so if all three are missing the message
      // names button_no_data_support.
      id = R.id.txt_msfl_no_data_message;
      AppCompatTextView txtMsflNoDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMsflNoDataMessage == null) {
        break missingId;
      }

      return new LayoutMsflNoDataBinding((LinearLayout) rootView, buttonNoDataSupport, imgMsflNoDataIcon,
          txtMsflNoDataMessage);
    }
    // getResourceName gives a name of the form package:id/entry for whichever id was last set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
