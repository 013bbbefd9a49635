/*
 * Wraps the no-connection layout in a typed holder. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up the text child by id and stores it with the
 * root. The root FrameLayout is stored twice, as rootView and as frameNoInternetNest, because bind
 * casts the root itself into that field. If the text child is absent, bind throws rather than
 * returning a partial binding.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class LayoutNoConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameNoInternetNest;

  @NonNull
  public final TextView textNoConnection;

  private LayoutNoConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameNoInternetNest, @NonNull TextView textNoConnection) {
    this.rootView = rootView;
    this.frameNoInternetNest = frameNoInternetNest;
    this.textNoConnection = textNoConnection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // and attaching is then done by hand. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_no_connection;
      TextView textNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (textNoConnection == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frameNoInternetNest = (FrameLayout) rootView;

      return new LayoutNoConnectionBinding((FrameLayout) rootView, frameNoInternetNest,
          textNoConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
