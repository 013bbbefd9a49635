/*
 * Gives typed access to one remote video tile layout: a tile layout view and a highlight view,
 * both held inside a FrameLayout root. inflate creates the layout and hands its root to bind,
 * which resolves the two children and throws, naming the first one it cannot find. flVideoCell is
 * the root itself, not a separate child.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayout;

public final class FragmentVideoChatRemoteTileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoCell;

  @NonNull
  public final VideoChatTileLayout videoChatTileLayout;

  @NonNull
  public final View viewVideoChatTileHighlight;

  private FragmentVideoChatRemoteTileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoCell, @NonNull VideoChatTileLayout videoChatTileLayout,
      @NonNull View viewVideoChatTileHighlight) {
    this.rootView = rootView;
    this.flVideoCell = flVideoCell;
    this.videoChatTileLayout = videoChatTileLayout;
    this.viewVideoChatTileHighlight = viewVideoChatTileHighlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoChatRemoteTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoChatRemoteTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the tile's FrameLayout, which
    // bind casts; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_video_chat_remote_tile, parent, false);
    // A null parent with attachToParent true fails at addView; the single-argument inflate always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoChatRemoteTileBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child is
      // looked up.
      FrameLayout flVideoCell = (FrameLayout) rootView;

      id = R.id.videoChatTileLayout;
      VideoChatTileLayout videoChatTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoChatTileLayout == null) {
        break missingId;
      }

      // Reached only after videoChatTileLayout is found, so when both are missing the error names
      // videoChatTileLayout.
      id = R.id.view_videoChatTile_highlight;
      View viewVideoChatTileHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoChatTileHighlight == null) {
        break missingId;
      }

      return new FragmentVideoChatRemoteTileBinding((FrameLayout) rootView, flVideoCell,
          videoChatTileLayout, viewVideoChatTileHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
