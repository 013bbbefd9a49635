/*
 * Wraps the inflated profile dialog layout, holding its RelativeLayout root and ten required child
 * views. Both inflate overloads end in bind, and callers can also pass bind a view that is already
 * inflated. bind looks up every child by resource ID in a fixed order and throws at the first one
 * it cannot find. The constructor runs only after all lookups succeed, so each instance is fully
 * populated and never changes.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentDialogProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, kept with its concrete RelativeLayout type so getRoot returns it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set only by the private constructor, and bind passes it
   * only non-null lookups, so none of these fields is ever null.
   */
  @NonNull
  public final Button buttonProfileAction;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final MultiStateFrameLayout msflProfileDialog;

  @NonNull
  public final RecyclerView recyclerGroupList;

  @NonNull
  public final TextView textBio;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textTitle;

  private FragmentDialogProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonProfileAction, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageClose, @NonNull MultiStateFrameLayout msflProfileDialog,
      @NonNull RecyclerView recyclerGroupList, @NonNull TextView textBio,
      @NonNull TextView textCompany, @NonNull TextView textFullName, @NonNull TextView textPlace,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonProfileAction = buttonProfileAction;
    this.imageAvatar = imageAvatar;
    this.imageClose = imageClose;
    this.msflProfileDialog = msflProfileDialog;
    this.recyclerGroupList = recyclerGroupList;
    this.textBio = textBio;
    this.textCompany = textCompany;
    this.textFullName = textFullName;
    this.textPlace = textPlace;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater would otherwise
    // return the parent instead of the layout root that bind needs; a given parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it receives the view here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the shared error path reports exactly
      // this ID. If image_close and text_bio are both absent, only image_close is named, because
      // the checks stop at the first failure.
      id = R.id.button_profile_action;
      Button buttonProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileAction == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.msfl_profile_dialog;
      MultiStateFrameLayout msflProfileDialog = ViewBindings.findChildViewById(rootView, id);
      if (msflProfileDialog == null) {
        break missingId;
      }

      id = R.id.recycler_group_list;
      RecyclerView recyclerGroupList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroupList == null) {
        break missingId;
      }

      id = R.id.text_bio;
      TextView textBio = ViewBindings.findChildViewById(rootView, id);
      if (textBio == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_full_name;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new FragmentDialogProfileBinding((RelativeLayout) rootView, buttonProfileAction,
          imageAvatar, imageClose, msflProfileDialog, recyclerGroupList, textBio, textCompany,
          textFullName, textPlace, textTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
