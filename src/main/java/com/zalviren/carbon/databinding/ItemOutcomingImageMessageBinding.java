/*
 * Binds the item_outcoming_image_message layout, holding its root LinearLayout, a LinearLayout
 * bubble, a RoundedImageView from the chatkit library, an overlay View and a TextView for the
 * time. inflate produces the view tree and delegates to bind. bind finds the four children by id
 * in a fixed order and throws on the first one that is absent, so a returned binding has all of
 * its fields non-null.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

public final class ItemOutcomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final TextView messageTime;

  private ItemOutcomingImageMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull RoundedImageView image, @NonNull View imageOverlay,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params because false is passed; when attachToParent is
    // true, addView attaches the root afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_outcoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutcomingImageMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, the exception names the first id not found.
    int id;
    // The ids are checked in the order bubble, image, imageOverlay, messageTime, and id is set
    // before each lookup. If image and messageTime were both absent, the block exits at image, and
    // the message names image only.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById returns whatever type the assignment asks for, so a view with id image
      // that is not a RoundedImageView fails here with ClassCastException rather than returning
      // null.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      return new ItemOutcomingImageMessageBinding((LinearLayout) rootView, bubble, image,
          imageOverlay, messageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
