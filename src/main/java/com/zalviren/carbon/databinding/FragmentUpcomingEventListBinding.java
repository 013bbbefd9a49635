/*
 * Binds the upcoming event list layout: a MultiStateFrameLayout root holding a RatioLayout, a
 * RecyclerView and a title TextView, all required. inflate builds the tree and passes it to bind.
 * bind looks up the children in a fixed order, stopping at the first absent one with an exception
 * that names it. A returned binding therefore has every field set.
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
import com.drarerex.frame.provider.widget.RatioLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentUpcomingEventListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventList;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final TextView textListTitle;

  private FragmentUpcomingEventListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventList,
      @NonNull RatioLayout ratioLayout, @NonNull RecyclerView recyclerEventList,
      @NonNull TextView textListTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutEventList = multiStateFrameLayoutEventList;
    this.ratioLayout = ratioLayout;
    this.recyclerEventList = recyclerEventList;
    this.textListTitle = textListTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies layout params while attach stays false. A separate addView follows only
    // when attachToRoot is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upcoming_event_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingEventListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is also exposed as multiStateFrameLayoutEventList, so both fields hold the same
      // view. A root of another type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutEventList = (MultiStateFrameLayout) rootView;

      // Lookups run as ratio layout, then recycler, then title. If both the recycler and the title
      // are absent, the error names only the recycler, because id is overwritten just before each
      // lookup.
      id = R.id.ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventList == null) {
        break missingId;
      }

      id = R.id.text_list_title;
      TextView textListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textListTitle == null) {
        break missingId;
      }

      return new FragmentUpcomingEventListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutEventList, ratioLayout, recyclerEventList, textListTitle);
    }
    // The message reports the first view in the lookup order that was not found, resolved from its
    // id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
