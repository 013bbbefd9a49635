package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of R.layout.activity_home. The MultiStateFrameLayout root contains the bottom
 * navigation view, the divider and the pager.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameBottomNavigationView bottomNavigationView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutHome;

  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final DynamicViewPager viewPagerHome;

  /**
   * Inflates a new instance of {@link ActivityHomeBinding}, but does not attach to a parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityHomeBinding}.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityHomeBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityHomeBinding}.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent.
    View view = inflater.inflate(R.layout.activity_home, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityHomeBinding}.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break the exception names the first missing view. The
    // check order is navigation view, then divider, then pager.
    missingId: {
      id = R.id.bottom_navigation_view;
      FrameBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // This step needs no lookup because the field is the root itself. It leaves id unchanged and
      // throws ClassCastException if the root is of another type.
      MultiStateFrameLayout multiStateFrameLayoutHome = (MultiStateFrameLayout) rootView;

      id = R.id.view_bottom_divider;
      // The divider is typed as a plain View, so any view class carrying this ID passes.
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_pager_home;
      DynamicViewPager viewPagerHome = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHome == null) {
        break missingId;
      }

      // rootView and multiStateFrameLayoutHome are passed the same object.
      return new ActivityHomeBinding((MultiStateFrameLayout) rootView, bottomNavigationView,
          multiStateFrameLayoutHome, viewBottomDivider, viewPagerHome);
    }
    // This is reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityHomeBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameBottomNavigationView bottomNavigationView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutHome, @NonNull View viewBottomDivider,
      @NonNull DynamicViewPager viewPagerHome) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.multiStateFrameLayoutHome = multiStateFrameLayoutHome;
    this.viewBottomDivider = viewBottomDivider;
    this.viewPagerHome = viewPagerHome;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }
}
