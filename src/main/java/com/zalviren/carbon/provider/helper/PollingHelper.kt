/*
 * Builds Firebase Realtime Database paths for polling data under an event. A polling node belongs
 * to a session, a live stream or a component, and the results path nests under it.
 */
package com.zalviren.carbon.provider.helper

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.database.DatabaseReference

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object PollingHelper {
    /**
     * Precedence is session, then live stream, then component. Null or non-positive ids are
     * skipped, so for example sessionId 0 and liveStreamId 7 give {eventId}/live_stream/7/polling.
     */
    @JvmStatic
    fun getComponentPollingReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long,
                                     componentId: Long, sessionId: Long?, liveStreamId: Long?): DatabaseReference {
        val reference: DatabaseReference
        if (sessionId != null && sessionId > 0) {
            reference = databaseReferenceEventDependent.child(eventId.toString()).child("session")
                    .child(sessionId.toString()).child("polling")
        } else if (liveStreamId != null && liveStreamId > 0) {
            reference = databaseReferenceEventDependent.child(eventId.toString()).child("live_stream")
                    .child(liveStreamId.toString()).child("polling")
        } else {
            reference = databaseReferenceEventDependent.child(eventId.toString()).child("component")
                    .child(componentId.toString()).child("polling")
        }
        return reference
    }

    @JvmStatic
    fun getPollingResultsReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long,
                                   componentId: Long, sessionId: Long?, liveStreamId: Long?): DatabaseReference {
        // Builds on the same precedence, so the results always sit under whichever polling node
        // the ids select.
        return getComponentPollingReference(databaseReferenceEventDependent, eventId, componentId, sessionId, liveStreamId)
                .child("poll_results")
    }
}
