/*
 * Binds the post-creation layout to typed fields: a caption EditText, avatar image, square post
 * image, remove icon, a LinearLayout of image buttons, a MultiStateFrameLayout and an alt-text
 * label, all under a FrameLayout root. Both inflate overloads end in bind, and callers may also
 * pass an already inflated view to bind directly. bind resolves each child before it constructs
 * the instance, so a binding exists only when every field is non-null; otherwise construction
 * fails with an exception that names the first missing ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.SquareImageView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentPostCreateBinding implements ViewBinding {
  /**
   * Holds the same object as framePostCreateOuter, because bind passes rootView for both
   * arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editPostCaption;

  /**
   * Not found by ID like the other fields: bind assigns the root view itself here, so this is the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout framePostCreateOuter;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final SquareImageView imagePost;

  @NonNull
  public final ImageView imageRemove;

  @NonNull
  public final LinearLayout linearImageButtons;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutPostCreate;

  @NonNull
  public final TextView textviewAltText;

  private FragmentPostCreateBinding(@NonNull FrameLayout rootView, @NonNull EditText editPostCaption,
      @NonNull FrameLayout framePostCreateOuter, @NonNull ImageView imageAvatar,
      @NonNull SquareImageView imagePost, @NonNull ImageView imageRemove,
      @NonNull LinearLayout linearImageButtons,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutPostCreate,
      @NonNull TextView textviewAltText) {
    this.rootView = rootView;
    this.editPostCaption = editPostCaption;
    this.framePostCreateOuter = framePostCreateOuter;
    this.imageAvatar = imageAvatar;
    this.imagePost = imagePost;
    this.imageRemove = imageRemove;
    this.linearImageButtons = linearImageButtons;
    this.multiStateFrameLayoutPostCreate = multiStateFrameLayoutPostCreate;
    this.textviewAltText = textviewAltText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the view stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater create layout params for the root from that container;
    // attaching is always left to the addView call below rather than done by the inflater.
    View root = inflater.inflate(R.layout.fragment_post_create, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException at this call despite the @Nullable annotation.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostCreateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, and only a run in which every lookup succeeds reaches the return. Because lookups
    // run in this fixed order, only the first missing view is reported: if image_avatar and
    // image_post are both absent, the message names image_avatar.
    missingId: {
      id = R.id.edit_post_caption;
      EditText editPostCaption = ViewBindings.findChildViewById(rootView, id);
      if (editPostCaption == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by
      // casting; the cast throws ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout framePostCreateOuter = (FrameLayout) rootView;

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_post;
      SquareImageView imagePost = ViewBindings.findChildViewById(rootView, id);
      if (imagePost == null) {
        break missingId;
      }

      id = R.id.image_remove;
      ImageView imageRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageRemove == null) {
        break missingId;
      }

      id = R.id.linear_image_buttons;
      LinearLayout linearImageButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearImageButtons == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_post_create;
      MultiStateFrameLayout multiStateFrameLayoutPostCreate = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutPostCreate == null) {
        break missingId;
      }

      id = R.id.textview_alt_text;
      TextView textviewAltText = ViewBindings.findChildViewById(rootView, id);
      if (textviewAltText == null) {
        break missingId;
      }

      return new FragmentPostCreateBinding((FrameLayout) rootView, editPostCaption,
          framePostCreateOuter, imageAvatar, imagePost, imageRemove, linearImageButtons,
          multiStateFrameLayoutPostCreate, textviewAltText);
    }
    // getResourceName yields the full package:type/entry name of the ID, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
