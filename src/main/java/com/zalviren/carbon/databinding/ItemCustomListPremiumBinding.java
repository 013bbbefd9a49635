/*
 * Gives typed access to the item_custom_list_premium layout, whose CardView root holds a button,
 * three image views, a nested RecyclerView and three text views. Either inflate overload parses
 * that layout and passes the result to bind. bind resolves the eight children one by one and
 * builds the instance only when all are present; otherwise it throws, naming the missing id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemCustomListPremiumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to CardView so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonVisit;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageNote;

  @NonNull
  public final RecyclerView recyclerTrackList;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  private ItemCustomListPremiumBinding(@NonNull CardView rootView, @NonNull Button buttonVisit,
      @NonNull ImageView imageFavorite, @NonNull ImageView imageIcon, @NonNull ImageView imageNote,
      @NonNull RecyclerView recyclerTrackList, @NonNull TextView textDescription,
      @NonNull TextView textInfo, @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonVisit = buttonVisit;
    this.imageFavorite = imageFavorite;
    this.imageIcon = imageIcon;
    this.imageNote = imageNote;
    this.recyclerTrackList = recyclerTrackList;
    this.textDescription = textDescription;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the returned root is attached
    // nowhere and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false, so parent only informs layout params. The addView
    // below is what attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_list_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps straight to the resource-name lookup below and skips the constructor, so no
    // later id is searched once one is missing. For instance, if button_visit and text_name are
    // both absent, only button_visit is reported.
    missingId: {
      id = R.id.button_visit;
      Button buttonVisit = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisit == null) {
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

      id = R.id.recycler_track_list;
      RecyclerView recyclerTrackList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrackList == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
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

      // Casting to CardView assumes the layout's top element is a CardView. A root of another type
      // passes every lookup yet fails here with a ClassCastException.
      return new ItemCustomListPremiumBinding((CardView) rootView, buttonVisit, imageFavorite,
          imageIcon, imageNote, recyclerTrackList, textDescription, textInfo, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // To handle a layout that lacks a required view, callers must catch NullPointerException,
    // whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
