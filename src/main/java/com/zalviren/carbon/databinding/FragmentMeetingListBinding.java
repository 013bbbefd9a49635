/*
 * Binds fragment_meeting_list, whose root is a MultiStateFrameLayout that is also exposed as
 * multiStateFrameLayoutMeetingList. Besides a RecyclerView, it finds a title section by the id
 * layoutTitle and stores it as a LayoutTitleBinding rather than as a raw view. inflate builds the
 * tree and delegates to bind, which looks the children up in order and throws naming the first id
 * it cannot find.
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

public final class FragmentMeetingListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * A nested binding, not a View; the title section's children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMeetingList;

  @NonNull
  public final RecyclerView recyclerMeetingList;

  private FragmentMeetingListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutMeetingList,
      @NonNull RecyclerView recyclerMeetingList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.multiStateFrameLayoutMeetingList = multiStateFrameLayoutMeetingList;
    this.recyclerMeetingList = recyclerMeetingList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layoutTitle;
      // The title section is first fetched as a plain View so that its presence is checked here,
      // with the standard missing-id message, before it goes to LayoutTitleBinding.bind.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      // The root doubles as the multi-state container; a root of any other class fails this cast
      // with ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutMeetingList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_meeting_list;
      RecyclerView recyclerMeetingList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMeetingList == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so getRoot and
      // multiStateFrameLayoutMeetingList return the same object.
      return new FragmentMeetingListBinding((MultiStateFrameLayout) rootView, binding_layoutTitle,
          multiStateFrameLayoutMeetingList, recyclerMeetingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
