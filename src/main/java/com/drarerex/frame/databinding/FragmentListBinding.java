/*
 * Binds the fragment_list layout, whose root is the MultiStateFrameLayout that holds the list.
 * bind first takes the root as the multi-state field, then finds recycler_list and text_view_title
 * by id. The binding is built only if both are present. A missing child gives a
 * NullPointerException naming its id, and a root of another type fails the cast.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of fragment_list: multiStateFrameLayoutList, recyclerList, textViewTitle. Every
 * field is set once in the constructor and is never null.
 */
public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutList;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textViewTitle;

  private FragmentListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutList, @NonNull RecyclerView recyclerList,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutList = multiStateFrameLayoutList;
    this.recyclerList = recyclerList;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this field, so no lookup happens. The cast comes before any id is set,
      // so a wrong root type fails with ClassCastException before any missing-id check.
      MultiStateFrameLayout multiStateFrameLayoutList = (MultiStateFrameLayout) rootView;

      // The two lookups run in order: a missing recycler_list is reported even if text_view_title
      // is also absent.
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentListBinding((MultiStateFrameLayout) rootView, multiStateFrameLayoutList,
          recyclerList, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
