/*
 * Binds the month-day cell layout: a FrameLayout root with a TextView and a View below it. Both
 * inflate methods end in bind, which finds the two children by id in order, text first and circle
 * second, and throws with the resource name of the first one that is missing.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemAgendaMonthDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exOneDayText;

  @NonNull
  public final View viewBottomCircle;

  private ItemAgendaMonthDayBinding(@NonNull FrameLayout rootView, @NonNull TextView exOneDayText,
      @NonNull View viewBottomCircle) {
    this.rootView = rootView;
    this.exOneDayText = exOneDayText;
    this.viewBottomCircle = viewBottomCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgendaMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgendaMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below, and only when requested.
    View root = inflater.inflate(R.layout.item_agenda_month_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgendaMonthDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // exOneDayText is the resource id exactly as it is spelled, unlike the snake_case id used
      // for the second view.
      id = R.id.exOneDayText;
      TextView exOneDayText = ViewBindings.findChildViewById(rootView, id);
      if (exOneDayText == null) {
        break missingId;
      }

      id = R.id.view_bottom_circle;
      View viewBottomCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomCircle == null) {
        break missingId;
      }

      return new ItemAgendaMonthDayBinding((FrameLayout) rootView, exOneDayText, viewBottomCircle);
    }
    // Example: if exOneDayText is found but view_bottom_circle is not, id holds
    // R.id.view_bottom_circle, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
