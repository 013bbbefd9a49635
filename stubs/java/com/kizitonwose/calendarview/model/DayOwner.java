// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.model.DayOwner.
package com.kizitonwose.calendarview.model;

/**
 * The month a day cell belongs to: the month shown, or the one before or after it (the days that
 * fill the first and last week rows).
 */
public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
