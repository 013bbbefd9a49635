/*
 * Binds the edit-accounts layout, whose FrameLayout root contains two required FrameLayout
 * children. bind looks up frame_add_accounts and frame_my_accounts by ID and uses the root itself
 * as the outer frame. It throws, naming the first child it could not find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentEditAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAddAccounts;

  /**
   * Holds the same object as rootView, because bind assigns the root view itself to this field.
   */
  @NonNull
  public final FrameLayout frameEditAccountsOuter;

  @NonNull
  public final FrameLayout frameMyAccounts;

  private FragmentEditAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAddAccounts, @NonNull FrameLayout frameEditAccountsOuter,
      @NonNull FrameLayout frameMyAccounts) {
    this.rootView = rootView;
    this.frameAddAccounts = frameAddAccounts;
    this.frameEditAccountsOuter = frameEditAccountsOuter;
    this.frameMyAccounts = frameMyAccounts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_edit_accounts, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.frame_add_accounts;
      FrameLayout frameAddAccounts = ViewBindings.findChildViewById(rootView, id);
      if (frameAddAccounts == null) {
        break missingId;
      }

      // The outer frame is the root view itself, taken by cast instead of a lookup, so it has no
      // null check and is never the ID reported. id still holds frame_add_accounts here, but it is
      // reassigned before any further break.
      FrameLayout frameEditAccountsOuter = (FrameLayout) rootView;

      id = R.id.frame_my_accounts;
      FrameLayout frameMyAccounts = ViewBindings.findChildViewById(rootView, id);
      if (frameMyAccounts == null) {
        break missingId;
      }

      // The root is cast twice, once here and once above; a root that is not a FrameLayout throws
      // ClassCastException at the earlier cast.
      return new FragmentEditAccountsBinding((FrameLayout) rootView, frameAddAccounts,
          frameEditAccountsOuter, frameMyAccounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
