/*
 * Binds the fragment_connections layout into typed, non-null fields: a title, three image views, a
 * search view, a swipe-refresh layout, a recycler list, two MultiStateFrameLayout containers and a
 * plain anchor view. The inflate overloads build the tree from the layout resource and pass it to
 * bind. bind casts the root to FrameLayout, finds each child by id in declaration order and fails
 * on the first one missing. The resulting object only holds references; it sets no listeners and
 * changes no view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentConnectionsBinding implements ViewBinding {
  /**
   * This is the same object as frameConnectionsOuter, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameConnectionsOuter;

  @NonNull
  public final ImageView imageExport;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutConnectionList;

  /**
   * This container has its own id, separate from the outer multi-state container, so both must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutConnectionListInner;

  @NonNull
  public final RecyclerView recyclerConnectionList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshConnectionList;

  @NonNull
  public final TextView textTitle;

  /**
   * Declared as a plain View, so any view class under view_popup_anchor satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewPopupAnchor;

  private FragmentConnectionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameConnectionsOuter, @NonNull ImageView imageExport,
      @NonNull ImageView imageFilter, @NonNull ImageView imageNotification,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutConnectionList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutConnectionListInner,
      @NonNull RecyclerView recyclerConnectionList, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefreshConnectionList, @NonNull TextView textTitle,
      @NonNull View viewPopupAnchor) {
    this.rootView = rootView;
    this.frameConnectionsOuter = frameConnectionsOuter;
    this.imageExport = imageExport;
    this.imageFilter = imageFilter;
    this.imageNotification = imageNotification;
    this.multiStateFrameLayoutConnectionList = multiStateFrameLayoutConnectionList;
    this.multiStateFrameLayoutConnectionListInner = multiStateFrameLayoutConnectionListInner;
    this.recyclerConnectionList = recyclerConnectionList;
    this.searchView = searchView;
    this.swipeRefreshConnectionList = swipeRefreshConnectionList;
    this.textTitle = textTitle;
    this.viewPopupAnchor = viewPopupAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static FragmentConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params.
    // Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so on a break id names the view that was not
    // found. If image_filter and search_view are both absent, the message names image_filter,
    // which is checked earlier.
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
      // any child is checked.
      FrameLayout frameConnectionsOuter = (FrameLayout) rootView;

      id = R.id.image_export;
      ImageView imageExport = ViewBindings.findChildViewById(rootView, id);
      if (imageExport == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_notification;
      ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_connection_list;
      MultiStateFrameLayout multiStateFrameLayoutConnectionList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutConnectionList == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_connection_list_inner;
      MultiStateFrameLayout multiStateFrameLayoutConnectionListInner = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutConnectionListInner == null) {
        break missingId;
      }

      id = R.id.recycler_connection_list;
      RecyclerView recyclerConnectionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConnectionList == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The result is cast to appcompat's SearchView at assignment. A different SearchView class
      // under search_view would throw ClassCastException here.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_connection_list;
      SwipeRefreshLayout swipeRefreshConnectionList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshConnectionList == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_anchor;
      View viewPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupAnchor == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, which is what makes the @NonNull fields
      // hold.
      return new FragmentConnectionsBinding((FrameLayout) rootView, frameConnectionsOuter,
          imageExport, imageFilter, imageNotification, multiStateFrameLayoutConnectionList,
          multiStateFrameLayoutConnectionListInner, recyclerConnectionList, searchView,
          swipeRefreshConnectionList, textTitle, viewPopupAnchor);
    }
    // Converts the failing id to its resource name, such as one ending in id/image_filter, so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
