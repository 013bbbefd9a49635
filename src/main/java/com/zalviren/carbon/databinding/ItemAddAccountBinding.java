/*
 * Matches ItemAccountBinding except that inflate uses item_add_account: a LinearLayout root with
 * one ComposeView under compose_item_container. bind finds that ComposeView and throws a
 * NullPointerException naming the id when it is missing, and inflate attaches to the parent by
 * hand only when asked.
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

public final class ItemAddAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeItemContainer;

  private ItemAddAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeItemContainer) {
    this.rootView = rootView;
    this.composeItemContainer = composeItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent supplies only layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_item_container;
      ComposeView composeItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeItemContainer == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the ComposeView is found, so a wrong root type
      // shows up as ClassCastException.
      return new ItemAddAccountBinding((LinearLayout) rootView, composeItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
