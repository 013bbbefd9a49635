/*
 * Meeting details keyed by the capitalized property names, reusing Chime SDK types; only
 * ExternalMeetingId and MeetingFeatures are nullable.
 */
package com.zalviren.carbon.model.response

import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.MeetingFeatures

data class IvsMeeting(
    val ExternalMeetingId: String?,
    val MediaPlacement: MediaPlacement,
    val MediaRegion: String,
    val MeetingId: String,
    val MeetingFeatures: MeetingFeatures?
)
