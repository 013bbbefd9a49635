/*
 * Copies an event list into a new ArrayList, so later in-place changes such as sorting leave the
 * source list as it was.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import io.reactivex.rxjava3.functions.Function

internal object DependsTimeEventsCopy : Function<List<Event>, java.util.ArrayList<Event>> {

    @Throws(Exception::class)
    override fun apply(events: List<Event>): java.util.ArrayList<Event> {
        return java.util.ArrayList(events)
    }
}
