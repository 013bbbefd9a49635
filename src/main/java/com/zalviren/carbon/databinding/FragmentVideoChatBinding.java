/*
 * Binds the views of the video-chat layout to typed final fields and follows the same
 * inflate-then-bind path. The inflate overloads build R.layout.fragment_video_chat and pass its
 * root to bind, which looks up thirteen children by id in a fixed order before calling the private
 * constructor. The outer frame field is the one exception: it is not searched for but is the root
 * itself, so frameVideoChatOuter and getRoot return the same FrameLayout. The first missing child
 * ends bind with a NullPointerException that names its resource id, and bind never returns a
 * partial binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds no nested bindings; every field is a direct view of one tree, fixed at construction.
 */
public final class FragmentVideoChatBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout; it is the same object that
   * frameVideoChatOuter holds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonVideoChatLeave;

  @NonNull
  public final ConstraintLayout constraintVideoChatFooter;

  @NonNull
  public final ConstraintLayout constraintVideoChatHeader;

  @NonNull
  public final FrameLayout frameVideoChatContainer;

  @NonNull
  public final FrameLayout frameVideoChatMessage;

  /**
   * A second reference to the root view, exposed under its layout name for callers that use the
   * field rather than getRoot.
   */
  @NonNull
  public final FrameLayout frameVideoChatOuter;

  @NonNull
  public final ImageButton imageVideoChatCameraButton;

  @NonNull
  public final ImageView imageVideoChatCameraToggle;

  @NonNull
  public final ImageView imageVideoChatMessagesButton;

  @NonNull
  public final ImageView imageVideoChatMicrophoneButton;

  @NonNull
  public final ImageView imageVideoChatParticipantsButton;

  @NonNull
  public final MultiStateFrameLayout msflVideoChat;

  @NonNull
  public final TextView textNotificationBadgeChat;

  @NonNull
  public final TextView textVideoChatTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null by the time it
   * is stored.
   */
  private FragmentVideoChatBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonVideoChatLeave,
      @NonNull ConstraintLayout constraintVideoChatFooter,
      @NonNull ConstraintLayout constraintVideoChatHeader,
      @NonNull FrameLayout frameVideoChatContainer, @NonNull FrameLayout frameVideoChatMessage,
      @NonNull FrameLayout frameVideoChatOuter, @NonNull ImageButton imageVideoChatCameraButton,
      @NonNull ImageView imageVideoChatCameraToggle, @NonNull ImageView imageVideoChatMessagesButton,
      @NonNull ImageView imageVideoChatMicrophoneButton,
      @NonNull ImageView imageVideoChatParticipantsButton,
      @NonNull MultiStateFrameLayout msflVideoChat, @NonNull TextView textNotificationBadgeChat,
      @NonNull TextView textVideoChatTitle) {
    this.rootView = rootView;
    this.buttonVideoChatLeave = buttonVideoChatLeave;
    this.constraintVideoChatFooter = constraintVideoChatFooter;
    this.constraintVideoChatHeader = constraintVideoChatHeader;
    this.frameVideoChatContainer = frameVideoChatContainer;
    this.frameVideoChatMessage = frameVideoChatMessage;
    this.frameVideoChatOuter = frameVideoChatOuter;
    this.imageVideoChatCameraButton = imageVideoChatCameraButton;
    this.imageVideoChatCameraToggle = imageVideoChatCameraToggle;
    this.imageVideoChatMessagesButton = imageVideoChatMessagesButton;
    this.imageVideoChatMicrophoneButton = imageVideoChatMicrophoneButton;
    this.imageVideoChatParticipantsButton = imageVideoChatParticipantsButton;
    this.msflVideoChat = msflVideoChat;
    this.textNotificationBadgeChat = textNotificationBadgeChat;
    this.textVideoChatTitle = textVideoChatTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, returning a detached root that the caller must add to a
   * container itself.
   */
  @NonNull
  public static FragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the FrameLayout root that bind casts; a
    // given parent only supplies the layout params at this step.
    View root = inflater.inflate(R.layout.fragment_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws, possibly after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout: it is cast twice, once for the outer frame partway through the
   * lookups and once in the constructor call.
   */
  @NonNull
  public static FragmentVideoChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Each failed lookup breaks to the shared error path after the block; otherwise the block can
    // only end by returning a binding.
    missingId: {
      id = R.id.button_video_chat_leave;
      TextView buttonVideoChatLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoChatLeave == null) {
        break missingId;
      }

      id = R.id.constraint_video_chat_footer;
      ConstraintLayout constraintVideoChatFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraintVideoChatFooter == null) {
        break missingId;
      }

      id = R.id.constraint_video_chat_header;
      ConstraintLayout constraintVideoChatHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintVideoChatHeader == null) {
        break missingId;
      }

      id = R.id.frame_video_chat_container;
      FrameLayout frameVideoChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoChatContainer == null) {
        break missingId;
      }

      id = R.id.frame_video_chat_message;
      FrameLayout frameVideoChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoChatMessage == null) {
        break missingId;
      }

      // The outer frame is the root itself, which a search below rootView would not return, so it
      // is taken by a cast and id is left unchanged. A root that is not a FrameLayout fails here
      // with ClassCastException, after the first five lookups have passed.
      FrameLayout frameVideoChatOuter = (FrameLayout) rootView;

      // id is reassigned before each lookup. Example: if the camera button is absent, the error
      // names R.id.image_video_chat_camera_button and not the frame-message id that was set before
      // the cast.
      id = R.id.image_video_chat_camera_button;
      ImageButton imageVideoChatCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatCameraButton == null) {
        break missingId;
      }

      id = R.id.image_video_chat_camera_toggle;
      ImageView imageVideoChatCameraToggle = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatCameraToggle == null) {
        break missingId;
      }

      id = R.id.image_video_chat_messages_button;
      ImageView imageVideoChatMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatMessagesButton == null) {
        break missingId;
      }

      id = R.id.image_video_chat_microphone_button;
      ImageView imageVideoChatMicrophoneButton = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatMicrophoneButton == null) {
        break missingId;
      }

      id = R.id.image_video_chat_participants_button;
      ImageView imageVideoChatParticipantsButton = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatParticipantsButton == null) {
        break missingId;
      }

      id = R.id.msfl_video_chat;
      MultiStateFrameLayout msflVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (msflVideoChat == null) {
        break missingId;
      }

      id = R.id.text_notification_badge_chat;
      TextView textNotificationBadgeChat = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationBadgeChat == null) {
        break missingId;
      }

      id = R.id.text_video_chat_title;
      TextView textVideoChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoChatTitle == null) {
        break missingId;
      }

      return new FragmentVideoChatBinding((FrameLayout) rootView, buttonVideoChatLeave,
          constraintVideoChatFooter, constraintVideoChatHeader, frameVideoChatContainer,
          frameVideoChatMessage, frameVideoChatOuter, imageVideoChatCameraButton,
          imageVideoChatCameraToggle, imageVideoChatMessagesButton, imageVideoChatMicrophoneButton,
          imageVideoChatParticipantsButton, msflVideoChat, textNotificationBadgeChat,
          textVideoChatTitle);
    }
    // Reached only through a break, so id belongs to the first child that was not found in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
