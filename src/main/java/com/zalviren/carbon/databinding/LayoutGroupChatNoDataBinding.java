/*
 * Wraps the group chat empty-state layout, whose only exposed child is the support button. inflate
 * creates the tree, and bind checks that the button exists before building the binding, so code
 * holding an instance can use buttonErrorSupport without null checks.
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

public final class LayoutGroupChatNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonErrorSupport;

  private LayoutGroupChatNoDataBinding(@NonNull LinearLayout rootView,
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
  public static LayoutGroupChatNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupChatNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; addView below attaches only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_group_chat_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupChatNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_error_support;
      // With a single required view the break can only happen here, so any exception from this
      // method names button_error_support.
      Button buttonErrorSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorSupport == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutGroupChatNoDataBinding((LinearLayout) rootView, buttonErrorSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
