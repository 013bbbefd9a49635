/*
 * Binds the views of the fragment_custom_component_list layout to typed fields, so callers reach
 * them without their own id lookups. Both inflate overloads hand the inflated tree to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * every lookup succeeds, so no field of a returned instance is null. A missing child ends binding
 * with a NullPointerException naming its resource id, and a root that is not a FrameLayout fails
 * the cast in bind.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCustomComponentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the same object as rootView: bind takes it by casting the root rather than by
   * a lookup, so it and getRoot return one view.
   */
  @NonNull
  public final FrameLayout frameCustomListOuter;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final LinearLayout linearEnd;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutCustomComponentList;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutCustomComponentListInner;

  @NonNull
  public final RecyclerView recyclerCustomList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewPopupAnchor;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after confirming every argument; the constructor itself just stores references.
   */
  private FragmentCustomComponentListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameCustomListOuter, @NonNull ImageView imageBack,
      @NonNull ImageView imageFilter, @NonNull LinearLayout linearEnd,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutCustomComponentList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutCustomComponentListInner,
      @NonNull RecyclerView recyclerCustomList, @NonNull SearchView searchView,
      @NonNull TextView textTitle, @NonNull View viewPopupAnchor) {
    this.rootView = rootView;
    this.frameCustomListOuter = frameCustomListOuter;
    this.imageBack = imageBack;
    this.imageFilter = imageFilter;
    this.linearEnd = linearEnd;
    this.multiStateFrameLayoutCustomComponentList = multiStateFrameLayoutCustomComponentList;
    this.multiStateFrameLayoutCustomComponentListInner = multiStateFrameLayoutCustomComponentListInner;
    this.recyclerCustomList = recyclerCustomList;
    this.searchView = searchView;
    this.textTitle = textTitle;
    this.viewPopupAnchor = viewPopupAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentCustomComponentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomComponentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view as the layout's own top view; with true the inflater would return parent
    // instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_custom_component_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomComponentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves exactly the id that
    // failed, and only a full pass reaches the return inside the block.
    missingId: {
      // The root is taken by cast because findChildViewById searches only below rootView and never
      // matches the root itself; a root of another type throws ClassCastException here.
      FrameLayout frameCustomListOuter = (FrameLayout) rootView;

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // Lookups run in this order and the first gap wins: if image_back is present but
      // image_filter and text_title are both absent, the exception names image_filter.
      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.linear_end;
      LinearLayout linearEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearEnd == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_custom_component_list;
      MultiStateFrameLayout multiStateFrameLayoutCustomComponentList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutCustomComponentList == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_custom_component_list_inner;
      MultiStateFrameLayout multiStateFrameLayoutCustomComponentListInner = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutCustomComponentListInner == null) {
        break missingId;
      }

      id = R.id.recycler_custom_list;
      RecyclerView recyclerCustomList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      return new FragmentCustomComponentListBinding((FrameLayout) rootView, frameCustomListOuter,
          imageBack, imageFilter, linearEnd, multiStateFrameLayoutCustomComponentList,
          multiStateFrameLayoutCustomComponentListInner, recyclerCustomList, searchView, textTitle,
          viewPopupAnchor);
    }
    // getResourceName turns the numeric id into its full name, package:type/entry, so the message
    // shows the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
