/*
 * Binds the layout_msfl_loading layout to its FrameLayout root and the ProgressBar with id
 * msfl_progress_bar; both inflate overloads route through bind, which requires that bar to be
 * present.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class LayoutMsflLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by id; bind only returns once it is non-null.
   */
  @NonNull
  public final ProgressBar msflProgressBar;

  private LayoutMsflLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar msflProgressBar) {
    this.rootView = rootView;
    this.msflProgressBar = msflProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsflLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsflLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done below and needs parent
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.layout_msfl_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsflLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msfl_progress_bar;
      ProgressBar msflProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (msflProgressBar == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing progress bar is reported before a root of
      // the wrong type would throw ClassCastException.
      return new LayoutMsflLoadingBinding((FrameLayout) rootView, msflProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
