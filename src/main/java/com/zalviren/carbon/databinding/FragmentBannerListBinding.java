/*
 * Binds the fragment_banner_list layout, whose root is a MultiStateFrameLayout, to typed fields
 * for the root and its RecyclerView. The inflate overloads load the layout and pass the root to
 * bind, which does the cast and the one child lookup.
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

public final class FragmentBannerListBinding implements ViewBinding {
  /**
   * Same object as multiStateFrameLayoutBannerList, kept separately so getRoot can return it.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutBannerList;

  @NonNull
  public final RecyclerView recyclerBannerList;

  private FragmentBannerListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutBannerList,
      @NonNull RecyclerView recyclerBannerList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutBannerList = multiStateFrameLayoutBannerList;
    this.recyclerBannerList = recyclerBannerList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root; parent only supplies
    // layout params. When attachToParent is true, addView attaches the root, and this requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The root is cast directly because findChildViewById never returns the root itself. A root
      // of another type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutBannerList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_banner_list;
      RecyclerView recyclerBannerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBannerList == null) {
        break missingId;
      }

      return new FragmentBannerListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutBannerList, recyclerBannerList);
    }
    // Only recycler_banner_list can be missing here, so the exception always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
