package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

/**
 * Holds the views of R.layout.activity_polling_nest. The root FrameLayout is the only bound view,
 * so both fields refer to the same object.
 */
public final class ActivityPollingNestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framePolling;

  /**
   * Inflates a new instance of {@link ActivityPollingNestBinding}, but does not attach to a
   * parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityPollingNestBinding}.
   */
  @NonNull
  public static ActivityPollingNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityPollingNestBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityPollingNestBinding}.
   */
  @NonNull
  public static ActivityPollingNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind casts directly.
    View view = inflater.inflate(R.layout.activity_polling_nest, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityPollingNestBinding}.
   */
  @NonNull
  public static ActivityPollingNestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout framePolling = (FrameLayout) rootView;

    return new ActivityPollingNestBinding((FrameLayout) rootView, framePolling);
  }

  private ActivityPollingNestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framePolling) {
    this.rootView = rootView;
    this.framePolling = framePolling;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
