/*
 * Binds the wall list layout: a FrameLayout root holding a MultiStateFrameLayout, a
 * SwipeRefreshLayout, the wall RecyclerView and a TextView for loading new posts. The inflate
 * overloads inflate the layout and pass the root to bind. bind checks the four children in order
 * and throws a NullPointerException named after the first absent id. frameWallListOuter and
 * getRoot both give the root view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentWallListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, set from the cast root in bind.
   */
  @NonNull
  public final FrameLayout frameWallListOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutWallList;

  @NonNull
  public final RecyclerView recyclerWallList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshWallList;

  @NonNull
  public final TextView textLoadNewPosts;

  private FragmentWallListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameWallListOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutWallList,
      @NonNull RecyclerView recyclerWallList,
      @NonNull SwipeRefreshLayout swipeRefreshWallList,
      @NonNull TextView textLoadNewPosts) {
    this.rootView = rootView;
    this.frameWallListOuter = frameWallListOuter;
    this.multiStateFrameLayoutWallList = multiStateFrameLayoutWallList;
    this.recyclerWallList = recyclerWallList;
    this.swipeRefreshWallList = swipeRefreshWallList;
    this.textLoadNewPosts = textLoadNewPosts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the inflater returns the layout root, not parent;
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_wall_list, parent, false);
    // Requires a non-null parent when true; the one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException, not the
      // missing-view error.
      FrameLayout frameWallListOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_wall_list;
      MultiStateFrameLayout multiStateFrameLayoutWallList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutWallList == null) {
        break missingId;
      }

      id = R.id.recycler_wall_list;
      RecyclerView recyclerWallList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWallList == null) {
        break missingId;
      }

      // Looked up by id alone; bind does not check whether the RecyclerView sits inside this
      // SwipeRefreshLayout.
      id = R.id.swipe_refresh_wall_list;
      SwipeRefreshLayout swipeRefreshWallList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWallList == null) {
        break missingId;
      }

      id = R.id.text_load_new_posts;
      TextView textLoadNewPosts = ViewBindings.findChildViewById(rootView, id);
      if (textLoadNewPosts == null) {
        break missingId;
      }

      return new FragmentWallListBinding((FrameLayout) rootView, frameWallListOuter,
          multiStateFrameLayoutWallList, recyclerWallList, swipeRefreshWallList, textLoadNewPosts);
    }
    // If swipe_refresh_wall_list and text_load_new_posts are both missing, only
    // swipe_refresh_wall_list is named, since the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
