/*
 * Wraps the inner filter layout, exposing a recycler list, a select-all toggle text and a title
 * text along with the root. Unlike the other fields, constraintNestTrackList is not looked up:
 * bind uses the root view itself for it, so getRoot and constraintNestTrackList return the same
 * ConstraintLayout. Only the three child views can be reported missing.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutInnerFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintNestTrackList;

  @NonNull
  public final RecyclerView recyclerFilterList;

  @NonNull
  public final TextView textSelectAllToggle;

  @NonNull
  public final TextView textTitle;

  private LayoutInnerFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintNestTrackList, @NonNull RecyclerView recyclerFilterList,
      @NonNull TextView textSelectAllToggle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.constraintNestTrackList = constraintNestTrackList;
    this.recyclerFilterList = recyclerFilterList;
    this.textSelectAllToggle = textSelectAllToggle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInnerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInnerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches; the parent only supplies layout params, and addView below attaches
    // once when requested.
    View root = inflater.inflate(R.layout.layout_inner_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInnerFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused for this field because it has no separate lookup. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException before any child search.
      ConstraintLayout constraintNestTrackList = (ConstraintLayout) rootView;

      id = R.id.recycler_filter_list;
      // If recycler_filter_list is missing, id holds it at the break and the two text views are
      // not searched.
      RecyclerView recyclerFilterList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilterList == null) {
        break missingId;
      }

      id = R.id.text_select_all_toggle;
      TextView textSelectAllToggle = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAllToggle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as constraintNestTrackList.
      return new LayoutInnerFilterBinding((ConstraintLayout) rootView, constraintNestTrackList,
          recyclerFilterList, textSelectAllToggle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
