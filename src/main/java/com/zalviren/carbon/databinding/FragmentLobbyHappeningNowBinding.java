/*
 * Binds the fragment_lobby_happening_now layout, whose root FrameLayout holds a
 * MultiStateFrameLayout and a RecyclerView found by id. inflate creates the root and hands it to
 * bind, the only caller of the private constructor. The root itself serves as both rootView and
 * frameHappeningNow.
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
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyHappeningNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameHappeningNow;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgendaList;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentLobbyHappeningNowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameHappeningNow,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAgendaList,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.frameHappeningNow = frameHappeningNow;
    this.multiStateFrameLayoutAgendaList = multiStateFrameLayoutAgendaList;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyHappeningNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyHappeningNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the flag below decides attachment; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_lobby_happening_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyHappeningNowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // The root needs no lookup and sets no id; a root that is not a FrameLayout throws
      // ClassCastException here, before either search.
      FrameLayout frameHappeningNow = (FrameLayout) rootView;

      // Lookups run in order, so if both children are missing the error names
      // multiStateFrameLayout_agenda_list and recycler_list is never searched.
      id = R.id.multiStateFrameLayout_agenda_list;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException, not the missing-view error.
      MultiStateFrameLayout multiStateFrameLayoutAgendaList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAgendaList == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentLobbyHappeningNowBinding((FrameLayout) rootView, frameHappeningNow,
          multiStateFrameLayoutAgendaList, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
