/*
 * Gives typed access to the lobby stream session item layout: its root and two frame children.
 * inflate builds the layout and passes the new root to bind, or callers can call bind on a root
 * they already hold. bind checks the children in a fixed order and fails on the first one it
 * cannot find, so a binding either has every field set or is never created.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutLobbyStreamSessionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameJoinLiveStream;

  @NonNull
  public final FrameLayout frameViewRecording;

  @NonNull
  public final LinearLayout linearLobbySessionStreamButtons;

  private LayoutLobbyStreamSessionItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameJoinLiveStream, @NonNull FrameLayout frameViewRecording,
      @NonNull LinearLayout linearLobbySessionStreamButtons) {
    this.rootView = rootView;
    this.frameJoinLiveStream = frameJoinLiveStream;
    this.frameViewRecording = frameViewRecording;
    this.linearLobbySessionStreamButtons = linearLobbySessionStreamButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLobbyStreamSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLobbyStreamSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root and not the parent.
    // Attaching is then done by hand, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lobby_stream_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLobbyStreamSessionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if frame_view_recording is absent, the exception text ends with that ID's resource
    // name in package:id/entry form.
    missingId: {
      id = R.id.frame_join_live_stream;
      FrameLayout frameJoinLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (frameJoinLiveStream == null) {
        break missingId;
      }

      id = R.id.frame_view_recording;
      FrameLayout frameViewRecording = ViewBindings.findChildViewById(rootView, id);
      if (frameViewRecording == null) {
        break missingId;
      }

      // This is the root itself, not a child, so it is the same object getRoot() returns. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout linearLobbySessionStreamButtons = (LinearLayout) rootView;

      return new LayoutLobbyStreamSessionItemBinding((LinearLayout) rootView, frameJoinLiveStream,
          frameViewRecording, linearLobbySessionStreamButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
