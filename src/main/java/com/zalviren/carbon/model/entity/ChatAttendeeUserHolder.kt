package com.zalviren.carbon.model.entity

/**
 * The chat users found for a set of attendees; stopFetchingFromBackend is set when a part of the
 * lookup failed.
 */
class ChatAttendeeUserHolder {

    var chatAttendeeUserList: List<ChatAttendeeUser> = ArrayList()

    var isStopFetchingFromBackend: Boolean = false
}
