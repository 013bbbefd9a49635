/*
 * Binds the item_calendar layout, whose LinearLayout root is exposed twice: through getRoot and as
 * the linearRoot field. bind casts the root before looking up the two TextViews. A root of another
 * type therefore fails with ClassCastException before any check for absent IDs.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textWeekDay;

  private ItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearRoot,
      @NonNull TextView textDay, @NonNull TextView textWeekDay) {
    this.rootView = rootView;
    this.linearRoot = linearRoot;
    this.textDay = textDay;
    this.textWeekDay = textWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // linearRoot is the root view itself, so it is cast directly instead of searched for, since
    // findChildViewById only searches below the root.
    LinearLayout linearRoot = (LinearLayout) rootView;

    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_week_day;
      TextView textWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (textWeekDay == null) {
        break missingId;
      }

      // rootView and linearRoot are the same object, so both fields refer to one LinearLayout.
      return new ItemCalendarBinding((LinearLayout) rootView, linearRoot, textDay, textWeekDay);
    }
    // id holds text_day or text_week_day, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
