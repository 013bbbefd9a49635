/*
 * Binds the sponsor actions layout, a FlexboxLayout root holding two buttons, to typed fields.
 * inflate creates the root detached, optionally attaches it, and hands it to bind. bind finds both
 * buttons in order and fails naming the first one that is absent, so callers only ever receive a
 * binding with both buttons set.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutSponsorActionsBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final Button buttonInterested;

  @NonNull
  public final Button buttonSchedule;

  private LayoutSponsorActionsBinding(@NonNull FlexboxLayout rootView,
      @NonNull Button buttonInterested, @NonNull Button buttonSchedule) {
    this.rootView = rootView;
    this.buttonInterested = buttonInterested;
    this.buttonSchedule = buttonSchedule;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSponsorActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSponsorActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the FlexboxLayout itself, which bind casts. Attaching is a
    // separate step that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sponsor_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSponsorActionsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If button_interested is found but button_schedule is not, the
    // exception names button_schedule.
    missingId: {
      id = R.id.button_interested;
      Button buttonInterested = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterested == null) {
        break missingId;
      }

      id = R.id.button_schedule;
      Button buttonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonSchedule == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found. A root that is not a FlexboxLayout
      // throws ClassCastException rather than the missing-view error.
      return new LayoutSponsorActionsBinding((FlexboxLayout) rootView, buttonInterested,
          buttonSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
