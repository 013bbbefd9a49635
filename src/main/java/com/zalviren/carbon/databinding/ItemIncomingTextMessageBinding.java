/*
 * Holds the views of the incoming text message row: a FlexboxLayout bubble around the message
 * text, plus the time, the sender avatar and the sender name. Both inflate overloads end in bind.
 * bind resolves the five ids in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemIncomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same bubble id is cast to LinearLayout in the image message binding, so each layout must
   * declare bubble with the class its binding expects.
   */
  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  @NonNull
  public final TextView textSenderName;

  @NonNull
  public static ItemIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row whose root received no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_incoming_text_message, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here; with false the parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemIncomingTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout bubble, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull TextView textSenderName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.textSenderName = textSenderName;
  }

  @NonNull
  public static ItemIncomingTextMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error reported below.
    int id;
    // If messageUserAvatar is the one missing, bubble, messageText and messageTime have already
    // been found but are discarded, and the exception names messageUserAvatar.
    missingId: {
      id = R.id.bubble;
      FlexboxLayout bubble = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      // This line is reached only when all five lookups succeed, and the root must also be a
      // LinearLayout for the cast to pass.
      return new ItemIncomingTextMessageBinding((LinearLayout) rootView, bubble, messageText,
          messageTime, messageUserAvatar, textSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
