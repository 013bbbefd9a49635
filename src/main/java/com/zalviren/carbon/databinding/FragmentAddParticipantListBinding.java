/*
 * Binds the add-participant screen: a MultiStateFrameLayout root holding a search field, a
 * participant count label, the participant list and a done button. inflate builds the tree and
 * bind checks each required child in turn. A returned binding therefore has every field set, and
 * an absent view surfaces as an exception naming its ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAddParticipantListBinding implements ViewBinding {
  /**
   * Also stored in multiStateFrameLayoutParticipantList; both fields name one object.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutParticipantList;

  @NonNull
  public final RecyclerView recyclerParticipantList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textParticipantCount;

  /**
   * Only bind calls this, after every argument has been found.
   */
  private FragmentAddParticipantListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FloatingActionButton fabDone,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutParticipantList,
      @NonNull RecyclerView recyclerParticipantList, @NonNull SearchView searchView,
      @NonNull TextView textParticipantCount) {
    this.rootView = rootView;
    this.fabDone = fabDone;
    this.multiStateFrameLayoutParticipantList = multiStateFrameLayoutParticipantList;
    this.recyclerParticipantList = recyclerParticipantList;
    this.searchView = searchView;
    this.textParticipantCount = textParticipantCount;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.fragment_add_participant_list, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddParticipantListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order and the first failure wins: if fab_done and search_view are both
    // absent, the message names fab_done.
    missingId: {
      id = R.id.fab_done;
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      // The root holds this ID, so it comes from a cast; findChildViewById would not find the root
      // itself.
      MultiStateFrameLayout multiStateFrameLayoutParticipantList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_participant_list;
      RecyclerView recyclerParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParticipantList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_participant_count;
      TextView textParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (textParticipantCount == null) {
        break missingId;
      }

      return new FragmentAddParticipantListBinding((MultiStateFrameLayout) rootView, fabDone,
          multiStateFrameLayoutParticipantList, recyclerParticipantList, searchView,
          textParticipantCount);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
