/*
 * Wraps the horizontal date view layout, a FrameLayout root holding one RecyclerView. inflate
 * builds the tree, and bind finds the recycler below the root. It returns a binding holding both,
 * or throws if the recycler is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutHorizontalDateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerCalendar;

  private LayoutHorizontalDateViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerCalendar) {
    this.rootView = rootView;
    this.recyclerCalendar = recyclerCalendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating, so the returned root is the inflated FrameLayout
    // even when a parent is given.
    View root = inflater.inflate(R.layout.layout_horizontal_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalDateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_calendar;
      // Returns null when no descendant has recycler_calendar; the exception below then names that
      // id.
      RecyclerView recyclerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCalendar == null) {
        break missingId;
      }

      // The root element must be a FrameLayout for this cast; the binding stores it as the value
      // getRoot returns.
      return new LayoutHorizontalDateViewBinding((FrameLayout) rootView, recyclerCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
