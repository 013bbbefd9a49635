/*
 * Binds the item_video_room_list_content layout, a ConstraintLayout root, to typed fields for its
 * join button, inner content ConstraintLayout, image FrameLayout, icon, participant image
 * RecyclerView and two TextViews. Callers get an instance from either inflate overload, or pass an
 * existing view to bind; both routes end in bind, which looks up all seven children by id in a
 * fixed order and only then builds the object. If any child is absent, no instance is made and a
 * NullPointerException carrying that child's resource name is thrown.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemVideoRoomListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonVideoRoomJoin;

  @NonNull
  public final ConstraintLayout constraintVideoRoomContent;

  @NonNull
  public final FrameLayout frameVideoRoomImagesContainer;

  @NonNull
  public final ImageView imageVideoRoomIcon;

  @NonNull
  public final RecyclerView recyclerVideoRoomParticipantImages;

  @NonNull
  public final TextView textVideoRoomDescription;

  @NonNull
  public final TextView textVideoRoomName;

  /**
   * Only bind calls this, after every lookup has returned a view, so all seven public fields are
   * non-null for the life of the object.
   */
  private ItemVideoRoomListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonVideoRoomJoin, @NonNull ConstraintLayout constraintVideoRoomContent,
      @NonNull FrameLayout frameVideoRoomImagesContainer, @NonNull ImageView imageVideoRoomIcon,
      @NonNull RecyclerView recyclerVideoRoomParticipantImages,
      @NonNull TextView textVideoRoomDescription, @NonNull TextView textVideoRoomName) {
    this.rootView = rootView;
    this.buttonVideoRoomJoin = buttonVideoRoomJoin;
    this.constraintVideoRoomContent = constraintVideoRoomContent;
    this.frameVideoRoomImagesContainer = frameVideoRoomImagesContainer;
    this.imageVideoRoomIcon = imageVideoRoomIcon;
    this.recyclerVideoRoomParticipantImages = recyclerVideoRoomParticipantImages;
    this.textVideoRoomDescription = textVideoRoomDescription;
    this.textVideoRoomName = textVideoRoomName;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static ItemVideoRoomListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always passed to the inflater as false; when attachToParent is true the root is
   * added afterwards with addView, so parent must then be non-null.
   */
  @NonNull
  public static ItemVideoRoomListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_room_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomListContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The order here decides what is reported: with both the description and name TextViews
    // absent, text_video_room_description is named because its lookup runs first.
    missingId: {
      id = R.id.button_video_room_join;
      Button buttonVideoRoomJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoRoomJoin == null) {
        break missingId;
      }

      id = R.id.constraint_video_room_content;
      ConstraintLayout constraintVideoRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintVideoRoomContent == null) {
        break missingId;
      }

      id = R.id.frame_video_room_images_container;
      FrameLayout frameVideoRoomImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoRoomImagesContainer == null) {
        break missingId;
      }

      id = R.id.image_video_room_icon;
      ImageView imageVideoRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoRoomIcon == null) {
        break missingId;
      }

      id = R.id.recycler_video_room_participant_images;
      RecyclerView recyclerVideoRoomParticipantImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideoRoomParticipantImages == null) {
        break missingId;
      }

      id = R.id.text_video_room_description;
      TextView textVideoRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVideoRoomDescription == null) {
        break missingId;
      }

      id = R.id.text_video_room_name;
      TextView textVideoRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoRoomName == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here instead.
      return new ItemVideoRoomListContentBinding((ConstraintLayout) rootView, buttonVideoRoomJoin,
          constraintVideoRoomContent, frameVideoRoomImagesContainer, imageVideoRoomIcon,
          recyclerVideoRoomParticipantImages, textVideoRoomDescription, textVideoRoomName);
    }
    // Reached only through a break; getResourceName turns the saved int id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
