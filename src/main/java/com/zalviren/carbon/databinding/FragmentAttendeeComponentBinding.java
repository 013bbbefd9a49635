/*
 * Holds typed references to the views of the fragment_attendee_component layout so callers can
 * reach them without repeated id lookups. Either inflate overload loads the layout and hands the
 * new root to bind. bind casts the root to FrameLayout, looks up each required child by id, and
 * passes them all to the private constructor. bind also works on its own for a view tree that
 * already exists. If any required child is absent, no binding is made and a NullPointerException
 * names the missing id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.drarerex.frame.view.helper.SearchViewFrame;
import com.drarerex.frame.view.helper.TouchConsumerLayout;

public final class FragmentAttendeeComponentBinding implements ViewBinding {
  /**
   * The same object as frameAttendeeListOuter: bind casts the root once for each and passes both
   * to the constructor, and getRoot returns this one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAttendeeListOuter;

  @NonNull
  public final TouchConsumerLayout frameSearchNest;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final LinearLayout linearEnd;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAttendeeList;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAttendeeListInner;

  @NonNull
  public final RecyclerView recyclerAttendeeList;

  @NonNull
  public final SearchViewFrame searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAttendeeList;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewPopupAnchor;

  /**
   * Private, so the only instances are the ones bind builds after it has checked that all fourteen
   * references are non-null.
   */
  private FragmentAttendeeComponentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAttendeeListOuter, @NonNull TouchConsumerLayout frameSearchNest,
      @NonNull ImageView imageBack, @NonNull ImageView imageFilter, @NonNull ImageView imageSort,
      @NonNull LinearLayout linearEnd, @NonNull MultiStateFrameLayout multiStateFrameLayoutAttendeeList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAttendeeListInner,
      @NonNull RecyclerView recyclerAttendeeList, @NonNull SearchViewFrame searchView,
      @NonNull SwipeRefreshLayout swipeRefreshAttendeeList, @NonNull TextView textTitle,
      @NonNull View viewPopupAnchor) {
    this.rootView = rootView;
    this.frameAttendeeListOuter = frameAttendeeListOuter;
    this.frameSearchNest = frameSearchNest;
    this.imageBack = imageBack;
    this.imageFilter = imageFilter;
    this.imageSort = imageSort;
    this.linearEnd = linearEnd;
    this.multiStateFrameLayoutAttendeeList = multiStateFrameLayoutAttendeeList;
    this.multiStateFrameLayoutAttendeeListInner = multiStateFrameLayoutAttendeeListInner;
    this.recyclerAttendeeList = recyclerAttendeeList;
    this.searchView = searchView;
    this.swipeRefreshAttendeeList = swipeRefreshAttendeeList;
    this.textTitle = textTitle;
    this.viewPopupAnchor = viewPopupAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container to build layout params for the root, and the
   * view stays detached.
   */
  @NonNull
  public static FragmentAttendeeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which is what bind needs. parent only supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_attendee_component, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing view.
    // For example, if frame_search_nest and image_back are found but image_filter is not, the
    // exception names image_filter. Only a complete set reaches the return.
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches the root's
      // descendants, not the root itself. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout frameAttendeeListOuter = (FrameLayout) rootView;

      id = R.id.frame_search_nest;
      TouchConsumerLayout frameSearchNest = ViewBindings.findChildViewById(rootView, id);
      if (frameSearchNest == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_sort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.linear_end;
      LinearLayout linearEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearEnd == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_attendee_list;
      MultiStateFrameLayout multiStateFrameLayoutAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAttendeeList == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_attendee_list_inner;
      MultiStateFrameLayout multiStateFrameLayoutAttendeeListInner = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAttendeeListInner == null) {
        break missingId;
      }

      id = R.id.recycler_attendee_list;
      RecyclerView recyclerAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendeeList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchViewFrame searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_attendee_list;
      SwipeRefreshLayout swipeRefreshAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAttendeeList == null) {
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

      return new FragmentAttendeeComponentBinding((FrameLayout) rootView, frameAttendeeListOuter,
          frameSearchNest, imageBack, imageFilter, imageSort, linearEnd,
          multiStateFrameLayoutAttendeeList, multiStateFrameLayoutAttendeeListInner,
          recyclerAttendeeList, searchView, swipeRefreshAttendeeList, textTitle, viewPopupAnchor);
    }
    // Reached only through a break; getResourceName turns the last stored id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
