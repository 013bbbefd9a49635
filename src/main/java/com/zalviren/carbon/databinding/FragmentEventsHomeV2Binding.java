/*
 * Binds the fragment_events_home_v2 layout into one object with a typed field for each required
 * view, so callers avoid repeated id lookups and casts. Callers can inflate the layout through
 * either inflate method, or pass an already inflated view to bind. Both routes end in bind, which
 * looks up each child id under the root and throws a NullPointerException naming the first id it
 * cannot find. The root itself fills frameEventsHomeOuter, so that field and getRoot return the
 * same FrameLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentEventsHomeV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; after bind it is the same object as
   * frameEventsHomeOuter.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final FrameLayout frameCommunities;

  @NonNull
  public final FrameLayout frameCurrentAndUpcomingEvents;

  /**
   * Not found by id: bind assigns the cast root view here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout frameEventsHomeOuter;

  @NonNull
  public final FrameLayout framePastEvents;

  @NonNull
  public final LinearLayout linearSearchContainer;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventsHome;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshEvents;

  @NonNull
  public final TextView textSearch;

  private FragmentEventsHomeV2Binding(@NonNull FrameLayout rootView, @NonNull CardView cardSearch,
      @NonNull FrameLayout frameCommunities, @NonNull FrameLayout frameCurrentAndUpcomingEvents,
      @NonNull FrameLayout frameEventsHomeOuter, @NonNull FrameLayout framePastEvents,
      @NonNull LinearLayout linearSearchContainer,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventsHome,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshEvents,
      @NonNull TextView textSearch) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.frameCommunities = frameCommunities;
    this.frameCurrentAndUpcomingEvents = frameCurrentAndUpcomingEvents;
    this.frameEventsHomeOuter = frameEventsHomeOuter;
    this.framePastEvents = framePastEvents;
    this.linearSearchContainer = linearSearchContainer;
    this.multiStateFrameLayoutEventsHome = multiStateFrameLayoutEventsHome;
    this.scrollView = scrollView;
    this.swipeRefreshEvents = swipeRefreshEvents;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // from the parent without adding the view. The add happens below only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_events_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate routes end here, so a layout missing a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentEventsHomeV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the id
    // that failed, and full success returns from inside the block. For example, if scrollView is
    // absent, the checks from cardSearch through multiStateFrameLayout_events_home pass, id is
    // R.id.scrollView at the break, and the message names that resource.
    missingId: {
      id = R.id.cardSearch;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.frameCommunities;
      FrameLayout frameCommunities = ViewBindings.findChildViewById(rootView, id);
      if (frameCommunities == null) {
        break missingId;
      }

      id = R.id.frameCurrentAndUpcomingEvents;
      FrameLayout frameCurrentAndUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (frameCurrentAndUpcomingEvents == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException here instead of reaching the missing-id message.
      FrameLayout frameEventsHomeOuter = (FrameLayout) rootView;

      id = R.id.framePastEvents;
      FrameLayout framePastEvents = ViewBindings.findChildViewById(rootView, id);
      if (framePastEvents == null) {
        break missingId;
      }

      id = R.id.linearSearchContainer;
      LinearLayout linearSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchContainer == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_events_home;
      MultiStateFrameLayout multiStateFrameLayoutEventsHome = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutEventsHome == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshEvents;
      SwipeRefreshLayout swipeRefreshEvents = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshEvents == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      return new FragmentEventsHomeV2Binding((FrameLayout) rootView, cardSearch, frameCommunities,
          frameCurrentAndUpcomingEvents, frameEventsHomeOuter, framePastEvents, linearSearchContainer,
          multiStateFrameLayoutEventsHome, scrollView, swipeRefreshEvents, textSearch);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
