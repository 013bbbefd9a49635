/*
 * Binds the item_outcoming_text_message layout, holding its root LinearLayout, a FlexboxLayout
 * bubble, TextViews for the message text and time, and a ProgressBar. inflate builds the tree and
 * hands it to bind, which looks up the four children by id in a fixed order. bind throws a
 * NullPointerException naming the first id not found, so a binding it returns has every field
 * non-null.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemOutcomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ProgressBar progressState;

  private ItemOutcomingTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout bubble, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ProgressBar progressState) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.progressState = progressState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the parent supplies only layout params. When attachToParent is
    // true, addView attaches the root, so the parent must not be null.
    View root = inflater.inflate(R.layout.item_outcoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutcomingTextMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, the exception names the first id not found.
    int id;
    // Before each lookup, id is set to the view being searched for, so the break leaves it naming
    // the first missing view. For instance, if messageText is found but messageTime is not, id
    // holds messageTime, and progress_state is never checked.
    missingId: {
      id = R.id.bubble;
      // Here bubble is a FlexboxLayout, while the image-message layout's bubble is a LinearLayout.
      // The lookup takes its type from the assignment, so a view of another class with this id
      // throws ClassCastException.
      FlexboxLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.progress_state;
      ProgressBar progressState = ViewBindings.findChildViewById(rootView, id);
      if (progressState == null) {
        break missingId;
      }

      return new ItemOutcomingTextMessageBinding((LinearLayout) rootView, bubble, messageText,
          messageTime, progressState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
