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
 * Holds the views of R.layout.activity_q_a_nest. The root FrameLayout is the only bound view, so
 * both fields refer to the same object.
 */
public final class ActivityQANestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameQANest;

  /**
   * Inflates a new instance of {@link ActivityQANestBinding}, but does not attach to a parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityQANestBinding}.
   */
  @NonNull
  public static ActivityQANestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityQANestBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityQANestBinding}.
   */
  @NonNull
  public static ActivityQANestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent.
    View view = inflater.inflate(R.layout.activity_q_a_nest, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityQANestBinding}.
   */
  @NonNull
  public static ActivityQANestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout frameQANest = (FrameLayout) rootView;

    return new ActivityQANestBinding((FrameLayout) rootView, frameQANest);
  }

  private ActivityQANestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameQANest) {
    this.rootView = rootView;
    this.frameQANest = frameQANest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
