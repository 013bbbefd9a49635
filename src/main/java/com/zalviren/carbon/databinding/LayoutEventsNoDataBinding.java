/*
 * Wraps the events empty-state layout, exposing its support button and error message text view.
 * inflate builds the view tree, and bind finds both children, throwing with the missing view's
 * resource name if either is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutEventsNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonErrorSupport;

  @NonNull
  public final AppCompatTextView txtMsflErrorMessage;

  private LayoutEventsNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonErrorSupport, @NonNull AppCompatTextView txtMsflErrorMessage) {
    this.rootView = rootView;
    this.buttonErrorSupport = buttonErrorSupport;
    this.txtMsflErrorMessage = txtMsflErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventsNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventsNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached, with parent used only as a source of layout params; attaching
    // happens in the next step when requested.
    View root = inflater.inflate(R.layout.layout_events_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventsNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_error_support;
      // Lookup stops at the first missing view. If button_error_support is absent, the error
      // message text is never searched and the exception names button_error_support.
      Button buttonErrorSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorSupport == null) {
        break missingId;
      }

      id = R.id.txt_msfl_error_message;
      AppCompatTextView txtMsflErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMsflErrorMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutEventsNoDataBinding((LinearLayout) rootView, buttonErrorSupport,
          txtMsflErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws NullPointerException rather than returning null, so callers get either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
