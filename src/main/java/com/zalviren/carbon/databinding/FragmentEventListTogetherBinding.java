/*
 * Binds the fragment_event_list_together layout: a MultiStateFrameLayout root holding an included
 * title layout and a RecyclerView. inflate creates the tree and calls bind, which finds the title
 * view, wraps it in its own LayoutTitleBinding, then finds the list, throwing on the first child
 * that is absent.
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

public final class FragmentEventListTogetherBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * A nested binding rather than a View, so the title's own children are reached through this
   * field.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventList;

  @NonNull
  public final RecyclerView recyclerEventList;

  private FragmentEventListTogetherBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventList,
      @NonNull RecyclerView recyclerEventList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.multiStateFrameLayoutEventList = multiStateFrameLayoutEventList;
    this.recyclerEventList = recyclerEventList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers an explicit addView after inflation, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_event_list_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListTogetherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The title is checked before the list, so when both are absent the exception names
      // layout_title and recycler_event_list is never searched.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Only reached once the title view exists; the nested binding is built from that found view.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      // The root doubles as the state layout; a root of another type throws ClassCastException
      // here.
      MultiStateFrameLayout multiStateFrameLayoutEventList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventList == null) {
        break missingId;
      }

      return new FragmentEventListTogetherBinding((MultiStateFrameLayout) rootView,
          binding_layoutTitle, multiStateFrameLayoutEventList, recyclerEventList);
    }
    // id holds whichever of the two IDs was last assigned before the break, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
