/*
 * Binds the agenda year item layout, whose root is a MultiStateFrameLayout containing the imported
 * CalendarView, a FrameLayout and a View. Both inflate methods end in bind, which looks up the
 * three children by id in a fixed order, uses the cast root for the msflItemAgendaYear field, and
 * passes everything to the private constructor. The first missing child stops the lookups and
 * throws with its resource name.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.kizitonwose.calendarview.CalendarView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class ItemAgendaYearBinding implements ViewBinding {
  /**
   * The same object as msflItemAgendaYear, since bind casts the one root view for both fields.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final CalendarView calendarMonth;

  @NonNull
  public final FrameLayout frameCalendarMonth;

  @NonNull
  public final MultiStateFrameLayout msflItemAgendaYear;

  @NonNull
  public final View viewFocus;

  private ItemAgendaYearBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull CalendarView calendarMonth, @NonNull FrameLayout frameCalendarMonth,
      @NonNull MultiStateFrameLayout msflItemAgendaYear, @NonNull View viewFocus) {
    this.rootView = rootView;
    this.calendarMonth = calendarMonth;
    this.frameCalendarMonth = frameCalendarMonth;
    this.msflItemAgendaYear = msflItemAgendaYear;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgendaYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgendaYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_agenda_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgendaYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_month;
      CalendarView calendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.frame_calendar_month;
      FrameLayout frameCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (frameCalendarMonth == null) {
        break missingId;
      }

      // A cast, not a lookup, placed between two lookups: it leaves id untouched and throws
      // ClassCastException if the root is not a MultiStateFrameLayout.
      MultiStateFrameLayout msflItemAgendaYear = (MultiStateFrameLayout) rootView;

      id = R.id.view_focus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      return new ItemAgendaYearBinding((MultiStateFrameLayout) rootView, calendarMonth,
          frameCalendarMonth, msflItemAgendaYear, viewFocus);
    }
    // Example: with calendar_month and frame_calendar_month present but view_focus absent, id
    // holds R.id.view_focus, and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
