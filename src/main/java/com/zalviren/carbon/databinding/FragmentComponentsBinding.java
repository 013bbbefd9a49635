/*
 * Binds the fragment_components layout to typed fields: a MultiStateFrameLayout root with a page
 * indicator, the FrameLayout around it and a RecyclerView. The inflate overloads load the layout
 * and pass the root to bind. bind looks up the two indicator views, then casts the root, then
 * looks up the RecyclerView, and builds the binding only when every view is present. Unlike the
 * other bindings, the root cast here comes after two lookups.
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
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentComponentsBinding implements ViewBinding {
  /**
   * Same object as multiStateFrameLayoutComponents; getRoot returns this one.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameCirclePageIndicator circlePageIndicator;

  @NonNull
  public final FrameLayout frameBottomIndicator;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutComponents;

  @NonNull
  public final RecyclerView recyclerComponents;

  /**
   * Private; bind reaches it only after the three child lookups have all returned non-null views.
   */
  private FragmentComponentsBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameCirclePageIndicator circlePageIndicator,
      @NonNull FrameLayout frameBottomIndicator,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutComponents,
      @NonNull RecyclerView recyclerComponents) {
    this.rootView = rootView;
    this.circlePageIndicator = circlePageIndicator;
    this.frameBottomIndicator = frameBottomIndicator;
    this.multiStateFrameLayoutComponents = multiStateFrameLayoutComponents;
    this.recyclerComponents = recyclerComponents;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root for bind. parent only contributes
    // layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // circle_page_indicator and frame_bottom_indicator are searched before the root is cast. So a
    // root missing either one fails with a NullPointerException naming that id, even if the root
    // is also of the wrong type. A wrong root type shows up as ClassCastException only after both
    // are found.
    missingId: {
      id = R.id.circle_page_indicator;
      FrameCirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.frame_bottom_indicator;
      FrameLayout frameBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomIndicator == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only the root's descendants.
      MultiStateFrameLayout multiStateFrameLayoutComponents = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_components;
      RecyclerView recyclerComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComponents == null) {
        break missingId;
      }

      return new FragmentComponentsBinding((MultiStateFrameLayout) rootView, circlePageIndicator,
          frameBottomIndicator, multiStateFrameLayoutComponents, recyclerComponents);
    }
    // id still holds the lookup that failed, so the message names the first missing view in search
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
