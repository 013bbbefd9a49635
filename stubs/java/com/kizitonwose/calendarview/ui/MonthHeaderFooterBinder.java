// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarMonth;

/**
 * Makes the container of a month header's (or footer's) view and binds a month to it.
 */
public interface MonthHeaderFooterBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarMonth month);
}
