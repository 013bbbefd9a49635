// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

/**
 * How loud an attendee is (Muted when the microphone is off).
 */
enum class VolumeLevel(val value: Int) {
    Muted(-1),
    NotSpeaking(0),
    Low(1),
    Medium(2),
    High(3)
}
