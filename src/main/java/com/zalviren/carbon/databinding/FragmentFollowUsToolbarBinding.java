/*
 * Binds the fragment_follow_us_toolbar layout, a LinearLayout root holding one required
 * FrameLayout, into a typed holder. Inflation routes through bind, which looks up
 * frame_follow_us_list and throws a NullPointerException naming that id when it is missing.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentFollowUsToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameFollowUsList;

  private FragmentFollowUsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameFollowUsList) {
    this.rootView = rootView;
    this.frameFollowUsList = frameFollowUsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowUsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowUsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; adding the view happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_us_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowUsToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.frame_follow_us_list;
      FrameLayout frameFollowUsList = ViewBindings.findChildViewById(rootView, id);
      if (frameFollowUsList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for the private field, so a root of another type throws
      // ClassCastException here, after the child lookup has passed.
      return new FragmentFollowUsToolbarBinding((LinearLayout) rootView, frameFollowUsList);
    }
    // Only one lookup can break out, so the message always names frame_follow_us_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
