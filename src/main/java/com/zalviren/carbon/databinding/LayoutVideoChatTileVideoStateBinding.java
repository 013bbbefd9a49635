/*
 * Binds the layout_video_chat_tile_video_state tree, a CardView root holding five required
 * children. They are a ConstraintLayout footer, a FrameLayout video holder, a name TextView, a
 * TextureRenderView for video and a microphone-disabled ImageView. Both inflate overloads inflate
 * the layout and pass the root to bind. bind checks all five children in a fixed order and then
 * calls the private constructor. Callers therefore receive either a binding whose public fields
 * are all non-null, or a NullPointerException naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView;
import com.zalviren.carbon.R;

public final class LayoutVideoChatTileVideoStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintTileFooter;

  @NonNull
  public final FrameLayout frameVideoChatTileVideoStateVideoHolder;

  @NonNull
  public final TextView textVideoChatTileVideoStateName;

  /**
   * Declared as TextureRenderView, so the view with this ID must be of that type or a subclass,
   * otherwise the lookup's inferred cast fails.
   */
  @NonNull
  public final TextureRenderView textureVideoChatTileVideoStateVideo;

  @NonNull
  public final ImageView viewVideoChatTileVideoStateMicrophoneDisabled;

  @NonNull
  public static LayoutVideoChatTileVideoStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatTileVideoStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params context during inflation. It is attached by addView
    // below, and only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_video_chat_tile_video_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  private LayoutVideoChatTileVideoStateBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintTileFooter,
      @NonNull FrameLayout frameVideoChatTileVideoStateVideoHolder,
      @NonNull TextView textVideoChatTileVideoStateName,
      @NonNull TextureRenderView textureVideoChatTileVideoStateVideo,
      @NonNull ImageView viewVideoChatTileVideoStateMicrophoneDisabled) {
    this.rootView = rootView;
    this.constraintTileFooter = constraintTileFooter;
    this.frameVideoChatTileVideoStateVideoHolder = frameVideoChatTileVideoStateVideoHolder;
    this.textVideoChatTileVideoStateName = textVideoChatTileVideoStateName;
    this.textureVideoChatTileVideoStateVideo = textureVideoChatTileVideoStateVideo;
    this.viewVideoChatTileVideoStateMicrophoneDisabled = viewVideoChatTileVideoStateMicrophoneDisabled;
  }

  @NonNull
  public static LayoutVideoChatTileVideoStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The checks run footer, video holder, name, texture, then microphone-disabled. The first null
    // result breaks out with id still set to that child's ID.
    missingId: {
      id = R.id.constraint_tile_footer;
      // findChildViewById infers its return type from this variable. A view with this ID that is
      // not a ConstraintLayout throws ClassCastException rather than being treated as missing.
      ConstraintLayout constraintTileFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraintTileFooter == null) {
        break missingId;
      }

      id = R.id.frame_videoChatTile_videoState_video_holder;
      FrameLayout frameVideoChatTileVideoStateVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoChatTileVideoStateVideoHolder == null) {
        break missingId;
      }

      id = R.id.text_videoChatTile_videoState_name;
      TextView textVideoChatTileVideoStateName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoChatTileVideoStateName == null) {
        break missingId;
      }

      // For example, if the footer, holder and name are found but the texture is not, id is
      // R.id.texture_videoChatTile_videoState_video. The microphone lookup is never made, and the
      // exception names the texture ID.
      id = R.id.texture_videoChatTile_videoState_video;
      TextureRenderView textureVideoChatTileVideoStateVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureVideoChatTileVideoStateVideo == null) {
        break missingId;
      }

      id = R.id.view_videoChatTile_videoState_microphone_disabled;
      ImageView viewVideoChatTileVideoStateMicrophoneDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoChatTileVideoStateMicrophoneDisabled == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new LayoutVideoChatTileVideoStateBinding((CardView) rootView, constraintTileFooter,
          frameVideoChatTileVideoStateVideoHolder, textVideoChatTileVideoStateName,
          textureVideoChatTileVideoStateVideo, viewVideoChatTileVideoStateMicrophoneDisabled);
    }
    // getResourceName gives the full resource name for the failed ID, which the exception message
    // then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
