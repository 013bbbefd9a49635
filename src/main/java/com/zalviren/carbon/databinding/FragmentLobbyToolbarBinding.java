/*
 * Gives typed access to the views of the fragment_lobby_toolbar layout. The inflate overloads
 * inflate the layout and hand its root to bind. bind uses the root itself as the outer frame,
 * finds the list, state and refresh children by id, and wraps the toolbar child in its own nested
 * binding. A missing child stops binding with a NullPointerException that names its resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyToolbarBinding implements ViewBinding {
  /**
   * This is the same object as frameLobbyToolbarOuter, because bind passes the root into both
   * slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLobbyToolbarOuter;

  @NonNull
  public final LinearLayout linearLobbyBlockList;

  @NonNull
  public final MultiStateFrameLayout msflLobbyBlockList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshBlockList;

  /**
   * This field holds a nested binding rather than a view, so the toolbar's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private FragmentLobbyToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLobbyToolbarOuter, @NonNull LinearLayout linearLobbyBlockList,
      @NonNull MultiStateFrameLayout msflLobbyBlockList,
      @NonNull SwipeRefreshLayout swipeRefreshBlockList, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.frameLobbyToolbarOuter = frameLobbyToolbarOuter;
    this.linearLobbyBlockList = linearLobbyBlockList;
    this.msflLobbyBlockList = msflLobbyBlockList;
    this.swipeRefreshBlockList = swipeRefreshBlockList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand so that root stays the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lobby_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyToolbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The checks run in order. If both linear_lobby_block_list and toolbar are missing,
    // linear_lobby_block_list is the one reported.
    missingId: {
      // The root is cast first, so a root that is not a FrameLayout fails with ClassCastException
      // before any id is checked.
      FrameLayout frameLobbyToolbarOuter = (FrameLayout) rootView;

      id = R.id.linear_lobby_block_list;
      LinearLayout linearLobbyBlockList = ViewBindings.findChildViewById(rootView, id);
      if (linearLobbyBlockList == null) {
        break missingId;
      }

      id = R.id.msfl_lobby_block_list;
      MultiStateFrameLayout msflLobbyBlockList = ViewBindings.findChildViewById(rootView, id);
      if (msflLobbyBlockList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_block_list;
      SwipeRefreshLayout swipeRefreshBlockList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshBlockList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because its typed access comes from
      // LayoutToolbarBinding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only once the toolbar view has been found. Any checks on the included layout's
      // own children are left to LayoutToolbarBinding.bind.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new FragmentLobbyToolbarBinding((FrameLayout) rootView, frameLobbyToolbarOuter,
          linearLobbyBlockList, msflLobbyBlockList, swipeRefreshBlockList, binding_toolbar);
    }
    // The failed id is turned into its resource name, such as com.zalviren.carbon:id/toolbar, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
