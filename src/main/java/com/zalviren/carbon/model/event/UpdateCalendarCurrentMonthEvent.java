package com.zalviren.carbon.model.event;

import java.time.YearMonth;

/**
 * Carries the month now selected in the year view of the agenda calendar.
 */
public class UpdateCalendarCurrentMonthEvent {

    private final YearMonth currentMonth;

    public UpdateCalendarCurrentMonthEvent(YearMonth currentMonth) {
        this.currentMonth = currentMonth;
    }

    public YearMonth getCurrentMonth() {
        return currentMonth;
    }
}
