/*
 * Binds the item_video_room_list_regular layout, whose root is a CardView with no child fields, so
 * the binding only hands back that root.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class ItemVideoRoomListRegularBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemVideoRoomListRegularBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomListRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to the addView below, which needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ItemVideoRoomListRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_room_list_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomListRegularBinding bind(@NonNull View rootView) {
    // No id lookup runs here that would fail on a null root, so this check is what rejects one
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVideoRoomListRegularBinding((CardView) rootView);
  }
}
