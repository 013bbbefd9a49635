/*
 * Binds the item_wall_post layout, a LinearLayout root, to seventeen typed child views: four
 * ImageViews, a SquareImageView for imagePost, two LinearLayouts, a RelativeLayout and nine
 * TextViews. Callers get an instance from either inflate overload or from bind on a view they
 * already hold, and inflate always finishes in bind. bind looks up the children by id in a fixed
 * sequence, and only when all seventeen are found does it call the private constructor, so a built
 * binding never has a null field.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.SquareImageView;

public final class ItemWallPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned; each holds one child
   * that bind found.
   */
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final ImageView imageMoreDots;

  @NonNull
  public final SquareImageView imagePost;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final LinearLayout linearLike;

  @NonNull
  public final RelativeLayout relativePosterUser;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCommentCount;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind calls it only once all seventeen lookups have succeeded, passing the views in
   * the same order as the fields.
   */
  private ItemWallPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageComment, @NonNull ImageView imageLike,
      @NonNull ImageView imageMoreDots, @NonNull SquareImageView imagePost,
      @NonNull LinearLayout linearComment, @NonNull LinearLayout linearLike,
      @NonNull RelativeLayout relativePosterUser, @NonNull TextView textCaption,
      @NonNull TextView textComment, @NonNull TextView textCommentCount,
      @NonNull TextView textCompany, @NonNull TextView textDate, @NonNull TextView textLike,
      @NonNull TextView textLikeCount, @NonNull TextView textName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageComment = imageComment;
    this.imageLike = imageLike;
    this.imageMoreDots = imageMoreDots;
    this.imagePost = imagePost;
    this.linearComment = linearComment;
    this.linearLike = linearLike;
    this.relativePosterUser = relativePosterUser;
    this.textCaption = textCaption;
    this.textComment = textComment;
    this.textCommentCount = textCommentCount;
    this.textCompany = textCompany;
    this.textDate = textDate;
    this.textLike = textLike;
    this.textLikeCount = textLikeCount;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root typed as LinearLayout, the same view that was passed into bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ItemWallPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; the root is added with addView only when attachToParent is
   * true, and a null parent with true throws at that call.
   */
  @NonNull
  public static ItemWallPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wall_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallPostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed; the return below is skipped
    // and control falls to the message code.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_comment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
        break missingId;
      }

      id = R.id.image_like;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.image_more_dots;
      ImageView imageMoreDots = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreDots == null) {
        break missingId;
      }

      // The lookup is generic over the declared type, so a view found with this id that is not a
      // SquareImageView makes the assignment throw ClassCastException rather than break.
      id = R.id.image_post;
      SquareImageView imagePost = ViewBindings.findChildViewById(rootView, id);
      if (imagePost == null) {
        break missingId;
      }

      id = R.id.linear_comment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      id = R.id.linear_like;
      LinearLayout linearLike = ViewBindings.findChildViewById(rootView, id);
      if (linearLike == null) {
        break missingId;
      }

      id = R.id.relative_poster_user;
      RelativeLayout relativePosterUser = ViewBindings.findChildViewById(rootView, id);
      if (relativePosterUser == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      // Order matters only for the report: if text_comment and text_comment_count are both absent,
      // text_comment is named because its lookup runs first.
      id = R.id.text_comment_count;
      TextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_like;
      TextView textLike = ViewBindings.findChildViewById(rootView, id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      TextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; otherwise ClassCastException, not
      // the missing-view error, is thrown.
      return new ItemWallPostBinding((LinearLayout) rootView, imageAvatar, imageComment, imageLike,
          imageMoreDots, imagePost, linearComment, linearLike, relativePosterUser, textCaption,
          textComment, textCommentCount, textCompany, textDate, textLike, textLikeCount, textName,
          textTitle);
    }
    // getResourceName turns the failed int id into a package:type/entry string, so a missing
    // text_title gives a message ending in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
