// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerpolicy ActiveSpeakerPolicy and DefaultActiveSpeakerPolicy.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerpolicy

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

/**
 * Scores how much an attendee is speaking (0 for not at all).
 */
interface ActiveSpeakerPolicy {
    fun calculateScore(attendeeInfo: AttendeeInfo, volume: VolumeLevel): Double
}

/**
 * The score is the volume, from 0 (muted or silent) to 1 (high).
 */
class DefaultActiveSpeakerPolicy : ActiveSpeakerPolicy {
    override fun calculateScore(attendeeInfo: AttendeeInfo, volume: VolumeLevel): Double =
        volume.value.coerceAtLeast(0) / VolumeLevel.High.value.toDouble()
}
