/*
 * Binds the layout_badge_view layout, whose FrameLayout root is also exposed as
 * frameNotificationRoot beside the badge TextView. Both inflate overloads funnel into bind, which
 * looks up the text view and throws with the missing id's resource name if it is absent.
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

public final class LayoutBadgeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final FrameLayout frameNotificationRoot;

  @NonNull
  public final TextView textNotificationBadge;

  private LayoutBadgeViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameNotificationRoot, @NonNull TextView textNotificationBadge) {
    this.rootView = rootView;
    this.frameNotificationRoot = frameNotificationRoot;
    this.textNotificationBadge = textNotificationBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by hand below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if the badge text exists.
      FrameLayout frameNotificationRoot = (FrameLayout) rootView;
      id = R.id.text_notification_badge;
      TextView textNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationBadge == null) {
        break missingId;
      }

      return new LayoutBadgeViewBinding((FrameLayout) rootView, frameNotificationRoot,
          textNotificationBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
