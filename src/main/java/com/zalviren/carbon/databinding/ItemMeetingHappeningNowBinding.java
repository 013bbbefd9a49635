/*
 * Binds the item_meeting_happening_now layout, holding its root LinearLayout plus fourteen
 * required child views: a FrameLayout, two ImageViews, two LinearLayouts, a ProgressBar, two
 * RelativeLayouts, five TextViews and a divider View. inflate creates the tree and passes it to
 * bind, and bind can also be pointed at an existing root. Every public field is set once in the
 * private constructor and is non-null from then on, because bind throws before construction if any
 * view is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemMeetingHappeningNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameActionButtons;

  @NonNull
  public final ImageView imageMeeting;

  @NonNull
  public final ImageView imageSessionAdd;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final ProgressBar progressBarJoin;

  @NonNull
  public final RelativeLayout relativeCtaHolder;

  @NonNull
  public final RelativeLayout relativeSessionInfo;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textJoinLiveStream;

  @NonNull
  public final TextView textMeetingName;

  @NonNull
  public final TextView textMeetingNameHolder;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private ItemMeetingHappeningNowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameActionButtons, @NonNull ImageView imageMeeting,
      @NonNull ImageView imageSessionAdd, @NonNull LinearLayout linearInfo,
      @NonNull LinearLayout linearTime, @NonNull ProgressBar progressBarJoin,
      @NonNull RelativeLayout relativeCtaHolder, @NonNull RelativeLayout relativeSessionInfo,
      @NonNull TextView textEndTime, @NonNull TextView textJoinLiveStream,
      @NonNull TextView textMeetingName, @NonNull TextView textMeetingNameHolder,
      @NonNull TextView textStartTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.frameActionButtons = frameActionButtons;
    this.imageMeeting = imageMeeting;
    this.imageSessionAdd = imageSessionAdd;
    this.linearInfo = linearInfo;
    this.linearTime = linearTime;
    this.progressBarJoin = progressBarJoin;
    this.relativeCtaHolder = relativeCtaHolder;
    this.relativeSessionInfo = relativeSessionInfo;
    this.textEndTime = textEndTime;
    this.textJoinLiveStream = textJoinLiveStream;
    this.textMeetingName = textMeetingName;
    this.textMeetingNameHolder = textMeetingNameHolder;
    this.textStartTime = textStartTime;
    this.viewDivider = viewDivider;
  }

  /**
   * The return type is narrowed to LinearLayout, more specific than the View declared by
   * ViewBinding, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingHappeningNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes get no parent to resolve
    // against and the root is not attached anywhere; use the three-argument form when the parent's
    // layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingHappeningNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows the parent for layout params; attaching happens
    // through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meeting_happening_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingHappeningNowBinding bind(@NonNull View rootView) {
    // On a missing child view, the exception names the first id not found.
    int id;
    // id is reassigned before each lookup so that, on the first null, the break leaves id naming
    // the view that was missing. For example, if frame_action_buttons and image_meeting are found
    // but image_session_add is not, id holds image_session_add at the break and the later eleven
    // ids are never searched.
    missingId: {
      id = R.id.frame_action_buttons;
      FrameLayout frameActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameActionButtons == null) {
        break missingId;
      }

      id = R.id.image_meeting;
      ImageView imageMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imageMeeting == null) {
        break missingId;
      }

      id = R.id.image_session_add;
      ImageView imageSessionAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageSessionAdd == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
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

      id = R.id.relative_cta_holder;
      RelativeLayout relativeCtaHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCtaHolder == null) {
        break missingId;
      }

      id = R.id.relative_session_info;
      RelativeLayout relativeSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeSessionInfo == null) {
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

      id = R.id.text_meeting_name;
      TextView textMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingName == null) {
        break missingId;
      }

      // text_meeting_name and text_meeting_name_holder are separate ids, each looked up and
      // checked on its own, so a missing holder is still reported even though text_meeting_name
      // was found.
      id = R.id.text_meeting_name_holder;
      TextView textMeetingNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingNameHolder == null) {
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

      // Reached only when all fourteen children were found; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ItemMeetingHappeningNowBinding((LinearLayout) rootView, frameActionButtons,
          imageMeeting, imageSessionAdd, linearInfo, linearTime, progressBarJoin,
          relativeCtaHolder, relativeSessionInfo, textEndTime, textJoinLiveStream, textMeetingName,
          textMeetingNameHolder, textStartTime, viewDivider);
    }
    // Only the first missing id is named, since the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
