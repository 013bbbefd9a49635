/*
 * Holds typed references to the root and eighteen child views of the item_session_happening_now
 * layout, so callers read them as fields instead of looking each one up. Either inflate overload
 * creates the layout and hands its root to bind. bind finds each required child by id in a fixed
 * order, stops at the first one absent and throws with its resource name. Only when all eighteen
 * are found does it build an instance, whose fields never change afterwards. getRoot returns the
 * LinearLayout that the cast in bind requires the layout's root to be.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemSessionHappeningNowBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private so it is reached only through getRoot, which
   * satisfies ViewBinding with the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameActionButtons;

  @NonNull
  public final ImageView imageSessionAdd;

  @NonNull
  public final LinearLayout linearPlusTracks;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final ProgressBar progressBarJoin;

  @NonNull
  public final RecyclerView recyclerTrackList;

  @NonNull
  public final RelativeLayout relativeCta;

  @NonNull
  public final RelativeLayout relativeInfo;

  @NonNull
  public final RelativeLayout relativeSessionInfo;

  /**
   * Declared as a FrameLayout despite its name, so the view under relative_tracks in the layout
   * must be a FrameLayout or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final FrameLayout relativeTracks;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textJoinLiveStream;

  @NonNull
  public final TextView textPlusSign;

  @NonNull
  public final TextView textPlusTracks;

  @NonNull
  public final TextView textSessionName;

  @NonNull
  public final TextView textSessionNameHolder;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final View viewDivider;

  /**
   * Called only from bind, after every lookup has returned a non-null view, so no argument reaches
   * it null.
   */
  private ItemSessionHappeningNowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameActionButtons, @NonNull ImageView imageSessionAdd,
      @NonNull LinearLayout linearPlusTracks, @NonNull LinearLayout linearTime,
      @NonNull ProgressBar progressBarJoin, @NonNull RecyclerView recyclerTrackList,
      @NonNull RelativeLayout relativeCta, @NonNull RelativeLayout relativeInfo,
      @NonNull RelativeLayout relativeSessionInfo, @NonNull FrameLayout relativeTracks,
      @NonNull TextView textEndTime, @NonNull TextView textJoinLiveStream,
      @NonNull TextView textPlusSign, @NonNull TextView textPlusTracks,
      @NonNull TextView textSessionName, @NonNull TextView textSessionNameHolder,
      @NonNull TextView textStartTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.frameActionButtons = frameActionButtons;
    this.imageSessionAdd = imageSessionAdd;
    this.linearPlusTracks = linearPlusTracks;
    this.linearTime = linearTime;
    this.progressBarJoin = progressBarJoin;
    this.recyclerTrackList = recyclerTrackList;
    this.relativeCta = relativeCta;
    this.relativeInfo = relativeInfo;
    this.relativeSessionInfo = relativeSessionInfo;
    this.relativeTracks = relativeTracks;
    this.textEndTime = textEndTime;
    this.textJoinLiveStream = textJoinLiveStream;
    this.textPlusSign = textPlusSign;
    this.textPlusTracks = textPlusTracks;
    this.textSessionName = textSessionName;
    this.textSessionNameHolder = textSessionNameHolder;
    this.textStartTime = textStartTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ItemSessionHappeningNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionHappeningNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_session_happening_now, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes the addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionHappeningNowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception, with id still holding the lookup that failed.
    missingId: {
      id = R.id.frame_action_buttons;
      // findChildViewById returns null when no view below the root carries the id, which is what
      // each null check relies on.
      FrameLayout frameActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameActionButtons == null) {
        break missingId;
      }

      id = R.id.image_session_add;
      ImageView imageSessionAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageSessionAdd == null) {
        break missingId;
      }

      id = R.id.linear_plus_tracks;
      LinearLayout linearPlusTracks = ViewBindings.findChildViewById(rootView, id);
      if (linearPlusTracks == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.progress_bar_join;
      ProgressBar progressBarJoin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarJoin == null) {
        break missingId;
      }

      id = R.id.recycler_track_list;
      RecyclerView recyclerTrackList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrackList == null) {
        break missingId;
      }

      id = R.id.relative_cta;
      RelativeLayout relativeCta = ViewBindings.findChildViewById(rootView, id);
      if (relativeCta == null) {
        break missingId;
      }

      id = R.id.relative_info;
      RelativeLayout relativeInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeInfo == null) {
        break missingId;
      }

      id = R.id.relative_session_info;
      RelativeLayout relativeSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeSessionInfo == null) {
        break missingId;
      }

      id = R.id.relative_tracks;
      FrameLayout relativeTracks = ViewBindings.findChildViewById(rootView, id);
      if (relativeTracks == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_join_live_stream;
      TextView textJoinLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (textJoinLiveStream == null) {
        break missingId;
      }

      id = R.id.text_plus_sign;
      TextView textPlusSign = ViewBindings.findChildViewById(rootView, id);
      if (textPlusSign == null) {
        break missingId;
      }

      id = R.id.text_plus_tracks;
      TextView textPlusTracks = ViewBindings.findChildViewById(rootView, id);
      if (textPlusTracks == null) {
        break missingId;
      }

      id = R.id.text_session_name;
      TextView textSessionName = ViewBindings.findChildViewById(rootView, id);
      if (textSessionName == null) {
        break missingId;
      }

      id = R.id.text_session_name_holder;
      TextView textSessionNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (textSessionNameHolder == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ItemSessionHappeningNowBinding((LinearLayout) rootView, frameActionButtons,
          imageSessionAdd, linearPlusTracks, linearTime, progressBarJoin, recyclerTrackList,
          relativeCta, relativeInfo, relativeSessionInfo, relativeTracks, textEndTime,
          textJoinLiveStream, textPlusSign, textPlusTracks, textSessionName, textSessionNameHolder,
          textStartTime, viewDivider);
    }
    // getResourceName yields the full package:type/entry form, so a missing text_end_time is
    // reported as com.zalviren.carbon:id/text_end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
