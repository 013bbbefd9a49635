/*
 * Binds the fragment_lobby_description_toolbar layout. The root FrameLayout fills both rootView
 * and frameDescriptionToolbarOuter, one FrameLayout child is found by id, and an included toolbar
 * view is wrapped in its own LayoutToolbarBinding. Construction always runs from inflate to bind
 * to the private constructor, so the nested binding exists before this one does.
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

public final class FragmentLobbyDescriptionToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameDescriptionToolbarOuter;

  @NonNull
  public final FrameLayout frameLobbyDescriptionToolbar;

  /**
   * A nested binding built by LayoutToolbarBinding.bind from the view with id toolbar, not a view
   * itself.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private FragmentLobbyDescriptionToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameDescriptionToolbarOuter,
      @NonNull FrameLayout frameLobbyDescriptionToolbar, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.frameDescriptionToolbarOuter = frameDescriptionToolbarOuter;
    this.frameLobbyDescriptionToolbar = frameLobbyDescriptionToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyDescriptionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyDescriptionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lobby_description_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyDescriptionToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // The root cast comes first and sets no id, so a wrong root type throws ClassCastException
      // before any lookup.
      FrameLayout frameDescriptionToolbarOuter = (FrameLayout) rootView;

      id = R.id.frame_lobby_description_toolbar;
      FrameLayout frameLobbyDescriptionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameLobbyDescriptionToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View; only the result of LayoutToolbarBinding.bind is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar id is found, so this class reports a missing toolbar, while
      // errors inside the nested bind come from LayoutToolbarBinding itself.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new FragmentLobbyDescriptionToolbarBinding((FrameLayout) rootView,
          frameDescriptionToolbarOuter, frameLobbyDescriptionToolbar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
