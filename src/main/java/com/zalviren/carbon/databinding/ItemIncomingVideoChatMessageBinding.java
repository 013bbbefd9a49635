/*
 * Binds the incoming video chat message row. Its root LinearLayout contains a ConstraintLayout
 * container with a join button, an icon, a time text and a title text. Callers get a binding
 * either from inflate, which creates the row from its layout and forwards it to bind, or from bind
 * on a row they already hold. bind checks the five ids in order and throws a NullPointerException
 * naming the first id that has no view, so every field of a returned binding is non-null.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemIncomingVideoChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The join button is exposed as is; no listener is set here, so click handling belongs to
   * whoever holds the binding.
   */
  @NonNull
  public final Button buttonVideoChatRequestJoin;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageVideoChatRequestIcon;

  @NonNull
  public final TextView textVideoChatRequestTime;

  @NonNull
  public final TextView textVideoChatRequestTitle;

  @NonNull
  public static ItemIncomingVideoChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingVideoChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root equal to the row itself, which is the tree bind must search;
    // attaching happens only afterward, through addView.
    View root = inflater.inflate(R.layout.item_incoming_video_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemIncomingVideoChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonVideoChatRequestJoin, @NonNull ConstraintLayout container,
      @NonNull ImageView imageVideoChatRequestIcon, @NonNull TextView textVideoChatRequestTime,
      @NonNull TextView textVideoChatRequestTitle) {
    this.rootView = rootView;
    this.buttonVideoChatRequestJoin = buttonVideoChatRequestJoin;
    this.container = container;
    this.imageVideoChatRequestIcon = imageVideoChatRequestIcon;
    this.textVideoChatRequestTime = textVideoChatRequestTime;
    this.textVideoChatRequestTitle = textVideoChatRequestTitle;
  }

  @NonNull
  public static ItemIncomingVideoChatMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error reported below.
    int id;
    // For example, if the layout keeps the join button but renames the container id, the first
    // lookup succeeds and the second returns null. The break then leaves id set to R.id.container,
    // and the thrown message carries that name.
    missingId: {
      id = R.id.button_video_chat_request_join;
      Button buttonVideoChatRequestJoin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoChatRequestJoin == null) {
        break missingId;
      }

      id = R.id.container;
      // Cast to ConstraintLayout, so the layout must declare this id on a ConstraintLayout, or a
      // ClassCastException is thrown instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_video_chat_request_icon;
      ImageView imageVideoChatRequestIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatRequestIcon == null) {
        break missingId;
      }

      id = R.id.text_video_chat_request_time;
      TextView textVideoChatRequestTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVideoChatRequestTime == null) {
        break missingId;
      }

      id = R.id.text_video_chat_request_title;
      TextView textVideoChatRequestTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVideoChatRequestTitle == null) {
        break missingId;
      }

      return new ItemIncomingVideoChatMessageBinding((LinearLayout) rootView,
          buttonVideoChatRequestJoin, container, imageVideoChatRequestIcon,
          textVideoChatRequestTime, textVideoChatRequestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
