/*
 * Binds the fragment_follow_us_list layout, whose root is a MultiStateFrameLayout holding a
 * RecyclerView, into a typed holder. inflate builds the view tree and passes it to bind. bind
 * casts the root, looks up the one child id, and throws a NullPointerException naming that id if
 * it is absent. multiStateFrameLayoutFollowUsList and getRoot refer to the same root object.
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

public final class FragmentFollowUsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutFollowUsList;

  @NonNull
  public final RecyclerView recyclerFollowUsList;

  private FragmentFollowUsListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutFollowUsList,
      @NonNull RecyclerView recyclerFollowUsList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutFollowUsList = multiStateFrameLayoutFollowUsList;
    this.recyclerFollowUsList = recyclerFollowUsList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowUsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowUsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the check below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_us_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowUsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast, not looked up: the root is itself the multi-state layout, so a root of another type
      // fails with ClassCastException before the child search runs.
      MultiStateFrameLayout multiStateFrameLayoutFollowUsList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_follow_us_list;
      RecyclerView recyclerFollowUsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFollowUsList == null) {
        break missingId;
      }

      return new FragmentFollowUsListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutFollowUsList, recyclerFollowUsList);
    }
    // Only the recycler lookup can break out, so the message always names recycler_follow_us_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
