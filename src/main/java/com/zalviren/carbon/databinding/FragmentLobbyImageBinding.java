/*
 * Binds the fragment_lobby_image layout: the root FrameLayout fills both rootView and
 * frameLobbyImageOuter, and its one ComposeView child is found by id. inflate passes into bind,
 * which alone calls the private constructor.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentLobbyImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLobbyImageOuter;

  @NonNull
  public final ComposeView imageContainer;

  private FragmentLobbyImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLobbyImageOuter, @NonNull ComposeView imageContainer) {
    this.rootView = rootView;
    this.frameLobbyImageOuter = frameLobbyImageOuter;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for the root's layout params; when attachToParent is true, addView
    // attaches the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_lobby_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyImageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // The root is cast before any id is set, so a wrong root type fails with ClassCastException
      // rather than the named missing-view error.
      FrameLayout frameLobbyImageOuter = (FrameLayout) rootView;

      id = R.id.image_container;
      // A missing image_container breaks out of the block with id still set, so the
      // NullPointerException message names this view.
      ComposeView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      return new FragmentLobbyImageBinding((FrameLayout) rootView, frameLobbyImageOuter,
          imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
