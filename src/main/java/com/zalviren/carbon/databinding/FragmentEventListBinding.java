/*
 * Wraps the fragment_event_list layout, a MultiStateFrameLayout root holding a RecyclerView, in an
 * object that holds one field per view. Both inflate overloads end in bind, which looks each child
 * up once, so callers read fields afterwards instead of searching the tree again.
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

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventList;

  @NonNull
  public final RecyclerView recyclerEventList;

  private FragmentEventListBinding(@NonNull MultiStateFrameLayout rootView,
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
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false lets it size the view from parent without
    // attaching it; attaching happens below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventList == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException instead of reaching the
      // missing-view message.
      MultiStateFrameLayout multiStateFrameLayoutEventList = (MultiStateFrameLayout) rootView;

      return new FragmentEventListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutEventList, recyclerEventList);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
