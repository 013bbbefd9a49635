/*
 * Binds the fragment_lobby_description layout, whose root is a ConstraintLayout rather than a
 * FrameLayout, to typed fields. inflate passes into bind, the only caller of the private
 * constructor. rootView and frameDescriptionOuter are the same root view, and descriptionContainer
 * is the one child looked up by id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentLobbyDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView descriptionContainer;

  @NonNull
  public final ConstraintLayout frameDescriptionOuter;

  private FragmentLobbyDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView descriptionContainer,
      @NonNull ConstraintLayout frameDescriptionOuter) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.frameDescriptionOuter = frameDescriptionOuter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent layout params and is
   * not attached.
   */
  @NonNull
  public static FragmentLobbyDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lobby_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyDescriptionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // If description_container is absent, the labelled block is left and a NullPointerException
      // naming this id is thrown.
      id = R.id.description_container;
      ComposeView descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; that happens
      // before the result is built, not through the missing-view path.
      ConstraintLayout frameDescriptionOuter = (ConstraintLayout) rootView;

      return new FragmentLobbyDescriptionBinding((ConstraintLayout) rootView,
          descriptionContainer, frameDescriptionOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
