/*
 * Has the same single-button shape as the polling no-data binding but reads the Q&A no-data
 * layout. Both use R.id.button_error_support, and each binding searches only beneath its own root,
 * so each finds its own button.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutQANoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonErrorSupport;

  private LayoutQANoDataBinding(@NonNull LinearLayout rootView, @NonNull Button buttonErrorSupport) {
    this.rootView = rootView;
    this.buttonErrorSupport = buttonErrorSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQANoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQANoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the layout root. Attaching is a separate
    // addView that requires parent.
    View root = inflater.inflate(R.layout.layout_q_a_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQANoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_error_support;
      Button buttonErrorSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorSupport == null) {
        break missingId;
      }

      // The cast is made only after the button is found, so a missing button is reported before
      // any root type mismatch.
      return new LayoutQANoDataBinding((LinearLayout) rootView, buttonErrorSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
