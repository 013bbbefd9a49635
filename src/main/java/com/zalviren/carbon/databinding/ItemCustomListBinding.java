/*
 * Holds typed references to the row views of the item_custom_list layout: four image views, a
 * linear container, a nested RecyclerView and two text views under a RelativeLayout root. inflate
 * builds the tree and bind checks that each of the eight child ids exists beneath the root. Only
 * then does the private constructor store them, so no field is ever left null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemCustomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageNote;

  @NonNull
  public final LinearLayout linearItemEnd;

  @NonNull
  public final RecyclerView recyclerTrackList;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views already
   * checked to be non-null.
   */
  private ItemCustomListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChevronEnd, @NonNull ImageView imageFavorite,
      @NonNull ImageView imageIcon, @NonNull ImageView imageNote,
      @NonNull LinearLayout linearItemEnd, @NonNull RecyclerView recyclerTrackList,
      @NonNull TextView textInfo, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageChevronEnd = imageChevronEnd;
    this.imageFavorite = imageFavorite;
    this.imageIcon = imageIcon;
    this.imageNote = imageNote;
    this.linearItemEnd = linearItemEnd;
    this.recyclerTrackList = recyclerTrackList;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_list, parent, false);
    // Attaching happens here rather than in the inflater, so the tree is built the same way either
    // way. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches only the root's children and their descendants, and it returns
    // null if rootView is not a ViewGroup. In that case the first id, image_chevron_end, is the
    // one reported. Because its return type is generic, a view with a matching id but a different
    // class fails with a ClassCastException at the assignment, not with the missing-id error.
    missingId: {
      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_note;
      ImageView imageNote = ViewBindings.findChildViewById(rootView, id);
      if (imageNote == null) {
        break missingId;
      }

      id = R.id.linear_item_end;
      LinearLayout linearItemEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearItemEnd == null) {
        break missingId;
      }

      id = R.id.recycler_track_list;
      RecyclerView recyclerTrackList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrackList == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type raises a
      // ClassCastException even when all eight children were found.
      return new ItemCustomListBinding((RelativeLayout) rootView, imageChevronEnd, imageFavorite,
          imageIcon, imageNote, linearItemEnd, recyclerTrackList, textInfo, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
