/*
 * Swaps an event for the copy EventHelper.updateEventDetailFromRealm returns, and keeps the
 * original event when that call yields null.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import io.reactivex.rxjava3.functions.Function

internal object EventDetailRefresher : Function<Event, Event> {

    @Throws(Exception::class)
    override fun apply(event: Event): Event {
        val eventDetailFromRealm = EventHelper.updateEventDetailFromRealm(event)

        return eventDetailFromRealm ?: event
    }
}
