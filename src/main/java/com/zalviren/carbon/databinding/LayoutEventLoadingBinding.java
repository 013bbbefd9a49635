/*
 * Wraps the event loading layout, giving typed access to its cancel button, event image, progress
 * bar and title text. Callers either inflate a fresh tree, optionally attaching it to a parent, or
 * bind one that is already inflated. Both paths end in bind, which finds all four children before
 * any instance exists, so a returned binding never holds a null view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutEventLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancelLoading;

  @NonNull
  public final ImageView imageEvent;

  @NonNull
  public final ProgressBar progressEventLoading;

  @NonNull
  public final TextView textEventTitle;

  private LayoutEventLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancelLoading, @NonNull ImageView imageEvent,
      @NonNull ProgressBar progressEventLoading, @NonNull TextView textEventTitle) {
    this.rootView = rootView;
    this.buttonCancelLoading = buttonCancelLoading;
    this.imageEvent = imageEvent;
    this.progressEventLoading = progressEventLoading;
    this.textEventTitle = textEventTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_event_loading, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so the
      // two arguments must be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, which lets the code after the block name the view
      // that was not found.
      id = R.id.button_cancel_loading;
      Button buttonCancelLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelLoading == null) {
        break missingId;
      }

      id = R.id.image_event;
      ImageView imageEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageEvent == null) {
        break missingId;
      }

      id = R.id.progress_event_loading;
      ProgressBar progressEventLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressEventLoading == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new LayoutEventLoadingBinding((RelativeLayout) rootView, buttonCancelLoading,
          imageEvent, progressEventLoading, textEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
