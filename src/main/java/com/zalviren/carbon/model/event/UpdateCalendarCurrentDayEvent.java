package com.zalviren.carbon.model.event;

import com.drarerex.frame.model.Day;

/**
 * Carries the day now selected in one of the agenda calendar views.
 */
public class UpdateCalendarCurrentDayEvent {

    private final Day currentDay;

    public UpdateCalendarCurrentDayEvent(Day currentDay) {
        this.currentDay = currentDay;
    }

    public Day getCurrentDay() {
        return currentDay;
    }
}
