/*
 * Passes a list of events through unchanged, typed as an Iterable for operators that expand a list
 * into single items.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import io.reactivex.rxjava3.functions.Function

internal object RealmEventsIdentity : Function<List<Event>, Iterable<Event>> {

    @Throws(Exception::class)
    override fun apply(realmEvents: List<Event>): Iterable<Event> {
        return realmEvents
    }
}
