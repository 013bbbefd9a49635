// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.model.CalendarDay.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;
import java.util.Objects;

/**
 * A day cell of a month: its date and the month it belongs to.
 */
public final class CalendarDay {

    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    /**
     * The day of the month.
     */
    public int getDay() {
        return date.getDayOfMonth();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return date.equals(that.date) && owner == that.owner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, owner);
    }

    @Override
    public String toString() {
        return "CalendarDay { date = " + date + ", owner = " + owner + "}";
    }
}
