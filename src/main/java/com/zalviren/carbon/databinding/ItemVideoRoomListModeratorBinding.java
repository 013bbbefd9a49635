/*
 * Binds the item_video_room_list_moderator layout, whose root is a CardView, and exposes its one
 * TextView. Both inflate overloads lead into bind, which finds the TextView by id inside the root
 * and either builds the binding or throws with that view's resource name.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemVideoRoomListModeratorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textVideoRoomModerator;

  private ItemVideoRoomListModeratorBinding(@NonNull CardView rootView,
      @NonNull TextView textVideoRoomModerator) {
    this.rootView = rootView;
    this.textVideoRoomModerator = textVideoRoomModerator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomListModeratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView runs only when attachToParent is true, and in that case
   * parent must not be null.
   */
  @NonNull
  public static ItemVideoRoomListModeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_room_list_moderator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomListModeratorBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by name.
    int id;
    // Only one lookup is made, so breaking out of this block always means
    // text_video_room_moderator was absent, and the message always names it.
    missingId: {
      id = R.id.text_video_room_moderator;
      TextView textVideoRoomModerator = ViewBindings.findChildViewById(rootView, id);
      if (textVideoRoomModerator == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root is of another
      // type.
      return new ItemVideoRoomListModeratorBinding((CardView) rootView, textVideoRoomModerator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
