/*
 * Attendee join data with no annotations, so the JSON keys must match these capitalized property
 * names.
 */
package com.zalviren.carbon.model.response

data class IvsAttendee(
    val AttendeeId: String,
    val ExternalUserId: String,
    val JoinToken: String
)
