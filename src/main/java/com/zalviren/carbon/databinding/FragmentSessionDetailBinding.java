/*
 * Holds the views of the fragment_session_detail layout, including two nested bindings for
 * included sub-layouts. inflate builds the tree and passes its root to bind. bind looks up sixteen
 * required descendants by id in declaration order and casts the root into the
 * multiStateFrameLayoutSessionDetail field. It wraps the stream_detail_rows and view_your_time
 * views through LayoutStreamDetailRowsBinding and LayoutYourTimeBinding. The first absent id stops
 * the sequence and is thrown as a NullPointerException naming that resource, so the instance is
 * built only when every step passes.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.RatingRowView;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSessionDetailBinding implements ViewBinding {
  /**
   * The root is a MultiStateFrameLayout; the same object is also exposed as
   * multiStateFrameLayoutSessionDetail.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final DescriptionView descriptionView;

  @NonNull
  public final LinearLayout linearSessionDescription;

  @NonNull
  public final LinearLayout linearSessionDetailInner;

  @NonNull
  public final LinearLayout linearSessionOverview;

  @NonNull
  public final LinearLayout linearSessionShortDescription;

  @NonNull
  public final LinearLayout linearTags;

  /**
   * Not looked up by id: bind casts the root into this field, so it and getRoot return one object.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSessionDetail;

  @NonNull
  public final RatingRowView ratingView;

  @NonNull
  public final RecyclerView recyclerTrackList;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionHour;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final TextView sessionReminder;

  @NonNull
  public final TextView sessionVirtual;

  @NonNull
  public final TextView shortDescriptionView;

  /**
   * Holds a binding for an included layout rather than a raw view; the included children are
   * reached through this object, whose own bind checked them.
   */
  @NonNull
  public final LayoutStreamDetailRowsBinding streamDetailRows;

  @NonNull
  public final LayoutYourTimeBinding viewYourTime;

  /**
   * Private, so instances come only from bind, after every view and both nested bindings exist.
   */
  private FragmentSessionDetailBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull DescriptionView descriptionView, @NonNull LinearLayout linearSessionDescription,
      @NonNull LinearLayout linearSessionDetailInner, @NonNull LinearLayout linearSessionOverview,
      @NonNull LinearLayout linearSessionShortDescription, @NonNull LinearLayout linearTags,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSessionDetail,
      @NonNull RatingRowView ratingView, @NonNull RecyclerView recyclerTrackList,
      @NonNull TextView sessionDate, @NonNull TextView sessionHour,
      @NonNull TextView sessionLocation, @NonNull TextView sessionReminder,
      @NonNull TextView sessionVirtual, @NonNull TextView shortDescriptionView,
      @NonNull LayoutStreamDetailRowsBinding streamDetailRows,
      @NonNull LayoutYourTimeBinding viewYourTime) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.linearSessionDescription = linearSessionDescription;
    this.linearSessionDetailInner = linearSessionDetailInner;
    this.linearSessionOverview = linearSessionOverview;
    this.linearSessionShortDescription = linearSessionShortDescription;
    this.linearTags = linearTags;
    this.multiStateFrameLayoutSessionDetail = multiStateFrameLayoutSessionDetail;
    this.ratingView = ratingView;
    this.recyclerTrackList = recyclerTrackList;
    this.sessionDate = sessionDate;
    this.sessionHour = sessionHour;
    this.sessionLocation = sessionLocation;
    this.sessionReminder = sessionReminder;
    this.sessionVirtual = sessionVirtual;
    this.shortDescriptionView = shortDescriptionView;
    this.streamDetailRows = streamDetailRows;
    this.viewYourTime = viewYourTime;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, and attachment is the explicit addView below. A
   * true attachToParent with a null parent fails at that call.
   */
  @NonNull
  public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_session_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionDetailBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported after the block.
    int id;
    // For example, if linear_tags is absent, the five earlier lookups pass and id holds
    // R.id.linear_tags when the break runs. The throw below then names it, and later views,
    // including both includes, are never examined.
    missingId: {
      id = R.id.description_view;
      DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.linear_session_description;
      LinearLayout linearSessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearSessionDescription == null) {
        break missingId;
      }

      id = R.id.linear_session_detail_inner;
      LinearLayout linearSessionDetailInner = ViewBindings.findChildViewById(rootView, id);
      if (linearSessionDetailInner == null) {
        break missingId;
      }

      id = R.id.linear_session_overview;
      LinearLayout linearSessionOverview = ViewBindings.findChildViewById(rootView, id);
      if (linearSessionOverview == null) {
        break missingId;
      }

      id = R.id.linear_session_short_description;
      LinearLayout linearSessionShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearSessionShortDescription == null) {
        break missingId;
      }

      id = R.id.linear_tags;
      LinearLayout linearTags = ViewBindings.findChildViewById(rootView, id);
      if (linearTags == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another type throws ClassCastException only
      // after the six preceding views were found. No id is set because the root cannot be absent.
      MultiStateFrameLayout multiStateFrameLayoutSessionDetail = (MultiStateFrameLayout) rootView;

      id = R.id.rating_view;
      // The assignment casts the generic result to RatingRowView, so a view with this id but
      // another type throws ClassCastException rather than the missing-view error.
      RatingRowView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.recycler_track_list;
      RecyclerView recyclerTrackList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrackList == null) {
        break missingId;
      }

      id = R.id.session_date;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.session_hour;
      TextView sessionHour = ViewBindings.findChildViewById(rootView, id);
      if (sessionHour == null) {
        break missingId;
      }

      id = R.id.session_location;
      TextView sessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocation == null) {
        break missingId;
      }

      id = R.id.session_reminder;
      TextView sessionReminder = ViewBindings.findChildViewById(rootView, id);
      if (sessionReminder == null) {
        break missingId;
      }

      id = R.id.session_virtual;
      TextView sessionVirtual = ViewBindings.findChildViewById(rootView, id);
      if (sessionVirtual == null) {
        break missingId;
      }

      id = R.id.short_description_view;
      TextView shortDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionView == null) {
        break missingId;
      }

      // The include is found first as a plain View, so a missing include is reported under this id
      // before its own binding class checks its children.
      id = R.id.stream_detail_rows;
      View streamDetailRows = ViewBindings.findChildViewById(rootView, id);
      if (streamDetailRows == null) {
        break missingId;
      }
      // Anything LayoutStreamDetailRowsBinding.bind throws for a missing inner view passes out of
      // this method uncaught, carrying that inner id rather than one from this list.
      LayoutStreamDetailRowsBinding binding_streamDetailRows = LayoutStreamDetailRowsBinding.bind(streamDetailRows);

      id = R.id.view_your_time;
      View viewYourTime = ViewBindings.findChildViewById(rootView, id);
      if (viewYourTime == null) {
        break missingId;
      }
      // Handled like the stream rows: the include's presence is checked here, and its contents are
      // checked by LayoutYourTimeBinding.bind.
      LayoutYourTimeBinding binding_viewYourTime = LayoutYourTimeBinding.bind(viewYourTime);

      return new FragmentSessionDetailBinding((MultiStateFrameLayout) rootView, descriptionView,
          linearSessionDescription, linearSessionDetailInner, linearSessionOverview,
          linearSessionShortDescription, linearTags, multiStateFrameLayoutSessionDetail, ratingView,
          recyclerTrackList, sessionDate, sessionHour, sessionLocation, sessionReminder,
          sessionVirtual, shortDescriptionView, binding_streamDetailRows, binding_viewYourTime);
    }
    // Runs only after a break, with id holding the lookup that failed; nested bind failures never
    // get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
