// Stand-in for the Amazon Chime SDK join responses (com.amazonaws.services.chime.sdk.meetings.session: CreateMeetingResponse, Meeting, MediaPlacement, MeetingFeatures, CreateAttendeeResponse, Attendee).
package com.amazonaws.services.chime.sdk.meetings.session

/**
 * The meeting part of a join response. Property names are the response's JSON keys.
 */
data class CreateMeetingResponse(val Meeting: Meeting)

data class Meeting(
    val ExternalMeetingId: String?,
    val MediaPlacement: MediaPlacement,
    val MediaRegion: String,
    val MeetingId: String,
    val MeetingFeatures: MeetingFeatures = MeetingFeatures()
)

/**
 * The media servers' urls.
 */
data class MediaPlacement(
    val AudioFallbackUrl: String,
    val AudioHostUrl: String,
    val SignalingUrl: String,
    val TurnControlUrl: String,
    val EventIngestionUrl: String? = null
)

/**
 * The meeting's optional features; none is read.
 */
class MeetingFeatures

/**
 * The attendee part of a join response.
 */
data class CreateAttendeeResponse(val Attendee: Attendee)

data class Attendee(
    val AttendeeId: String,
    val ExternalUserId: String,
    val JoinToken: String
)
