/*
 * Holds typed references to the views of the fragment_me layout, so callers reach them through
 * fields instead of repeated id lookups. A binding comes either from inflate, which builds the
 * layout from XML and then hands its root to bind, or from bind on a view tree that already
 * exists. bind checks each required child in a fixed order and returns a binding only if it finds
 * all of them. Otherwise it throws, naming the first id it could not find. The root must be a
 * FrameLayout, and that one object serves both as the value of getRoot and as the frameMeOuter
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.ExpandableTextView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * All view fields are final and set once by the private constructor, so a binding never re-reads
 * the tree; a layout that is rebuilt needs a fresh binding.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very same object as frameMeOuter, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAccountList;

  @NonNull
  public final FrameLayout frameAccountListFragment;

  @NonNull
  public final FrameLayout frameInfo;

  @NonNull
  public final FrameLayout frameMeInner;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final FrameLayout frameMeOuter;

  @NonNull
  public final FrameLayout frameSummary;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout linearAccountList;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearSummary;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMe;

  @NonNull
  public final NestedScrollView nestedScrollMe;

  @NonNull
  public final TextView textAddAccountAction;

  @NonNull
  public final TextView textAddSummaryAction;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textEditAccountList;

  @NonNull
  public final TextView textEditInfo;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textLocation;

  /**
   * Typed as the frame library's expandable text view rather than a plain TextView, so callers can
   * use its extra behaviour without casting.
   */
  @NonNull
  public final ExpandableTextView textSummary;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that every instance comes from bind, which has already rejected any missing view;
   * the constructor only stores references.
   */
  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameAccountList,
      @NonNull FrameLayout frameAccountListFragment, @NonNull FrameLayout frameInfo,
      @NonNull FrameLayout frameMeInner, @NonNull FrameLayout frameMeOuter,
      @NonNull FrameLayout frameSummary, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout linearAccountList, @NonNull LinearLayout linearInfo,
      @NonNull LinearLayout linearSummary, @NonNull MultiStateFrameLayout multiStateFrameLayoutMe,
      @NonNull NestedScrollView nestedScrollMe, @NonNull TextView textAddAccountAction,
      @NonNull TextView textAddSummaryAction, @NonNull TextView textCompany,
      @NonNull TextView textEditAccountList, @NonNull TextView textEditInfo,
      @NonNull TextView textFullName, @NonNull TextView textLocation,
      @NonNull ExpandableTextView textSummary, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameAccountList = frameAccountList;
    this.frameAccountListFragment = frameAccountListFragment;
    this.frameInfo = frameInfo;
    this.frameMeInner = frameMeInner;
    this.frameMeOuter = frameMeOuter;
    this.frameSummary = frameSummary;
    this.imageAvatar = imageAvatar;
    this.linearAccountList = linearAccountList;
    this.linearInfo = linearInfo;
    this.linearSummary = linearSummary;
    this.multiStateFrameLayoutMe = multiStateFrameLayoutMe;
    this.nestedScrollMe = nestedScrollMe;
    this.textAddAccountAction = textAddAccountAction;
    this.textAddSummaryAction = textAddSummaryAction;
    this.textCompany = textCompany;
    this.textEditAccountList = textEditAccountList;
    this.textEditInfo = textEditInfo;
    this.textFullName = textFullName;
    this.textLocation = textLocation;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout parameters from XML are not turned into
    // LayoutParams and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach: with attachToRoot true it would return the parent
    // rather than the layout root, and bind would then search the wrong view. The parent is still
    // passed so that LayoutParams can be created for the root.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while the root
    // already sits inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches fragment_me; rootView must be a FrameLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, which the code after
    // the block reports; a full pass returns from inside and never reaches the throw.
    missingId: {
      // Because the checks run in this order, when several views are missing only the earliest one
      // listed here appears in the message.
      id = R.id.frame_account_list;
      FrameLayout frameAccountList = ViewBindings.findChildViewById(rootView, id);
      if (frameAccountList == null) {
        break missingId;
      }

      id = R.id.frame_account_list_fragment;
      FrameLayout frameAccountListFragment = ViewBindings.findChildViewById(rootView, id);
      if (frameAccountListFragment == null) {
        break missingId;
      }

      id = R.id.frame_info;
      FrameLayout frameInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameInfo == null) {
        break missingId;
      }

      id = R.id.frame_me_inner;
      FrameLayout frameMeInner = ViewBindings.findChildViewById(rootView, id);
      if (frameMeInner == null) {
        break missingId;
      }

      // The outer frame is the root itself, so it needs no lookup and cannot be reported missing.
      FrameLayout frameMeOuter = (FrameLayout) rootView;

      id = R.id.frame_summary;
      FrameLayout frameSummary = ViewBindings.findChildViewById(rootView, id);
      if (frameSummary == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.linear_account_list;
      LinearLayout linearAccountList = ViewBindings.findChildViewById(rootView, id);
      if (linearAccountList == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linear_summary;
      LinearLayout linearSummary = ViewBindings.findChildViewById(rootView, id);
      if (linearSummary == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_me;
      MultiStateFrameLayout multiStateFrameLayoutMe = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutMe == null) {
        break missingId;
      }

      id = R.id.nested_scroll_me;
      NestedScrollView nestedScrollMe = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollMe == null) {
        break missingId;
      }

      id = R.id.text_add_account_action;
      TextView textAddAccountAction = ViewBindings.findChildViewById(rootView, id);
      if (textAddAccountAction == null) {
        break missingId;
      }

      id = R.id.text_add_summary_action;
      TextView textAddSummaryAction = ViewBindings.findChildViewById(rootView, id);
      if (textAddSummaryAction == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_edit_account_list;
      TextView textEditAccountList = ViewBindings.findChildViewById(rootView, id);
      if (textEditAccountList == null) {
        break missingId;
      }

      id = R.id.text_edit_info;
      TextView textEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfo == null) {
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

      id = R.id.text_summary;
      // findChildViewById is generic, so the cast happens at this assignment; a view with this id
      // of another class throws ClassCastException here instead of the missing-view error.
      ExpandableTextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, and the same object also
      // goes in as frameMeOuter.
      return new FragmentMeBinding((FrameLayout) rootView, frameAccountList,
          frameAccountListFragment, frameInfo, frameMeInner, frameMeOuter, frameSummary, imageAvatar,
          linearAccountList, linearInfo, linearSummary, multiStateFrameLayoutMe, nestedScrollMe,
          textAddAccountAction, textAddSummaryAction, textCompany, textEditAccountList,
          textEditInfo, textFullName, textLocation, textSummary, textTitle);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing
    // text_title yields com.zalviren.carbon:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at inflate or bind time rather than later, at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
