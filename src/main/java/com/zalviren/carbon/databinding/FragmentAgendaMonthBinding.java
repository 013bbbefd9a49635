/*
 * Binds the views of the fragment_agenda_month layout, a LinearLayout root holding a CalendarView
 * and two included sub-layouts, into typed fields. Either inflate overload inflates the layout and
 * forwards the root to bind. bind looks up each required child by id, wraps the two included views
 * in their own bindings, and calls the private constructor only once all three are found. A
 * missing child stops bind with a NullPointerException naming the first absent id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentAgendaMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LayoutCalendarDatePickerBinding layoutCalendarDatePicker;

  @NonNull
  public final LayoutAgendaMonthLegendBinding legendLayout;

  @NonNull
  public static FragmentAgendaMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and without layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind works on the lone root; a given parent only supplies
    // layout params. attachToParent true needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_agenda_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentAgendaMonthBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView,
      @NonNull LayoutCalendarDatePickerBinding layoutCalendarDatePicker,
      @NonNull LayoutAgendaMonthLegendBinding legendLayout) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.layoutCalendarDatePicker = layoutCalendarDatePicker;
    this.legendLayout = legendLayout;
  }

  @NonNull
  public static FragmentAgendaMonthBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.layoutCalendarDatePicker;
      View layoutCalendarDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDatePicker == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding object rather than stored here as a bare
      // View.
      LayoutCalendarDatePickerBinding binding_layoutCalendarDatePicker = LayoutCalendarDatePickerBinding.bind(layoutCalendarDatePicker);

      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      LayoutAgendaMonthLegendBinding binding_legendLayout = LayoutAgendaMonthLegendBinding.bind(legendLayout);

      // The cast throws ClassCastException, not the missing-view error, if the layout's root is
      // not a LinearLayout.
      return new FragmentAgendaMonthBinding((LinearLayout) rootView, calendarView,
          binding_layoutCalendarDatePicker, binding_legendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
