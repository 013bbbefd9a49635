/*
 * Wraps the item_update_account layout, a LinearLayout root holding three ComposeView containers,
 * in an object with one final field per container. Both inflate overloads end in bind, which finds
 * each container by id and only then calls the private constructor, so an instance either holds
 * three non-null views or is never made.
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

public final class ItemUpdateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeDeleteContainer;

  @NonNull
  public final ComposeView composeEditContainer;

  @NonNull
  public final ComposeView composeItemContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ItemUpdateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeDeleteContainer, @NonNull ComposeView composeEditContainer,
      @NonNull ComposeView composeItemContainer) {
    this.rootView = rootView;
    this.composeDeleteContainer = composeDeleteContainer;
    this.composeEditContainer = composeEditContainer;
    this.composeItemContainer = composeItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false, so it only supplies layout
   * parameters; the root is added by hand when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ItemUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, while id still holds the id
    // last tried; with both the edit and item containers absent, compose_edit_container is the one
    // reported.
    missingId: {
      id = R.id.compose_delete_container;
      ComposeView composeDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeDeleteContainer == null) {
        break missingId;
      }

      id = R.id.compose_edit_container;
      ComposeView composeEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeEditContainer == null) {
        break missingId;
      }

      id = R.id.compose_item_container;
      ComposeView composeItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeItemContainer == null) {
        break missingId;
      }

      return new ItemUpdateAccountBinding((LinearLayout) rootView, composeDeleteContainer,
          composeEditContainer, composeItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
