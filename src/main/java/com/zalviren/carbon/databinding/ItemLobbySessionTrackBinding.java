/*
 * Binds the one-view item_lobby_session_track layout, a FrameLayout holding the textTag label.
 * inflate builds the tree and passes it to bind. bind looks up text_tag, throws if it is absent,
 * and otherwise wraps the root and label.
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

public final class ItemLobbySessionTrackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTag;

  private ItemLobbySessionTrackBinding(@NonNull FrameLayout rootView, @NonNull TextView textTag) {
    this.rootView = rootView;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbySessionTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbySessionTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams here. Attaching is done explicitly below, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.item_lobby_session_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbySessionTrackBinding bind(@NonNull View rootView) {
    // With a single required view, a plain if replaces the labeled-block pattern. If text_tag is
    // absent, the exception names it via getResourceName.
    int id = R.id.text_tag;
    TextView textTag = ViewBindings.findChildViewById(rootView, id);
    if (textTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root. Any other root throws ClassCastException even though
    // text_tag was found.
    return new ItemLobbySessionTrackBinding((FrameLayout) rootView, textTag);
  }
}
