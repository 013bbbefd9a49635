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
 * Holds the views of R.layout.activity_announcement. The root FrameLayout is the only bound view,
 * so rootView and frameAnnouncement are the same object.
 */
public final class ActivityAnnouncementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAnnouncement;

  /**
   * Inflates a new instance of {@link ActivityAnnouncementBinding}, but does not attach to a
   * parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityAnnouncementBinding}.
   */
  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityAnnouncementBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityAnnouncementBinding}.
   */
  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand, so the returned view is
    // the layout root rather than the parent, which is what bind expects.
    View view = inflater.inflate(R.layout.activity_announcement, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityAnnouncementBinding}.
   */
  @NonNull
  public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout frameAnnouncement = (FrameLayout) rootView;

    return new ActivityAnnouncementBinding((FrameLayout) rootView, frameAnnouncement);
  }

  private ActivityAnnouncementBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAnnouncement) {
    this.rootView = rootView;
    this.frameAnnouncement = frameAnnouncement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
