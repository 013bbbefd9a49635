/*
 * Returns the given event list unchanged, typed as an Iterable so it can feed an operator that
 * expands a list into single items.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

internal object DependsTimeEventsIdentity : Function<ArrayList<Event>, Iterable<Event>> {

    @Throws(Exception::class)
    override fun apply(events: ArrayList<Event>): Iterable<Event> {
        return events
    }
}
