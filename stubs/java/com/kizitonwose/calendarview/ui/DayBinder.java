// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.ui.DayBinder.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/**
 * Makes the container of a day cell's view and binds a day to it.
 */
public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
