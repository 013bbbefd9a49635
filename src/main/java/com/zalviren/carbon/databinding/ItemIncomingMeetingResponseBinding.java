/*
 * Binds the incoming meeting response row: the root LinearLayout, the message text and time, the
 * sender avatar and a FlexboxLayout that holds the text. inflate delegates to bind after optional
 * attachment. bind never builds a partial binding; it throws a NullPointerException named after
 * the first missing id among the four.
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

public final class ItemIncomingMeetingResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Typed as FlexboxLayout, so the layout must use that class for this id or the cast in bind
   * fails.
   */
  @NonNull
  public final FlexboxLayout textContainer;

  @NonNull
  public static ItemIncomingMeetingResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingMeetingResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below because with attachToRoot true LayoutInflater returns
    // the parent, and bind would then receive the parent instead of the inflated row.
    View root = inflater.inflate(R.layout.item_incoming_meeting_response, parent, false);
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

  private ItemIncomingMeetingResponseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull FlexboxLayout textContainer) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.textContainer = textContainer;
  }

  @NonNull
  public static ItemIncomingMeetingResponseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error reported below.
    int id;
    // Lookups run in declaration order with messageText first, so only the earliest missing id is
    // reported. For example, with both messageTime and text_container absent, the message names
    // messageTime.
    missingId: {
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

      id = R.id.text_container;
      FlexboxLayout textContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new ItemIncomingMeetingResponseBinding((LinearLayout) rootView, messageText,
          messageTime, messageUserAvatar, textContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it would
    // itself throw Resources.NotFoundException if the id were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
