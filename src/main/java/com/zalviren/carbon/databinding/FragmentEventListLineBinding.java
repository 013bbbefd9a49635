/*
 * Binds the fragment_event_list_line layout, whose root is a MultiStateFrameLayout with one
 * RecyclerView child, to typed fields. The inflate overloads build the view tree and hand it to
 * bind, which does the only lookup and either returns a filled binding or throws naming the absent
 * view.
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

public final class FragmentEventListLineBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventList;

  @NonNull
  public final RecyclerView recyclerEventList;

  private FragmentEventListLineBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventList,
      @NonNull RecyclerView recyclerEventList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutEventList = multiStateFrameLayoutEventList;
    this.recyclerEventList = recyclerEventList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is only added when attachToParent is true,
    // and then a null parent throws.
    View root = inflater.inflate(R.layout.fragment_event_list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListLineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The ID is set before the search so that, after a break, id still names the view that was
      // not found.
      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventList == null) {
        break missingId;
      }

      // The root itself serves as the state layout, so no search is done for it and rootView and
      // this field hold the same object.
      MultiStateFrameLayout multiStateFrameLayoutEventList = (MultiStateFrameLayout) rootView;

      return new FragmentEventListLineBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutEventList, recyclerEventList);
    }
    // The message carries the resource name, not the raw integer, so a layout missing
    // recycler_event_list reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
