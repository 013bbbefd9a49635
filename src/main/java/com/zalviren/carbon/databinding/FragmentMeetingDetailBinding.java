/*
 * Binds the views of fragment_meeting_detail. inflate builds the layout and passes its root to
 * bind, which gathers six required children and the root itself into one immutable holder. The
 * root must be a FrameLayout; getRoot returns it, and it is also stored as
 * frameMeetingDetailOuter. If a child id is absent from the tree, bind throws naming that id, and
 * no binding is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentMeetingDetailBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete FrameLayout type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMeetingDetailOuter;

  @NonNull
  public final LinearLayout linearMeetingOverview;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMeetingDetail;

  @NonNull
  public final TextView textCancelMeeting;

  @NonNull
  public final TextView textMeetingDate;

  @NonNull
  public final TextView textMeetingLocation;

  @NonNull
  public final TextView textMeetingTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private FragmentMeetingDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMeetingDetailOuter, @NonNull LinearLayout linearMeetingOverview,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutMeetingDetail,
      @NonNull TextView textCancelMeeting, @NonNull TextView textMeetingDate,
      @NonNull TextView textMeetingLocation, @NonNull TextView textMeetingTime,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameMeetingDetailOuter = frameMeetingDetailOuter;
    this.linearMeetingOverview = linearMeetingOverview;
    this.multiStateFrameLayoutMeetingDetail = multiStateFrameLayoutMeetingDetail;
    this.textCancelMeeting = textCancelMeeting;
    this.textMeetingDate = textMeetingDate;
    this.textMeetingLocation = textMeetingLocation;
    this.textMeetingTime = textMeetingTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below because the inflater, if told to attach, would return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast comes before id is ever set, which is allowed because nothing breaks out of the
      // block until a lookup has assigned id.
      FrameLayout frameMeetingDetailOuter = (FrameLayout) rootView;

      id = R.id.linear_meeting_overview;
      LinearLayout linearMeetingOverview = ViewBindings.findChildViewById(rootView, id);
      if (linearMeetingOverview == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_meeting_detail;
      MultiStateFrameLayout multiStateFrameLayoutMeetingDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutMeetingDetail == null) {
        break missingId;
      }

      id = R.id.text_cancel_meeting;
      TextView textCancelMeeting = ViewBindings.findChildViewById(rootView, id);
      if (textCancelMeeting == null) {
        break missingId;
      }

      id = R.id.text_meeting_date;
      TextView textMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingDate == null) {
        break missingId;
      }

      id = R.id.text_meeting_location;
      TextView textMeetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingLocation == null) {
        break missingId;
      }

      id = R.id.text_meeting_time;
      TextView textMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (textMeetingTime == null) {
        break missingId;
      }

      // findChildViewById searches only beneath this root, so views with the same id name in other
      // layouts do not interfere.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentMeetingDetailBinding((FrameLayout) rootView, frameMeetingDetailOuter,
          linearMeetingOverview, multiStateFrameLayoutMeetingDetail, textCancelMeeting,
          textMeetingDate, textMeetingLocation, textMeetingTime, textTitle);
    }
    // Reached only through a break; id then holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
