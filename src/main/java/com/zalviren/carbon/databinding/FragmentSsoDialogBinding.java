/*
 * Binds the SSO dialog layout, whose only bound view is its root frame, so bind does no child
 * lookups. inflate creates the tree and delegates to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class FragmentSsoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameSsoNest;

  private FragmentSsoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameSsoNest) {
    this.rootView = rootView;
    this.frameSsoNest = frameSsoNest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.fragment_sso_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoDialogBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a message naming the parameter. Without this, the cast
    // below would accept null and store it in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The nest frame is the root itself. A root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout frameSsoNest = (FrameLayout) rootView;

    return new FragmentSsoDialogBinding((FrameLayout) rootView, frameSsoNest);
  }
}
