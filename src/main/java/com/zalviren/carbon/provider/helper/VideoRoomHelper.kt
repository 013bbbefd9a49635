package com.zalviren.carbon.provider.helper

import com.google.firebase.database.DatabaseReference

/**
 * This class contains the methods related to video room
 */
object VideoRoomHelper {

    /**
     * Get video room detail reference
     */
    fun getVideoRoomDetailReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long): DatabaseReference {
        // Path is the event id, then "video_room_detail". For example, event 42 gives
        // 42/video_room_detail.
        return databaseReferenceEventDependent.child(eventId.toString()).child("video_room_detail")
    }

    /**
     * Get video room reference
     */
    fun getVideoRoomReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long): DatabaseReference {
        // Sibling of the detail node under the same event id key.
        return databaseReferenceEventDependent.child(eventId.toString()).child("video_room")
    }
}
