// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.model.CalendarMonth.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;
import java.util.List;

/**
 * A month as the calendar shows it: its week rows of day cells.
 */
public final class CalendarMonth {

    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    public int getMonth() {
        return yearMonth.getMonthValue();
    }

    /**
     * Equal by yearMonth alone here; the library also compares the first and last day cells.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarMonth && yearMonth.equals(((CalendarMonth) o).yearMonth);
    }

    @Override
    public int hashCode() {
        return yearMonth.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarMonth { yearMonth = " + yearMonth + " }";
    }
}
