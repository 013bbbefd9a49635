/*
 * Binds the views of the fragment_connection_detail layout into one object of typed, non-null
 * fields. Either inflate overload builds the view tree from the layout resource and passes it to
 * bind. bind casts the root to FrameLayout, looks up each required child by id and hands every
 * view to the private constructor. bind can also be called on a tree inflated elsewhere. The
 * fields never change after construction, and getRoot gives back the tree for the caller to attach
 * or return.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.ExpandableTextView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentConnectionDetailBinding implements ViewBinding {
  /**
   * This field is kept private and reached only through getRoot. It is the same object as
   * frameConnectionDetailOuter, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The outer frame is the layout root itself, not a child, so it is never looked up by id and can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout frameConnectionDetailOuter;

  @NonNull
  public final FrameLayout frameMeetings;

  @NonNull
  public final ImageView imageConnection;

  @NonNull
  public final LinearLayout linearConnectionDescription;

  @NonNull
  public final LinearLayout linearConnectionDetailInner;

  @NonNull
  public final LinearLayout linearItemInfo;

  /**
   * The field is typed as the library's MultiStateFrameLayout, so callers use its own methods
   * directly. If the view under that id is another class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutConnectionDetail;

  @NonNull
  public final TextView textBlockAction;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textMeet;

  @NonNull
  public final TextView textMessage;

  /**
   * The field is typed as ExpandableTextView, so a plain TextView declared under text_summary
   * would fail with ClassCastException inside bind.
   */
  @NonNull
  public final ExpandableTextView textSummary;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideoChat;

  private FragmentConnectionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameConnectionDetailOuter, @NonNull FrameLayout frameMeetings,
      @NonNull ImageView imageConnection, @NonNull LinearLayout linearConnectionDescription,
      @NonNull LinearLayout linearConnectionDetailInner, @NonNull LinearLayout linearItemInfo,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutConnectionDetail,
      @NonNull TextView textBlockAction, @NonNull TextView textCompany,
      @NonNull TextView textFullName, @NonNull TextView textLocation, @NonNull TextView textMeet,
      @NonNull TextView textMessage, @NonNull ExpandableTextView textSummary,
      @NonNull TextView textTitle, @NonNull TextView textVideoChat) {
    this.rootView = rootView;
    this.frameConnectionDetailOuter = frameConnectionDetailOuter;
    this.frameMeetings = frameMeetings;
    this.imageConnection = imageConnection;
    this.linearConnectionDescription = linearConnectionDescription;
    this.linearConnectionDetailInner = linearConnectionDetailInner;
    this.linearItemInfo = linearItemInfo;
    this.multiStateFrameLayoutConnectionDetail = multiStateFrameLayoutConnectionDetail;
    this.textBlockAction = textBlockAction;
    this.textCompany = textCompany;
    this.textFullName = textFullName;
    this.textLocation = textLocation;
    this.textMeet = textMeet;
    this.textMessage = textMessage;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
    this.textVideoChat = textVideoChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no parent-built layout params
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentConnectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static FragmentConnectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params from the parent
    // without attaching. The attach, if requested, happens just below.
    View root = inflater.inflate(R.layout.fragment_connection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so if a view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a FrameLayout, and otherwise NullPointerException
   * naming the first absent id.
   */
  @NonNull
  public static FragmentConnectionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the id that
    // failed. Checks run in field order, so if both text_company and text_title are absent, the
    // message names text_company.
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails before any
      // missing child is reported.
      FrameLayout frameConnectionDetailOuter = (FrameLayout) rootView;

      id = R.id.frame_meetings;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type at this assignment.
      FrameLayout frameMeetings = ViewBindings.findChildViewById(rootView, id);
      if (frameMeetings == null) {
        break missingId;
      }

      id = R.id.image_connection;
      ImageView imageConnection = ViewBindings.findChildViewById(rootView, id);
      if (imageConnection == null) {
        break missingId;
      }

      id = R.id.linear_connection_description;
      LinearLayout linearConnectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearConnectionDescription == null) {
        break missingId;
      }

      id = R.id.linear_connection_detail_inner;
      LinearLayout linearConnectionDetailInner = ViewBindings.findChildViewById(rootView, id);
      if (linearConnectionDetailInner == null) {
        break missingId;
      }

      id = R.id.linear_item_info;
      LinearLayout linearItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearItemInfo == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_connection_detail;
      MultiStateFrameLayout multiStateFrameLayoutConnectionDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutConnectionDetail == null) {
        break missingId;
      }

      id = R.id.text_block_action;
      TextView textBlockAction = ViewBindings.findChildViewById(rootView, id);
      if (textBlockAction == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_full_name;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_meet;
      TextView textMeet = ViewBindings.findChildViewById(rootView, id);
      if (textMeet == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_summary;
      ExpandableTextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_video_chat;
      TextView textVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (textVideoChat == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root goes in twice, as the private root
      // and as the outer frame field.
      return new FragmentConnectionDetailBinding((FrameLayout) rootView,
          frameConnectionDetailOuter, frameMeetings, imageConnection, linearConnectionDescription,
          linearConnectionDetailInner, linearItemInfo, multiStateFrameLayoutConnectionDetail,
          textBlockAction, textCompany, textFullName, textLocation, textMeet, textMessage,
          textSummary, textTitle, textVideoChat);
    }
    // Turns the integer id into a readable resource name of the form package:id/entry, for example
    // one ending in id/text_company.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so the failure points at the layout entry rather than at a
    // later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
