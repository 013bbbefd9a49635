/*
 * Binds the fragment_custom_detail_list layout, whose root is a MultiStateFrameLayout, to typed
 * fields for that root, a RecyclerView and a title TextView. inflate passes the inflated view to
 * bind, which casts the root and looks up the two children by id. The private constructor runs
 * only when both children are present; otherwise a NullPointerException names the missing id.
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

public final class FragmentCustomDetailListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * This field holds the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutCustomDetailList;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textTitle;

  private FragmentCustomDetailListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutCustomDetailList,
      @NonNull RecyclerView recyclerList, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutCustomDetailList = multiStateFrameLayoutCustomDetailList;
    this.recyclerList = recyclerList;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root for bind to cast, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_custom_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDetailListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById only looks below it;
      // a root of any other type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutCustomDetailList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // If recycler_list is found but text_title is not, id still holds R.id.text_title when the
      // block is left, and that name goes into the message.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentCustomDetailListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutCustomDetailList, recyclerList, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
