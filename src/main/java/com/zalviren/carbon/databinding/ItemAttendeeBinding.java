/*
 * Exposes the twelve required children of the item_attendee layout, rooted in a RelativeLayout.
 * They are a FrameLayout, four ImageViews, a LinearLayout, a nested RecyclerView and five
 * TextViews. The inflate overloads create the root and pass it to bind, which resolves the
 * children one by one in field declaration order and stops at the first absent one. The class sets
 * no adapter, data or listener on any view; it only collects references.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemAttendeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameAdd;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageNote;

  @NonNull
  public final ImageView imageOneToOne;

  @NonNull
  public final LinearLayout linearAttendeeFriend;

  @NonNull
  public final RecyclerView recyclerGroupList;

  @NonNull
  public final TextView textAddCheck;

  @NonNull
  public final TextView textAddedDate;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAttendeeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameAdd,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageFavorite,
      @NonNull ImageView imageNote, @NonNull ImageView imageOneToOne,
      @NonNull LinearLayout linearAttendeeFriend, @NonNull RecyclerView recyclerGroupList,
      @NonNull TextView textAddCheck, @NonNull TextView textAddedDate,
      @NonNull TextView textCompany, @NonNull TextView textName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameAdd = frameAdd;
    this.imageAvatar = imageAvatar;
    this.imageFavorite = imageFavorite;
    this.imageNote = imageNote;
    this.imageOneToOne = imageOneToOne;
    this.linearAttendeeFriend = linearAttendeeFriend;
    this.recyclerGroupList = recyclerGroupList;
    this.textAddCheck = textAddCheck;
    this.textAddedDate = textAddedDate;
    this.textCompany = textCompany;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout parameters are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of parent's type for the root
    // without adding it. The addView below attaches the root when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendeeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed check breaks out of this block with id set to the absent view's ID. For
    // instance, if the layout lacked recycler_group_list, the first six lookups succeed, id equals
    // R.id.recycler_group_list, and the remaining five are never searched.
    missingId: {
      id = R.id.frame_add;
      FrameLayout frameAdd = ViewBindings.findChildViewById(rootView, id);
      if (frameAdd == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_note;
      ImageView imageNote = ViewBindings.findChildViewById(rootView, id);
      if (imageNote == null) {
        break missingId;
      }

      id = R.id.image_one_to_one;
      ImageView imageOneToOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOneToOne == null) {
        break missingId;
      }

      id = R.id.linear_attendee_friend;
      LinearLayout linearAttendeeFriend = ViewBindings.findChildViewById(rootView, id);
      if (linearAttendeeFriend == null) {
        break missingId;
      }

      id = R.id.recycler_group_list;
      // findChildViewById's result is cast to the declared type at this assignment, so an ID
      // attached to a widget of another class fails with ClassCastException here rather than
      // yielding null.
      RecyclerView recyclerGroupList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroupList == null) {
        break missingId;
      }

      id = R.id.text_add_check;
      TextView textAddCheck = ViewBindings.findChildViewById(rootView, id);
      if (textAddCheck == null) {
        break missingId;
      }

      id = R.id.text_added_date;
      TextView textAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (textAddedDate == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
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

      // The cast requires a RelativeLayout root; all twelve children are known to be non-null at
      // this point.
      return new ItemAttendeeBinding((RelativeLayout) rootView, frameAdd, imageAvatar, imageFavorite,
          imageNote, imageOneToOne, linearAttendeeFriend, recyclerGroupList, textAddCheck,
          textAddedDate, textCompany, textName, textTitle);
    }
    // Converts the failing ID into its resource name for the message; the NullPointerException
    // signals a layout that does not match this binding's fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
