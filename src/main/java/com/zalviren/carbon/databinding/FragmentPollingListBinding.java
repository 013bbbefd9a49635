/*
 * Binds the fragment_polling_list layout, a RelativeLayout root with a MultiStateFrameLayout and a
 * RecyclerView found beneath it. inflate builds the tree and passes its root to bind, which
 * requires both children and throws naming the first absent one.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentPollingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiStateFrameLayout msflPollingList;

  /**
   * Holds the RelativeLayout root itself, the same object as rootView, cast in bind rather than
   * looked up.
   */
  @NonNull
  public final RelativeLayout multiStateFrameLayoutCustomDetailList;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentPollingListBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiStateFrameLayout msflPollingList,
      @NonNull RelativeLayout multiStateFrameLayoutCustomDetailList,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.msflPollingList = msflPollingList;
    this.multiStateFrameLayoutCustomDetailList = multiStateFrameLayoutCustomDetailList;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when requested, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_polling_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.msfl_polling_list;
      MultiStateFrameLayout msflPollingList = ViewBindings.findChildViewById(rootView, id);
      if (msflPollingList == null) {
        break missingId;
      }

      // The root is cast between the two lookups. With msfl_polling_list present, a root that
      // isn't a RelativeLayout throws ClassCastException before recycler_list is checked.
      RelativeLayout multiStateFrameLayoutCustomDetailList = (RelativeLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentPollingListBinding((RelativeLayout) rootView, msflPollingList,
          multiStateFrameLayoutCustomDetailList, recyclerList);
    }
    // The resource name of the failed id, msfl_polling_list or recycler_list, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
