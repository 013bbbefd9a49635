// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerdetector.ActiveSpeakerObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerdetector

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

/**
 * Hears who is speaking. Calls come on the main thread.
 */
interface ActiveSpeakerObserver {
    /**
     * Non-null to hear the attendees' scores as well (the stand-in tells them with each volume
     * change).
     */
    val scoreCallbackIntervalMs: Int?

    /**
     * The attendees speaking, loudest first.
     */
    fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>)

    fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>)
}
