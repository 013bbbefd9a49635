/*
 * Mirrors a user document of the chat's Firestore users collection. The PropertyName annotations
 * on getters and setters map each Kotlin property to its snake_case field. Every property has a
 * default, so Firestore can build the object through the no-argument constructor. fromUser builds
 * one from a User for a single attendee.
 */
package com.zalviren.carbon.model.entity

import com.google.firebase.firestore.PropertyName

/**
 * A user as the chat's Firestore users collection keeps it: the profile fields chats show and
 * the attendees (one per event) the user is.
 */
class ChatAttendeeUser {

    @get:PropertyName("id")
    @set:PropertyName("id")
    var id: Long = -1

    @get:PropertyName("profile_id")
    @set:PropertyName("profile_id")
    var profileId: Long = -1

    @get:PropertyName("firebase_id")
    @set:PropertyName("firebase_id")
    var firebaseId: String? = null

    @get:PropertyName("first_name")
    @set:PropertyName("first_name")
    var firstName: String? = null

    @get:PropertyName("last_name")
    @set:PropertyName("last_name")
    var lastName: String? = null

    @get:PropertyName("picture_url")
    @set:PropertyName("picture_url")
    var pictureUrl: String? = null

    @get:PropertyName("title")
    @set:PropertyName("title")
    var title: String? = null

    @get:PropertyName("company")
    @set:PropertyName("company")
    var company: String? = null

    @get:PropertyName("attendee_ids")
    @set:PropertyName("attendee_ids")
    var attendeeIds: List<Long> = ArrayList()

    companion object {
        /**
         * The chat user for a user who is the given attendee.
         */
        @JvmStatic
        fun fromUser(attendeeId: Long, user: User): ChatAttendeeUser {
            val profile = user.profile
            return ChatAttendeeUser().apply {
                id = user.id
                firebaseId = user.uid
                // Without a profile, profileId stays -1 and the name, picture, title and company
                // stay null.
                if (profile != null) {
                    profileId = profile.id
                    firstName = profile.firstName
                    lastName = profile.lastName
                    pictureUrl = profile.pictureUrl
                    title = profile.title
                    company = profile.company
                }
                // Holds only the given attendee id, so 42 gives [42] even if the user is an
                // attendee of other events.
                attendeeIds = arrayListOf(attendeeId)
            }
        }
    }
}
