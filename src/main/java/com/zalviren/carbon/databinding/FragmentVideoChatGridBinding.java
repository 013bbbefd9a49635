/*
 * Wraps the inflated video chat grid layout so callers reach its page indicator, bottom indicator
 * frame and tile list through typed fields instead of repeated id lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, which checks each required child in turn and
 * builds the binding. bind can also be called on a view inflated elsewhere. The root is itself the
 * MultiStateFrameLayout, so getRoot and msflVideoChatNest return the same object.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoChatGridBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameCirclePageIndicator circlePageIndicator;

  @NonNull
  public final FrameLayout frameBottomIndicator;

  /**
   * Same object as rootView, because bind casts the root rather than looking up a child.
   */
  @NonNull
  public final MultiStateFrameLayout msflVideoChatNest;

  @NonNull
  public final RecyclerView recyclerTiles;

  private FragmentVideoChatGridBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameCirclePageIndicator circlePageIndicator,
      @NonNull FrameLayout frameBottomIndicator, @NonNull MultiStateFrameLayout msflVideoChatNest,
      @NonNull RecyclerView recyclerTiles) {
    this.rootView = rootView;
    this.circlePageIndicator = circlePageIndicator;
    this.frameBottomIndicator = frameBottomIndicator;
    this.msflVideoChatNest = msflVideoChatNest;
    this.recyclerTiles = recyclerTiles;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChatGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoChatGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root; with true the inflater would return
    // parent instead, and bind would search the wrong view. When parent is given, it still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_video_chat_grid, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChatGridBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.circle_page_indicator;
      FrameCirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.frame_bottom_indicator;
      FrameLayout frameBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomIndicator == null) {
        break missingId;
      }

      MultiStateFrameLayout msflVideoChatNest = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_tiles;
      RecyclerView recyclerTiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTiles == null) {
        break missingId;
      }

      return new FragmentVideoChatGridBinding((MultiStateFrameLayout) rootView, circlePageIndicator,
          frameBottomIndicator, msflVideoChatNest, recyclerTiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is reported: if both circle_page_indicator and
    // recycler_tiles are absent, the message names circle_page_indicator.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
