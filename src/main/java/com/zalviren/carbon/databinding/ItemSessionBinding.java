/*
 * Binds the item_session layout, rooted at a ConstraintLayout, to twenty-two public fields. These
 * are text views, image views, nested layouts, a progress bar, a RecyclerView, a plain divider
 * view and two included sub-layouts. Inflation and binding of an existing root both go through
 * bind, which resolves every child in a fixed order and stops at the first missing one with a
 * NullPointerException carrying its resource name. Two children are not kept as raw views: the
 * views at view_stream_session_holder and view_tag_virtual are each passed to the bind method of
 * their own binding class, so callers reach their contents through nested binding objects.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutSessionInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutTime;

  /**
   * FlexboxLayout comes from the Google flexbox library rather than the platform, so this binding
   * compiles only with that library present.
   */
  @NonNull
  public final FlexboxLayout flexLocation;

  @NonNull
  public final FrameLayout frameActionButtons;

  @NonNull
  public final FrameLayout frameReminder;

  @NonNull
  public final ImageView imageReminder;

  @NonNull
  public final ImageView imageSessionAdd;

  @NonNull
  public final LinearLayout linearAttendeeCount;

  @NonNull
  public final LinearLayout linearRoom;

  @NonNull
  public final ProgressBar progressBarJoin;

  /**
   * Only the RecyclerView instance is captured here. No adapter or layout manager is set by this
   * class, so the caller has to supply them before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerTrackList;

  @NonNull
  public final RelativeLayout relativeLayoutTime;

  @NonNull
  public final TextView textAttendeeCount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textNotificationBadge;

  @NonNull
  public final TextView textRoomName;

  @NonNull
  public final TextView textSessionName;

  @NonNull
  public final TextView textStartTime;

  /**
   * Typed as plain View, so the lookup result needs no widget-specific type and any view at
   * view_divider satisfies it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Holds the nested binding built from the view found at view_stream_session_holder, not the
   * included view itself.
   */
  @NonNull
  public final LayoutStreamSessionItemBinding viewStreamSessionHolder;

  @NonNull
  public final LayoutTagVideoStreamBinding viewTagVirtual;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no field holds null.
   */
  private ItemSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSessionInfo,
      @NonNull ConstraintLayout constraintLayoutTime, @NonNull FlexboxLayout flexLocation,
      @NonNull FrameLayout frameActionButtons, @NonNull FrameLayout frameReminder,
      @NonNull ImageView imageReminder, @NonNull ImageView imageSessionAdd,
      @NonNull LinearLayout linearAttendeeCount, @NonNull LinearLayout linearRoom,
      @NonNull ProgressBar progressBarJoin, @NonNull RecyclerView recyclerTrackList,
      @NonNull RelativeLayout relativeLayoutTime, @NonNull TextView textAttendeeCount,
      @NonNull TextView textDate, @NonNull TextView textEndTime,
      @NonNull TextView textNotificationBadge, @NonNull TextView textRoomName,
      @NonNull TextView textSessionName, @NonNull TextView textStartTime, @NonNull View viewDivider,
      @NonNull LayoutStreamSessionItemBinding viewStreamSessionHolder,
      @NonNull LayoutTagVideoStreamBinding viewTagVirtual) {
    this.rootView = rootView;
    this.constraintLayoutSessionInfo = constraintLayoutSessionInfo;
    this.constraintLayoutTime = constraintLayoutTime;
    this.flexLocation = flexLocation;
    this.frameActionButtons = frameActionButtons;
    this.frameReminder = frameReminder;
    this.imageReminder = imageReminder;
    this.imageSessionAdd = imageSessionAdd;
    this.linearAttendeeCount = linearAttendeeCount;
    this.linearRoom = linearRoom;
    this.progressBarJoin = progressBarJoin;
    this.recyclerTrackList = recyclerTrackList;
    this.relativeLayoutTime = relativeLayoutTime;
    this.textAttendeeCount = textAttendeeCount;
    this.textDate = textDate;
    this.textEndTime = textEndTime;
    this.textNotificationBadge = textNotificationBadge;
    this.textRoomName = textRoomName;
    this.textSessionName = textSessionName;
    this.textStartTime = textStartTime;
    this.viewDivider = viewDivider;
    this.viewStreamSessionHolder = viewStreamSessionHolder;
    this.viewTagVirtual = viewTagVirtual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout parameters. The addView
    // below then attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves the first missing ID in it. With
    // constraint_layout_session_info and constraint_layout_time present but flex_location absent,
    // the block exits at the third check and the message names flex_location.
    missingId: {
      id = R.id.constraint_layout_session_info;
      ConstraintLayout constraintLayoutSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSessionInfo == null) {
        break missingId;
      }

      id = R.id.constraint_layout_time;
      ConstraintLayout constraintLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTime == null) {
        break missingId;
      }

      id = R.id.flex_location;
      FlexboxLayout flexLocation = ViewBindings.findChildViewById(rootView, id);
      if (flexLocation == null) {
        break missingId;
      }

      id = R.id.frame_action_buttons;
      FrameLayout frameActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameActionButtons == null) {
        break missingId;
      }

      id = R.id.frame_reminder;
      FrameLayout frameReminder = ViewBindings.findChildViewById(rootView, id);
      if (frameReminder == null) {
        break missingId;
      }

      id = R.id.image_reminder;
      ImageView imageReminder = ViewBindings.findChildViewById(rootView, id);
      if (imageReminder == null) {
        break missingId;
      }

      id = R.id.image_session_add;
      ImageView imageSessionAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageSessionAdd == null) {
        break missingId;
      }

      id = R.id.linear_attendee_count;
      LinearLayout linearAttendeeCount = ViewBindings.findChildViewById(rootView, id);
      if (linearAttendeeCount == null) {
        break missingId;
      }

      id = R.id.linear_room;
      LinearLayout linearRoom = ViewBindings.findChildViewById(rootView, id);
      if (linearRoom == null) {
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

      id = R.id.relative_layout_time;
      RelativeLayout relativeLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTime == null) {
        break missingId;
      }

      id = R.id.text_attendee_count;
      TextView textAttendeeCount = ViewBindings.findChildViewById(rootView, id);
      if (textAttendeeCount == null) {
        break missingId;
      }

      // item_q_a also uses the name text_date. R.id values are shared per name across layouts, and
      // lookups here search only inside this root, so the two bindings each find their own view.
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_notification_badge;
      TextView textNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationBadge == null) {
        break missingId;
      }

      id = R.id.text_room_name;
      TextView textRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textRoomName == null) {
        break missingId;
      }

      id = R.id.text_session_name;
      TextView textSessionName = ViewBindings.findChildViewById(rootView, id);
      if (textSessionName == null) {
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

      id = R.id.view_stream_session_holder;
      // The included layout is first found as a plain View and null-checked under
      // view_stream_session_holder. A missing include is therefore reported with this ID before
      // any nested binding is attempted.
      View viewStreamSessionHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamSessionHolder == null) {
        break missingId;
      }
      // The nested bind handles the included layout's own children. Any exception it throws
      // propagates straight out of this method, bypassing the missingId message here.
      LayoutStreamSessionItemBinding binding_viewStreamSessionHolder = LayoutStreamSessionItemBinding.bind(viewStreamSessionHolder);

      id = R.id.view_tag_virtual;
      View viewTagVirtual = ViewBindings.findChildViewById(rootView, id);
      if (viewTagVirtual == null) {
        break missingId;
      }
      // view_tag_virtual follows the same two steps: it is found and null-checked as a View, then
      // wrapped in its own binding.
      LayoutTagVideoStreamBinding binding_viewTagVirtual = LayoutTagVideoStreamBinding.bind(viewTagVirtual);

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type, such as the seven TextViews, so a swap would still compile but bind the
      // wrong widgets.
      return new ItemSessionBinding((ConstraintLayout) rootView, constraintLayoutSessionInfo,
          constraintLayoutTime, flexLocation, frameActionButtons, frameReminder, imageReminder,
          imageSessionAdd, linearAttendeeCount, linearRoom, progressBarJoin, recyclerTrackList,
          relativeLayoutTime, textAttendeeCount, textDate, textEndTime, textNotificationBadge,
          textRoomName, textSessionName, textStartTime, viewDivider, binding_viewStreamSessionHolder,
          binding_viewTagVirtual);
    }
    // Reached only through a break, so id is always one of the IDs tried above and not yet found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
