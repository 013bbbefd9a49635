/*
 * Binds the item_social_account layout: a LinearLayout root holding one ComposeView identified by
 * compose_social_account_container. Inflation creates the layout and passes its root to bind. bind
 * throws with that view's resource name if the ComposeView is absent and otherwise builds the
 * binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemSocialAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Compose host inside this view-based layout; it shows nothing until content is set on it with
   * setContent.
   */
  @NonNull
  public final ComposeView composeSocialAccountContainer;

  private ItemSocialAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeSocialAccountContainer) {
    this.rootView = rootView;
    this.composeSocialAccountContainer = composeSocialAccountContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this layout's root; attaching to parent, when
    // asked for, happens on the next line and needs parent non-null.
    View root = inflater.inflate(R.layout.item_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialAccountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.compose_social_account_container;
      ComposeView composeSocialAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeSocialAccountContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemSocialAccountBinding((LinearLayout) rootView, composeSocialAccountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
