/*
 * Binds the agenda-list layout: a MultiStateFrameLayout root and the RecyclerView inside it.
 * inflate builds the tree, and bind fetches the list or throws a NullPointerException naming
 * recycler_list.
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

public final class FragmentAgendaListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgendaList;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentAgendaListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAgendaList,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutAgendaList = multiStateFrameLayoutAgendaList;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agenda_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Cast because the root holds this ID and child lookup skips the root; another root type
      // throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutAgendaList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_list;
      // The single checked lookup; when it returns null, control leaves the labeled block for the
      // throw below.
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentAgendaListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutAgendaList, recyclerList);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
