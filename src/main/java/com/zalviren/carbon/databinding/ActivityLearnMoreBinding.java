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
 * Holds the views of R.layout.activity_learn_more. The root FrameLayout is the only bound view, so
 * both fields refer to the same object.
 */
public final class ActivityLearnMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLearnMore;

  /**
   * Inflates a new instance of {@link ActivityLearnMoreBinding}, but does not attach to a parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityLearnMoreBinding}.
   */
  @NonNull
  public static ActivityLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityLearnMoreBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityLearnMoreBinding}.
   */
  @NonNull
  public static ActivityLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and not the parent.
    View view = inflater.inflate(R.layout.activity_learn_more, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityLearnMoreBinding}.
   */
  @NonNull
  public static ActivityLearnMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout frameLearnMore = (FrameLayout) rootView;

    return new ActivityLearnMoreBinding((FrameLayout) rootView, frameLearnMore);
  }

  private ActivityLearnMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLearnMore) {
    this.rootView = rootView;
    this.frameLearnMore = frameLearnMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
