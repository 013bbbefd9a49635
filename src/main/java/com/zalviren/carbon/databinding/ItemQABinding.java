/*
 * Binds the item_q_a layout, whose root is a CardView, into one object with a final field for each
 * of six looked-up children. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up all six
 * children and either returns a fully populated binding or throws. Each call produces a new
 * binding tied to one view tree.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemQABinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameWaitingForReview;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textWaitingForReview;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemQABinding(@NonNull CardView rootView, @NonNull FrameLayout frameWaitingForReview,
      @NonNull ImageView imageAvatar, @NonNull TextView textDate, @NonNull TextView textName,
      @NonNull TextView textQuestion, @NonNull TextView textWaitingForReview) {
    this.rootView = rootView;
    this.frameWaitingForReview = frameWaitingForReview;
    this.imageAvatar = imageAvatar;
    this.textDate = textDate;
    this.textName = textName;
    this.textQuestion = textQuestion;
    this.textWaitingForReview = textWaitingForReview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters. Attaching, when asked, happens in the next step through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_q_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the first missing one in
    // id. For example, if image_avatar is absent, the frame check passes, id becomes
    // R.id.image_avatar, and the message names it in the form package:id/image_avatar.
    missingId: {
      id = R.id.frame_waiting_for_review;
      FrameLayout frameWaitingForReview = ViewBindings.findChildViewById(rootView, id);
      if (frameWaitingForReview == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_waiting_for_review;
      TextView textWaitingForReview = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingForReview == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type raises ClassCastException
      // instead of the missing-view error.
      return new ItemQABinding((CardView) rootView, frameWaitingForReview, imageAvatar, textDate,
          textName, textQuestion, textWaitingForReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
