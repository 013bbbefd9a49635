/*
 * Inflates or wraps the incoming image message row and exposes its seven required child views as
 * final fields next to the root LinearLayout. inflate builds the tree detached, adds it to the
 * parent itself if asked, and ends in bind, so both entry points share one lookup path. bind
 * checks the children one after another and stops at the first one absent. A layout change that
 * drops or renames any of these ids therefore surfaces as a NullPointerException when binding, not
 * as a null field later.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

public final class ItemIncomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final FrameLayout frameAvatar;

  @NonNull
  public final RoundedImageView image;

  /**
   * imageOverlay is held as a plain View, so its lookup applies no cast and any view type with
   * that id is accepted.
   */
  @NonNull
  public final View imageOverlay;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  @NonNull
  public final TextView textSenderName;

  @NonNull
  public static ItemIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters, but attachToRoot is false so that
    // adding the view is left to the flag below.
    View root = inflater.inflate(R.layout.item_incoming_image_message, parent, false);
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

  private ItemIncomingImageMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull FrameLayout frameAvatar,
      @NonNull RoundedImageView image, @NonNull View imageOverlay, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull TextView textSenderName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.frameAvatar = frameAvatar;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.textSenderName = textSenderName;
  }

  @NonNull
  public static ItemIncomingImageMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error reported below.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, the id still
    // held is the one that was not found. For example, if bubble is found but frame_avatar is not,
    // the error names frame_avatar and the later lookups are never tried.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.frame_avatar;
      FrameLayout frameAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_sender_name;
      TextView textSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSenderName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // when every child was found.
      return new ItemIncomingImageMessageBinding((LinearLayout) rootView, bubble, frameAvatar,
          image, imageOverlay, messageTime, messageUserAvatar, textSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
