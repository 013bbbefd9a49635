/*
 * Compares two events by the start times of their locations through
 * EventHelper.compareEventStartTimes, passing isPastOrder through to choose the direction.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import kotlin.jvm.functions.Function2

internal class EventStartComparator(private val isPastOrder: Boolean) : Function2<Event, Event, Int> {

    override fun invoke(o1: Event, o2: Event): Int {
        val eventLocationOne = o1.eventLocation
        val eventLocationTwo = o2.eventLocation

        // When either event has no location, the pair compares as equal (0).
        return if (eventLocationOne != null && eventLocationTwo != null) {
            EventHelper.compareEventStartTimes(eventLocationOne, eventLocationTwo, isPastOrder)
        } else 0
    }
}
