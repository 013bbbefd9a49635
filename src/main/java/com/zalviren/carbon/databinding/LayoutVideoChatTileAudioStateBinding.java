/*
 * Binds the layout_video_chat_tile_audio_state tree, a CardView root holding a profile picture
 * ImageView, a name TextView and a microphone-disabled ImageView. Callers inflate through either
 * inflate overload or wrap an existing view through bind. Both paths meet in bind, which finds all
 * three children before calling the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partly filled binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutVideoChatTileAudioStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Non-null once constructed, because bind returns only after this child was found.
   */
  @NonNull
  public final ImageView imageVideoChatTileAudioStateProfilePicture;

  @NonNull
  public final TextView textVideoChatTileAudioStateName;

  /**
   * Declared as ImageView, so a view with this ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView viewVideoChatTileAudioStateMicrophoneDisabled;

  @NonNull
  public static LayoutVideoChatTileAudioStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatTileAudioStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attachment so that bind sees the finished tree. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_chat_tile_audio_state, parent, false);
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

  private LayoutVideoChatTileAudioStateBinding(@NonNull CardView rootView,
      @NonNull ImageView imageVideoChatTileAudioStateProfilePicture,
      @NonNull TextView textVideoChatTileAudioStateName,
      @NonNull ImageView viewVideoChatTileAudioStateMicrophoneDisabled) {
    this.rootView = rootView;
    this.imageVideoChatTileAudioStateProfilePicture = imageVideoChatTileAudioStateProfilePicture;
    this.textVideoChatTileAudioStateName = textVideoChatTileAudioStateName;
    this.viewVideoChatTileAudioStateMicrophoneDisabled = viewVideoChatTileAudioStateMicrophoneDisabled;
  }

  @NonNull
  public static LayoutVideoChatTileAudioStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The order of lookups decides which ID is reported: profile picture first, then name, then
    // microphone disabled.
    missingId: {
      id = R.id.image_videoChatTile_audioState_profilePicture;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this ID that is not an ImageView throws ClassCastException instead of taking the
      // missing-ID path.
      ImageView imageVideoChatTileAudioStateProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoChatTileAudioStateProfilePicture == null) {
        break missingId;
      }

      id = R.id.text_videoChatTile_audioState_name;
      TextView textVideoChatTileAudioStateName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoChatTileAudioStateName == null) {
        break missingId;
      }

      // If the picture and name exist but this child does not, id already equals this ID when the
      // break happens, so the exception names the microphone-disabled view.
      id = R.id.view_videoChatTile_audioState_microphone_disabled;
      ImageView viewVideoChatTileAudioStateMicrophoneDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoChatTileAudioStateMicrophoneDisabled == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new LayoutVideoChatTileAudioStateBinding((CardView) rootView,
          imageVideoChatTileAudioStateProfilePicture, textVideoChatTileAudioStateName,
          viewVideoChatTileAudioStateMicrophoneDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
