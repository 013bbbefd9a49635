package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.drarerex.frame.provider.widget.OnAsyncGetter
import java.time.LocalDate

/**
 * Hands the day binder the date to mark as today. The date is fixed when the calendar is set up,
 * so a change of day shows only after the next setup.
 */
class DayBinder(private val today: LocalDate) : OnAsyncGetter<LocalDate, Void> {

    override fun onGet(): LocalDate {
        return today
    }
}
