/*
 * Binds the fragment_happening_now layout, a FrameLayout root with a multi-state container and a
 * RecyclerView, into a typed holder. Inflation ends in bind, which casts the root and looks up the
 * two child ids in order. It throws a NullPointerException naming the first one that is missing.
 * frameHappeningNow is the root itself, the same object getRoot returns.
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

public final class FragmentHappeningNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameHappeningNow;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgendaList;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentHappeningNowBinding(@NonNull FrameLayout rootView,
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
  public static FragmentHappeningNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHappeningNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the add below happens only on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_happening_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHappeningNowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast, not looked up, so a root of another type fails with ClassCastException before either
      // child search.
      FrameLayout frameHappeningNow = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_agenda_list;
      MultiStateFrameLayout multiStateFrameLayoutAgendaList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAgendaList == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentHappeningNowBinding((FrameLayout) rootView, frameHappeningNow,
          multiStateFrameLayoutAgendaList, recyclerList);
    }
    // Only two lookups can break out, so the message names multiStateFrameLayout_agenda_list or
    // recycler_list, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
