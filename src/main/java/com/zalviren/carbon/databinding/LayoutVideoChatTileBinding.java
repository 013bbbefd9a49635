/*
 * Binds the layout_video_chat_tile tree, whose root is a VideoChatTileLayout that also fills the
 * videoChatTileLayout field. It requires one child, the highlight view. The inflate overloads
 * delegate to bind. bind casts the root and looks up the highlight before calling the private
 * constructor.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayout;

public final class LayoutVideoChatTileBinding implements ViewBinding {
  @NonNull
  private final VideoChatTileLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final VideoChatTileLayout videoChatTileLayout;

  /**
   * Typed as a plain View, so any view type with the highlight ID is accepted.
   */
  @NonNull
  public final View viewVideoChatTileHighlight;

  @NonNull
  public static LayoutVideoChatTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_chat_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public VideoChatTileLayout getRoot() {
    return rootView;
  }

  private LayoutVideoChatTileBinding(@NonNull VideoChatTileLayout rootView,
      @NonNull VideoChatTileLayout videoChatTileLayout,
      @NonNull View viewVideoChatTileHighlight) {
    this.rootView = rootView;
    this.videoChatTileLayout = videoChatTileLayout;
    this.viewVideoChatTileHighlight = viewVideoChatTileHighlight;
  }

  @NonNull
  public static LayoutVideoChatTileBinding bind(@NonNull View rootView) {
    // The root doubles as the tile layout; the highlight child is required.
    int id;
    missingId: {
      // The cast happens before the highlight lookup, so a root of the wrong type throws
      // ClassCastException even when the highlight is present.
      VideoChatTileLayout videoChatTileLayout = (VideoChatTileLayout) rootView;

      id = R.id.view_videoChatTile_highlight;
      // The root is never searched for its own ID here, only for the highlight child. A missing
      // highlight is the only path to the NullPointerException below.
      View viewVideoChatTileHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoChatTileHighlight == null) {
        break missingId;
      }

      return new LayoutVideoChatTileBinding((VideoChatTileLayout) rootView, videoChatTileLayout,
          viewVideoChatTileHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
