// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo AttendeeInfo, VolumeUpdate and SignalUpdate.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

/**
 * An attendee of the meeting.
 */
data class AttendeeInfo(val attendeeId: String, val externalUserId: String)

/**
 * An attendee's new volume.
 */
data class VolumeUpdate(val attendeeInfo: AttendeeInfo, val volumeLevel: VolumeLevel)

/**
 * An attendee's new signal strength.
 */
data class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: SignalStrength)
