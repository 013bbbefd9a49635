/*
 * Binds the item_lobby_session layout, a session row whose views hold the times, name, info,
 * speaker and track list, along with buttons, "more" overlays and dividers. The two inflate
 * overloads create the tree from that resource, and both end in bind, which can also wrap a tree
 * inflated elsewhere. bind checks each required child by id in a fixed order. It throws at the
 * first one missing, so a returned binding never holds a null view. Of the 24 public view fields,
 * linearLobbySession is the root itself and the other 23 are looked up among its descendants.
 * getRoot returns the same LinearLayout as linearLobbySession.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemLobbySessionBinding implements ViewBinding {
  /**
   * Private root of the tree. bind assigns this same object to linearLobbySession, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutSessionInfoRightColumn;

  @NonNull
  public final ConstraintLayout constraintSessionInfo;

  @NonNull
  public final ConstraintLayout constraintTracks;

  @NonNull
  public final FrameLayout frameActionButtons;

  @NonNull
  public final FrameLayout frameSpeakersMore;

  @NonNull
  public final FrameLayout frameTracksMore;

  @NonNull
  public final ImageView imageSessionAdd;

  @NonNull
  public final ImageView imageSpeaker;

  @NonNull
  public final ImageView imageSpeakersMore;

  @NonNull
  public final ImageView imageSpeakersMoreBg;

  @NonNull
  public final ImageView imageTracksMore;

  @NonNull
  public final ImageView imageTracksMoreBg;

  /**
   * The root view itself, published as a field. Changes made through it also affect what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout linearLobbySession;

  @NonNull
  public final LinearLayout linearSessionInfoLeftColumn;

  @NonNull
  public final LinearLayout linearSpeaker;

  @NonNull
  public final ProgressBar progressBarJoin;

  /**
   * The RecyclerView that will list the session's tracks. This binding only finds it; the adapter
   * and layout manager must be attached elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerTracks;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textSessionInfo;

  @NonNull
  public final TextView textSessionName;

  @NonNull
  public final TextView textSpeakerName;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final View viewColumnDivider;

  @NonNull
  public final View viewSpeakersDivider;

  /**
   * Takes each view already resolved by bind, with parameters in the same order as the fields. The
   * constructor is private, so instances only come from bind, and every argument has already been
   * null-checked.
   */
  private ItemLobbySessionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSessionInfoRightColumn,
      @NonNull ConstraintLayout constraintSessionInfo,
      @NonNull ConstraintLayout constraintTracks, @NonNull FrameLayout frameActionButtons,
      @NonNull FrameLayout frameSpeakersMore, @NonNull FrameLayout frameTracksMore,
      @NonNull ImageView imageSessionAdd, @NonNull ImageView imageSpeaker,
      @NonNull ImageView imageSpeakersMore, @NonNull ImageView imageSpeakersMoreBg,
      @NonNull ImageView imageTracksMore, @NonNull ImageView imageTracksMoreBg,
      @NonNull LinearLayout linearLobbySession,
      @NonNull LinearLayout linearSessionInfoLeftColumn, @NonNull LinearLayout linearSpeaker,
      @NonNull ProgressBar progressBarJoin, @NonNull RecyclerView recyclerTracks,
      @NonNull TextView textEndTime, @NonNull TextView textSessionInfo,
      @NonNull TextView textSessionName, @NonNull TextView textSpeakerName,
      @NonNull TextView textStartTime, @NonNull View viewColumnDivider,
      @NonNull View viewSpeakersDivider) {
    this.rootView = rootView;
    this.constraintLayoutSessionInfoRightColumn = constraintLayoutSessionInfoRightColumn;
    this.constraintSessionInfo = constraintSessionInfo;
    this.constraintTracks = constraintTracks;
    this.frameActionButtons = frameActionButtons;
    this.frameSpeakersMore = frameSpeakersMore;
    this.frameTracksMore = frameTracksMore;
    this.imageSessionAdd = imageSessionAdd;
    this.imageSpeaker = imageSpeaker;
    this.imageSpeakersMore = imageSpeakersMore;
    this.imageSpeakersMoreBg = imageSpeakersMoreBg;
    this.imageTracksMore = imageTracksMore;
    this.imageTracksMoreBg = imageTracksMoreBg;
    this.linearLobbySession = linearLobbySession;
    this.linearSessionInfoLeftColumn = linearSessionInfoLeftColumn;
    this.linearSpeaker = linearSpeaker;
    this.progressBarJoin = progressBarJoin;
    this.recyclerTracks = recyclerTracks;
    this.textEndTime = textEndTime;
    this.textSessionInfo = textSessionInfo;
    this.textSessionName = textSessionName;
    this.textSpeakerName = textSpeakerName;
    this.textStartTime = textStartTime;
    this.viewColumnDivider = viewColumnDivider;
    this.viewSpeakersDivider = viewSpeakersDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbySessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller is responsible for adding getRoot to a
    // container and giving it LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here because attachToRoot is false. If
    // attachToParent is true, addView below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_lobby_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbySessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a null result breaks out with id naming that view,
    // and later lookups never run. For example, if frame_tracks_more is missing, the three
    // constraint layouts and the first two frames are found, the search stops at
    // frame_tracks_more, and the exception names it. findChildViewById is generic, so a child with
    // the right id but the wrong widget class throws ClassCastException at its assignment instead
    // of breaking out.
    missingId: {
      id = R.id.constraint_layout_session_info_right_column;
      ConstraintLayout constraintLayoutSessionInfoRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSessionInfoRightColumn == null) {
        break missingId;
      }

      id = R.id.constraint_session_info;
      ConstraintLayout constraintSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintSessionInfo == null) {
        break missingId;
      }

      id = R.id.constraint_tracks;
      ConstraintLayout constraintTracks = ViewBindings.findChildViewById(rootView, id);
      if (constraintTracks == null) {
        break missingId;
      }

      id = R.id.frame_action_buttons;
      FrameLayout frameActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameActionButtons == null) {
        break missingId;
      }

      id = R.id.frame_speakers_more;
      FrameLayout frameSpeakersMore = ViewBindings.findChildViewById(rootView, id);
      if (frameSpeakersMore == null) {
        break missingId;
      }

      id = R.id.frame_tracks_more;
      FrameLayout frameTracksMore = ViewBindings.findChildViewById(rootView, id);
      if (frameTracksMore == null) {
        break missingId;
      }

      id = R.id.image_session_add;
      ImageView imageSessionAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageSessionAdd == null) {
        break missingId;
      }

      id = R.id.image_speaker;
      ImageView imageSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeaker == null) {
        break missingId;
      }

      id = R.id.image_speakers_more;
      ImageView imageSpeakersMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeakersMore == null) {
        break missingId;
      }

      id = R.id.image_speakers_more_bg;
      ImageView imageSpeakersMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeakersMoreBg == null) {
        break missingId;
      }

      id = R.id.image_tracks_more;
      ImageView imageTracksMore = ViewBindings.findChildViewById(rootView, id);
      if (imageTracksMore == null) {
        break missingId;
      }

      id = R.id.image_tracks_more_bg;
      ImageView imageTracksMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (imageTracksMoreBg == null) {
        break missingId;
      }

      // No search is done here; the root view is cast and reused. The cast sits between the
      // lookups, so a root that is not a LinearLayout throws ClassCastException after
      // image_tracks_more_bg is found, even when later children such as text_end_time are missing.
      LinearLayout linearLobbySession = (LinearLayout) rootView;

      id = R.id.linear_session_info_left_column;
      LinearLayout linearSessionInfoLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (linearSessionInfoLeftColumn == null) {
        break missingId;
      }

      id = R.id.linear_speaker;
      LinearLayout linearSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (linearSpeaker == null) {
        break missingId;
      }

      id = R.id.progress_bar_join;
      ProgressBar progressBarJoin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarJoin == null) {
        break missingId;
      }

      id = R.id.recycler_tracks;
      RecyclerView recyclerTracks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTracks == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_session_info;
      TextView textSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSessionInfo == null) {
        break missingId;
      }

      id = R.id.text_session_name;
      TextView textSessionName = ViewBindings.findChildViewById(rootView, id);
      if (textSessionName == null) {
        break missingId;
      }

      id = R.id.text_speaker_name;
      TextView textSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (textSpeakerName == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.view_column_divider;
      View viewColumnDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewColumnDivider == null) {
        break missingId;
      }

      id = R.id.view_speakers_divider;
      View viewSpeakersDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeakersDivider == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root was already cast successfully
      // above, so this cast cannot fail here.
      return new ItemLobbySessionBinding((LinearLayout) rootView,
          constraintLayoutSessionInfoRightColumn, constraintSessionInfo, constraintTracks,
          frameActionButtons, frameSpeakersMore, frameTracksMore, imageSessionAdd, imageSpeaker,
          imageSpeakersMore, imageSpeakersMoreBg, imageTracksMore, imageTracksMoreBg,
          linearLobbySession, linearSessionInfoLeftColumn, linearSpeaker, progressBarJoin,
          recyclerTracks, textEndTime, textSessionInfo, textSessionName, textSpeakerName,
          textStartTime, viewColumnDivider, viewSpeakersDivider);
    }
    // Only reached through a break. id holds the failed lookup, and getResourceName renders it as
    // a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
