/*
 * Wraps the item_comment layout, a FrameLayout root holding an ImageView, a RelativeLayout and
 * three TextViews. The inflate overloads produce the root and hand it to bind. bind resolves the
 * five children in declaration order and constructs the binding only when every one exists;
 * otherwise it throws NullPointerException naming the first ID not found. No view is modified; the
 * class only collects references.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RelativeLayout relativeSwipe;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textName;

  private ItemCommentBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull RelativeLayout relativeSwipe, @NonNull TextView textComment,
      @NonNull TextView textDate, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.relativeSwipe = relativeSwipe;
    this.textComment = textComment;
    this.textDate = textDate;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does so when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.relative_swipe;
      // The lookup searches the subtrees of the root's children, not only direct children, so
      // relative_swipe may sit at any depth below the root.
      RelativeLayout relativeSwipe = ViewBindings.findChildViewById(rootView, id);
      if (relativeSwipe == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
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

      // The cast requires a FrameLayout root; all five lookups have succeeded by this point.
      return new ItemCommentBinding((FrameLayout) rootView, imageAvatar, relativeSwipe, textComment,
          textDate, textName);
    }
    // The failure path converts id into a resource name; for example, a layout lacking
    // text_comment yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
