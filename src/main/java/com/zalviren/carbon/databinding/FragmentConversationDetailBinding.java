/*
 * Binds the fragment_conversation_detail layout into typed, non-null fields for two frames, a
 * meeting overview row, a multi-state container, a notification switch, and block and report
 * action texts. inflate builds the tree from the layout and calls bind, which checks each required
 * child by id and stops at the first one absent. The root is cast to FrameLayout only after the
 * inner frame lookup succeeds. So a missing frame_conversation_detail_inner is reported by name
 * even when the root is some other view type.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentConversationDetailBinding implements ViewBinding {
  /**
   * This is the same object as frameConversationDetailOuter, because bind passes the root for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameConversationDetailInner;

  @NonNull
  public final FrameLayout frameConversationDetailOuter;

  @NonNull
  public final LinearLayout linearMeetingOverview;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutConversationDetail;

  /**
   * The view under switch_chat_notification must be appcompat's SwitchCompat or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchChatNotification;

  @NonNull
  public final TextView textBlockAction;

  @NonNull
  public final TextView textReportAction;

  private FragmentConversationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameConversationDetailInner,
      @NonNull FrameLayout frameConversationDetailOuter,
      @NonNull LinearLayout linearMeetingOverview,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutConversationDetail,
      @NonNull SwitchCompat switchChatNotification, @NonNull TextView textBlockAction,
      @NonNull TextView textReportAction) {
    this.rootView = rootView;
    this.frameConversationDetailInner = frameConversationDetailInner;
    this.frameConversationDetailOuter = frameConversationDetailOuter;
    this.linearMeetingOverview = linearMeetingOverview;
    this.multiStateFrameLayoutConversationDetail = multiStateFrameLayoutConversationDetail;
    this.switchChatNotification = switchChatNotification;
    this.textBlockAction = textBlockAction;
    this.textReportAction = textReportAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the failing id out of the block to the
    // message below.
    missingId: {
      // The inner frame is checked first, ahead of the root cast.
      id = R.id.frame_conversation_detail_inner;
      FrameLayout frameConversationDetailInner = ViewBindings.findChildViewById(rootView, id);
      if (frameConversationDetailInner == null) {
        break missingId;
      }

      // The outer frame is the root itself and needs no lookup. A root that is not a FrameLayout
      // fails here with ClassCastException, but only after the inner frame check has passed.
      FrameLayout frameConversationDetailOuter = (FrameLayout) rootView;

      id = R.id.linear_meeting_overview;
      LinearLayout linearMeetingOverview = ViewBindings.findChildViewById(rootView, id);
      if (linearMeetingOverview == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_conversation_detail;
      MultiStateFrameLayout multiStateFrameLayoutConversationDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutConversationDetail == null) {
        break missingId;
      }

      id = R.id.switch_chat_notification;
      SwitchCompat switchChatNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchChatNotification == null) {
        break missingId;
      }

      id = R.id.text_block_action;
      TextView textBlockAction = ViewBindings.findChildViewById(rootView, id);
      if (textBlockAction == null) {
        break missingId;
      }

      id = R.id.text_report_action;
      TextView textReportAction = ViewBindings.findChildViewById(rootView, id);
      if (textReportAction == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new FragmentConversationDetailBinding((FrameLayout) rootView,
          frameConversationDetailInner, frameConversationDetailOuter, linearMeetingOverview,
          multiStateFrameLayoutConversationDetail, switchChatNotification, textBlockAction,
          textReportAction);
    }
    // For example, a layout without text_report_action ends here with id set to that id and a
    // message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
