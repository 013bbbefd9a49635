/*
 * Binds the agenda-day layout, a LinearLayout root with a date strip and a frame for a nested
 * list; inflate builds it and bind fetches both children, throwing if either is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.HorizontalDateView;

public final class FragmentAgendaDayBinding implements ViewBinding {
  /**
   * The root has no ID-based field of its own; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAgendaDayListNest;

  @NonNull
  public final HorizontalDateView horizontalDateView;

  private FragmentAgendaDayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameAgendaDayListNest,
      @NonNull HorizontalDateView horizontalDateView) {
    this.rootView = rootView;
    this.frameAgendaDayListNest = frameAgendaDayListNest;
    this.horizontalDateView = horizontalDateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agenda_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaDayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Either lookup can break out; frame_agenda_day_list_nest is checked first, so it is the one
    // reported when both are absent.
    missingId: {
      id = R.id.frame_agenda_day_list_nest;
      FrameLayout frameAgendaDayListNest = ViewBindings.findChildViewById(rootView, id);
      if (frameAgendaDayListNest == null) {
        break missingId;
      }

      id = R.id.horizontal_date_view;
      HorizontalDateView horizontalDateView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDateView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after both lookups
      // succeed.
      return new FragmentAgendaDayBinding((LinearLayout) rootView, frameAgendaDayListNest,
          horizontalDateView);
    }
    // getResourceName gives the readable name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
