/*
 * Binds the layout_msfl_error layout to its LinearLayout root, a button, an icon and a message
 * text. bind looks the three up in a fixed order, button, icon, then message, and the first that
 * is missing ends the search with a NullPointerException naming its id; the root is cast only once
 * all three are found.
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

public final class LayoutMsflErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonErrorSupport;

  @NonNull
  public final ImageView imgMsflErrorIcon;

  /**
   * Typed as AppCompatTextView, so the view under txt_msfl_error_message must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtMsflErrorMessage;

  private LayoutMsflErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonErrorSupport,
      @NonNull ImageView imgMsflErrorIcon, @NonNull AppCompatTextView txtMsflErrorMessage) {
    this.rootView = rootView;
    this.buttonErrorSupport = buttonErrorSupport;
    this.imgMsflErrorIcon = imgMsflErrorIcon;
    this.txtMsflErrorMessage = txtMsflErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsflErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsflErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added below, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_msfl_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsflErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_error_support;
      Button buttonErrorSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorSupport == null) {
        break missingId;
      }
      // Runs only after the button was found; if button and icon are both missing, only
      // button_error_support is named.
      id = R.id.img_msfl_error_icon;
      ImageView imgMsflErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMsflErrorIcon == null) {
        break missingId;
      }
      id = R.id.txt_msfl_error_message;
      AppCompatTextView txtMsflErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMsflErrorMessage == null) {
        break missingId;
      }

      // The LinearLayout cast is deferred to here, so a missing child is reported ahead of a wrong
      // root type.
      return new LayoutMsflErrorBinding((LinearLayout) rootView, buttonErrorSupport, imgMsflErrorIcon,
          txtMsflErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
