/*
 * Holds the views of the fragment_search_history layout, whose FrameLayout root also serves as the
 * frameSearchHistoryOuter view. inflate builds the tree and hands its root to bind. bind casts the
 * root, then finds three required descendants by id. The first absent one ends the search with a
 * NullPointerException naming its resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout frameSearchHistoryOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSearchHistoryList;

  @NonNull
  public final RecyclerView recyclerSearchHistoryList;

  @NonNull
  public final TextView textTitle;

  private FragmentSearchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameSearchHistoryOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSearchHistoryList,
      @NonNull RecyclerView recyclerSearchHistoryList, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameSearchHistoryOuter = frameSearchHistoryOuter;
    this.multiStateFrameLayoutSearchHistoryList = multiStateFrameLayoutSearchHistoryList;
    this.recyclerSearchHistoryList = recyclerSearchHistoryList;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported after the block.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if every child exists. No id is assigned here because the root
      // cannot be absent.
      FrameLayout frameSearchHistoryOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_search_history_list;
      MultiStateFrameLayout multiStateFrameLayoutSearchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutSearchHistoryList == null) {
        break missingId;
      }

      id = R.id.recycler_search_history_list;
      RecyclerView recyclerSearchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchHistoryList == null) {
        break missingId;
      }

      // The search global binding also uses text_title, but each lookup searches only under the
      // rootView it is given, so the two do not collide.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentSearchHistoryBinding((FrameLayout) rootView, frameSearchHistoryOuter,
          multiStateFrameLayoutSearchHistoryList, recyclerSearchHistoryList, textTitle);
    }
    // id is the last value assigned before the break. For example, it is
    // R.id.recycler_search_history_list when the state layout was found but the RecyclerView was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
