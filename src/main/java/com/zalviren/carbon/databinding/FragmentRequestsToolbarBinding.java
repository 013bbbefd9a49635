/*
 * Binds the fragment_requests_toolbar layout, a LinearLayout root holding one FrameLayout for the
 * request list, resolved by bind after inflate has built and optionally attached the tree.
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

public final class FragmentRequestsToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by the id frame_request_list.
   */
  @NonNull
  public final FrameLayout frameRequestList;

  private FragmentRequestsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameRequestList) {
    this.rootView = rootView;
    this.frameRequestList = frameRequestList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayout root that bind casts; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_requests_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // This is the only lookup, so a failure message can only name frame_request_list.
      id = R.id.frame_request_list;
      FrameLayout frameRequestList = ViewBindings.findChildViewById(rootView, id);
      if (frameRequestList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child was
      // already found.
      return new FragmentRequestsToolbarBinding((LinearLayout) rootView, frameRequestList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
