/*
 * Binds layout_your_time, a LinearLayout root holding one TextView: inflate() inflates the layout
 * and hands the root to bind(), which looks the TextView up by id and throws if it is absent.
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

/**
 * Holds the views of layout_your_time: textYourTime. Every field is set once in the constructor
 * and is never null.
 */
public final class LayoutYourTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textYourTime;

  private LayoutYourTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView textYourTime) {
    this.rootView = rootView;
    this.textYourTime = textYourTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYourTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYourTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches it here when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_your_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYourTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup leave with break and fall through to the error path
    // with id still set.
    missingId: {
      id = R.id.text_your_time;
      TextView textYourTime = ViewBindings.findChildViewById(rootView, id);
      if (textYourTime == null) {
        break missingId;
      }

      return new LayoutYourTimeBinding((LinearLayout) rootView, textYourTime);
    }
    // The id becomes its full resource name for the message, so a missing text_your_time view is
    // reported with its package and type prefix rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
