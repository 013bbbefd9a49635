/*
 * Binds fragment_participant_list, whose MultiStateFrameLayout root is exposed both by getRoot and
 * as multiStateFrameLayoutAttendeeList. bind takes the root without a lookup, then requires the
 * attendee RecyclerView and then the title text, throwing for the first one absent. inflate builds
 * the layout from XML, attaches it to the parent only on request, and then calls bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentParticipantListBinding implements ViewBinding {
  /**
   * Same object as multiStateFrameLayoutAttendeeList; getRoot returns it with its concrete type.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAttendeeList;

  @NonNull
  public final RecyclerView recyclerAttendeeList;

  @NonNull
  public final TextView textTitle;

  private FragmentParticipantListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAttendeeList,
      @NonNull RecyclerView recyclerAttendeeList, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutAttendeeList = multiStateFrameLayoutAttendeeList;
    this.recyclerAttendeeList = recyclerAttendeeList;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A root that is not a MultiStateFrameLayout fails here with ClassCastException, before any
      // id lookup.
      MultiStateFrameLayout multiStateFrameLayoutAttendeeList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_attendee_list;
      RecyclerView recyclerAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendeeList == null) {
        break missingId;
      }

      // Checked after the list, so when both are missing the error names recycler_attendee_list.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentParticipantListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutAttendeeList, recyclerAttendeeList, textTitle);
    }
    // Resolves the failing numeric id to its resource name, e.g. com.zalviren.carbon:id/text_title
    // when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
