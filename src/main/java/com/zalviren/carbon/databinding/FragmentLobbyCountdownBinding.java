/*
 * Binds the fragment_lobby_countdown layout, whose root FrameLayout holds one ComposeView found by
 * id. inflate passes into bind, which alone reaches the private constructor. The root fills both
 * rootView and lobbyCountdownOuter, so those two fields point at one view.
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

public final class FragmentLobbyCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView countdownContainer;

  @NonNull
  public final FrameLayout lobbyCountdownOuter;

  private FragmentLobbyCountdownBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView countdownContainer, @NonNull FrameLayout lobbyCountdownOuter) {
    this.rootView = rootView;
    this.countdownContainer = countdownContainer;
    this.lobbyCountdownOuter = lobbyCountdownOuter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lobby_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyCountdownBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // The single lookup: if countdown_container is absent, id stays set and the code after the
      // block throws with its name.
      id = R.id.countdown_container;
      ComposeView countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      // Cast of the root itself; a root that is not a FrameLayout throws ClassCastException rather
      // than the missing-view error.
      FrameLayout lobbyCountdownOuter = (FrameLayout) rootView;

      return new FragmentLobbyCountdownBinding((FrameLayout) rootView, countdownContainer,
          lobbyCountdownOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
