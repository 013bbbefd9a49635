/*
 * Holds the views of the fragment_session_participant_list layout under a FrameLayout root. bind
 * first finds the itemHeader include and wraps it in ItemHeaderBinding, then finds the state
 * layout and the RecyclerView. The first absent id is thrown as a NullPointerException naming that
 * resource. Otherwise the binding is built with the root cast to FrameLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSessionParticipantListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included header; its inner views are reached through this object.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAttendeeList;

  @NonNull
  public final RecyclerView recyclerAttendeeList;

  private FragmentSessionParticipantListBinding(@NonNull FrameLayout rootView,
      @NonNull ItemHeaderBinding itemHeader,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAttendeeList,
      @NonNull RecyclerView recyclerAttendeeList) {
    this.rootView = rootView;
    this.itemHeader = itemHeader;
    this.multiStateFrameLayoutAttendeeList = multiStateFrameLayoutAttendeeList;
    this.recyclerAttendeeList = recyclerAttendeeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_session_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionParticipantListBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported after the block.
    int id;
    missingId: {
      id = R.id.itemHeader;
      // Found as a plain View, so an absent include is reported under R.id.itemHeader. Only then
      // does ItemHeaderBinding.bind check the inner views, and any exception it throws passes
      // through uncaught.
      View itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }
      ItemHeaderBinding binding_itemHeader = ItemHeaderBinding.bind(itemHeader);

      id = R.id.multiStateFrameLayout_attendee_list;
      MultiStateFrameLayout multiStateFrameLayoutAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAttendeeList == null) {
        break missingId;
      }

      id = R.id.recycler_attendee_list;
      RecyclerView recyclerAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendeeList == null) {
        break missingId;
      }

      // The FrameLayout cast runs only here, after all three lookups succeed, so a wrongly typed
      // root surfaces last.
      return new FragmentSessionParticipantListBinding((FrameLayout) rootView, binding_itemHeader,
          multiStateFrameLayoutAttendeeList, recyclerAttendeeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
