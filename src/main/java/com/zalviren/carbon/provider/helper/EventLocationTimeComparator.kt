package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event

/**
 * Orders events by the start time of their location, each read in its own event's timezone.
 */
class EventLocationTimeComparator(private val order: Int) : Comparator<Event> {

    override fun compare(first: Event, second: Event): Int {
        val firstLocation = first.eventLocation
        val secondLocation = second.eventLocation
        // ASC_WITH_COMMUNITY: earliest first. A community may have no location; those come after
        // the ones with a location, and events that cannot be told apart by time go by name.
        val byTime = when {
            firstLocation != null && secondLocation != null ->
                EventHelper.compareEventStartTimes(firstLocation, secondLocation, false)
            firstLocation != null -> -1
            secondLocation != null -> 1
            else -> 0
        }
        return if (byTime != 0) byTime else (first.name ?: "").compareTo(second.name ?: "")
    }

    companion object {
        const val ASC_WITH_COMMUNITY = 0
    }
}
