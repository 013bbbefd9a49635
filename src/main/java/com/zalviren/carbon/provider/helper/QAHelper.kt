/*
 * Builds Firebase Realtime Database references for Q&A data below an event-scoped root node. There
 * is one path for a single QA item and one for the QA list of a session, live stream or component.
 */
package com.zalviren.carbon.provider.helper

import com.google.firebase.database.DatabaseReference

object QAHelper {
    @JvmStatic
    fun getQaItemDatabaseReference(
        databaseReferenceEventDependent: DatabaseReference,
        eventId: Long, qaId: Long
    ): DatabaseReference {
        // The item path is eventId/qa/qaId and is not nested under a session or component.
        return databaseReferenceEventDependent.child(eventId.toString())
            .child("qa")
            .child(qaId.toString())
    }

    @JvmStatic
    fun getQaListDatabaseReference(
        databaseReferenceEventDependent: DatabaseReference,
        eventId: Long,
        componentId: Long,
        sessionId: Long?,
        liveStreamId: Long?
    ): DatabaseReference {
        var qaDatabaseReference: DatabaseReference
        // Session wins over live stream, and live stream wins over component. For example,
        // sessionId 5 with liveStreamId 9 gives eventId/session/5/qa. A null, zero or negative id
        // falls through to the next branch.
        if (sessionId != null && sessionId > 0) {
            qaDatabaseReference = databaseReferenceEventDependent
                .child(eventId.toString())
                .child("session")
                .child(sessionId.toString())
                .child("qa")
        } else if (liveStreamId != null && liveStreamId > 0) {
            qaDatabaseReference = databaseReferenceEventDependent
                .child(eventId.toString())
                .child("live_stream")
                .child(liveStreamId.toString())
                .child("qa")
        } else {
            qaDatabaseReference = databaseReferenceEventDependent
                .child(eventId.toString())
                .child("component")
                .child(componentId.toString())
                .child("qa")
        }
        return qaDatabaseReference
    }
}
