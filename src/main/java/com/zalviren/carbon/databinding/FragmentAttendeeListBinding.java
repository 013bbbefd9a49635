/*
 * Binds the fragment_attendee_list layout, whose root is itself a MultiStateFrameLayout, to typed
 * fields. The inflate overloads load the layout and pass the root to bind, which casts the root
 * and looks up its single RecyclerView child.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAttendeeListBinding implements ViewBinding {
  /**
   * Same object as multiStateFrameLayoutAttendeeList; getRoot returns it.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAttendeeList;

  @NonNull
  public final RecyclerView recyclerAttendeeList;

  private FragmentAttendeeListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAttendeeList,
      @NonNull RecyclerView recyclerAttendeeList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutAttendeeList = multiStateFrameLayoutAttendeeList;
    this.recyclerAttendeeList = recyclerAttendeeList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind. parent only supplies
    // layout params, and addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // Cast, not looked up, since findChildViewById searches only below the root; a root of any
      // other type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutAttendeeList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_attendee_list;
      RecyclerView recyclerAttendeeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendeeList == null) {
        break missingId;
      }

      return new FragmentAttendeeListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutAttendeeList, recyclerAttendeeList);
    }
    // recycler_attendee_list is the only lookup that can break out, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
