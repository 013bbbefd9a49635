package com.zalviren.carbon.model.entity

import com.drarerex.frame.model.BaseSelectableItem
import com.drarerex.frame.model.Day

/**
 * A day of the agenda's calendar strip; selection is active when the day has something to show.
 * Two items are the same when their days are.
 */
open class CalendarItem(val day: Day) : BaseSelectableItem() {

    override fun equals(other: Any?): Boolean {
        return other is CalendarItem && other.day == day
    }

    override fun hashCode(): Int {
        return day.hashCode()
    }
}
