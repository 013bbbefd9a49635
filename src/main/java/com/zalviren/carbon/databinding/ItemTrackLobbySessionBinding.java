/*
 * Binds the item_track_lobby_session layout, keeping its FrameLayout root and the text_track
 * TextView. Both inflate paths hand the root to bind, which throws with the resource name when
 * text_track is absent and otherwise builds the binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemTrackLobbySessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTrack;

  private ItemTrackLobbySessionBinding(@NonNull FrameLayout rootView, @NonNull TextView textTrack) {
    this.rootView = rootView;
    this.textTrack = textTrack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackLobbySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackLobbySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this layout's root, not parent;
    // manual attaching below needs parent non-null.
    View root = inflater.inflate(R.layout.item_track_lobby_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackLobbySessionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_track;
      // Whatever view carries text_track must be a TextView, or the assignment throws
      // ClassCastException rather than reaching the null check.
      TextView textTrack = ViewBindings.findChildViewById(rootView, id);
      if (textTrack == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemTrackLobbySessionBinding((FrameLayout) rootView, textTrack);
    }
    // The message uses the full resource name, such as com.zalviren.carbon:id/text_track, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
