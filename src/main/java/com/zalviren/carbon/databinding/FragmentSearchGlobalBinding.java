/*
 * Holds direct references to the views of the fragment_search_global layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds thirteen required descendants by id in a fixed order and builds the instance
 * only when all of them are present. The first absent id ends the search and is thrown as a
 * NullPointerException carrying its resource name. The LinearLayout root is kept privately and
 * returned through getRoot.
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

public final class FragmentSearchGlobalBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout only at the final
   * return, so a root of another type fails with ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameSearchGlobalOuter;

  @NonNull
  public final FrameLayout frameSearchHistory;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageOptions;

  @NonNull
  public final LinearLayout linearEnd;

  /**
   * This state layout and the Inner one below are two separate descendants found under distinct
   * ids; neither is the root.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSearchGlobal;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSearchGlobalInner;

  @NonNull
  public final RecyclerView recyclerGlobalSearchList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textTitle;

  /**
   * Declared as plain View, so bind only needs this id to exist under the root, with no particular
   * widget type.
   */
  @NonNull
  public final View viewOptionsAnchor;

  @NonNull
  public final View viewPopupAnchor;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FragmentSearchGlobalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameSearchGlobalOuter, @NonNull FrameLayout frameSearchHistory,
      @NonNull ImageView imageBack, @NonNull ImageView imageFilter, @NonNull ImageView imageOptions,
      @NonNull LinearLayout linearEnd,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSearchGlobal,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSearchGlobalInner,
      @NonNull RecyclerView recyclerGlobalSearchList, @NonNull SearchView searchView,
      @NonNull TextView textTitle, @NonNull View viewOptionsAnchor, @NonNull View viewPopupAnchor) {
    this.rootView = rootView;
    this.frameSearchGlobalOuter = frameSearchGlobalOuter;
    this.frameSearchHistory = frameSearchHistory;
    this.imageBack = imageBack;
    this.imageFilter = imageFilter;
    this.imageOptions = imageOptions;
    this.linearEnd = linearEnd;
    this.multiStateFrameLayoutSearchGlobal = multiStateFrameLayoutSearchGlobal;
    this.multiStateFrameLayoutSearchGlobalInner = multiStateFrameLayoutSearchGlobalInner;
    this.recyclerGlobalSearchList = recyclerGlobalSearchList;
    this.searchView = searchView;
    this.textTitle = textTitle;
    this.viewOptionsAnchor = viewOptionsAnchor;
    this.viewPopupAnchor = viewPopupAnchor;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the layout's root has no parent to build its layout
   * params from, and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentSearchGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot stays false
    // because attaching is done by the explicit addView below, before binding.
    View root = inflater.inflate(R.layout.fragment_search_global, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGlobalBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported after the block.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below with id
    // still holding the failed lookup. For example, if image_back is absent, the two frame lookups
    // succeed, id is R.id.image_back when the break runs, and the message names that entry.
    missingId: {
      id = R.id.frame_search_global_outer;
      // findChildViewById is generic, so the assignment casts its result to FrameLayout. A view
      // with this id but of another type throws ClassCastException instead of being reported as
      // missing.
      FrameLayout frameSearchGlobalOuter = ViewBindings.findChildViewById(rootView, id);
      if (frameSearchGlobalOuter == null) {
        break missingId;
      }

      id = R.id.frame_search_history;
      FrameLayout frameSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (frameSearchHistory == null) {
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

      id = R.id.image_options;
      ImageView imageOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageOptions == null) {
        break missingId;
      }

      id = R.id.linear_end;
      LinearLayout linearEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearEnd == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_search_global;
      MultiStateFrameLayout multiStateFrameLayoutSearchGlobal = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutSearchGlobal == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_search_global_inner;
      MultiStateFrameLayout multiStateFrameLayoutSearchGlobalInner = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutSearchGlobalInner == null) {
        break missingId;
      }

      id = R.id.recycler_global_search_list;
      RecyclerView recyclerGlobalSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGlobalSearchList == null) {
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

      id = R.id.view_options_anchor;
      View viewOptionsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionsAnchor == null) {
        break missingId;
      }

      id = R.id.view_popup_anchor;
      View viewPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupAnchor == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new FragmentSearchGlobalBinding((LinearLayout) rootView, frameSearchGlobalOuter,
          frameSearchHistory, imageBack, imageFilter, imageOptions, linearEnd,
          multiStateFrameLayoutSearchGlobal, multiStateFrameLayoutSearchGlobalInner,
          recyclerGlobalSearchList, searchView, textTitle, viewOptionsAnchor, viewPopupAnchor);
    }
    // getResourceName gives the full package:type/entry name for the id, so the message identifies
    // the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
