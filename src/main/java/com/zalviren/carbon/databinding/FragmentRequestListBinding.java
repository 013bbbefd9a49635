/*
 * Binds the fragment_request_list layout: a SwipeRefreshLayout root wrapping a multi-state frame
 * and a RecyclerView. inflate produces the tree and passes it to bind, which resolves the two
 * children by id, reuses the root as the swipe-refresh field, and throws if either child is
 * absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentRequestListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutRequestList;

  @NonNull
  public final RecyclerView recyclerRequestList;

  /**
   * Same object as rootView and getRoot(); bind assigns it from the root, not from an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshRequestList;

  private FragmentRequestListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutRequestList,
      @NonNull RecyclerView recyclerRequestList,
      @NonNull SwipeRefreshLayout swipeRefreshRequestList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutRequestList = multiStateFrameLayoutRequestList;
    this.recyclerRequestList = recyclerRequestList;
    this.swipeRefreshRequestList = swipeRefreshRequestList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the returned view is the SwipeRefreshLayout itself; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // multiStateFrameLayout_request_list is checked before recycler_request_list, so if both are
      // absent the message names the first.
      id = R.id.multiStateFrameLayout_request_list;
      MultiStateFrameLayout multiStateFrameLayoutRequestList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutRequestList == null) {
        break missingId;
      }

      id = R.id.recycler_request_list;
      RecyclerView recyclerRequestList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequestList == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a SwipeRefreshLayout fails with
      // ClassCastException only once both children were found.
      SwipeRefreshLayout swipeRefreshRequestList = (SwipeRefreshLayout) rootView;

      return new FragmentRequestListBinding((SwipeRefreshLayout) rootView,
          multiStateFrameLayoutRequestList, recyclerRequestList, swipeRefreshRequestList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
