/*
 * Binds the polling no-data layout, whose only required child is the error support button. inflate
 * builds the root detached and passes it to bind. bind returns a binding when the button is found
 * and otherwise throws with that button's resource name.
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

public final class LayoutPollingNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonErrorSupport;

  private LayoutPollingNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonErrorSupport) {
    this.rootView = rootView;
    this.buttonErrorSupport = buttonErrorSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPollingNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPollingNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own LinearLayout. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_polling_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPollingNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single lookup, so on failure id can only hold button_error_support and the
      // exception always names that ID.
      id = R.id.button_error_support;
      Button buttonErrorSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorSupport == null) {
        break missingId;
      }

      return new LayoutPollingNoDataBinding((LinearLayout) rootView, buttonErrorSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
