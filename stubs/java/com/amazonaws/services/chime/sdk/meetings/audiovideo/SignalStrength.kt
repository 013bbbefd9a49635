// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

/**
 * An attendee's connection quality.
 */
enum class SignalStrength(val value: Int) {
    None(0),
    Low(1),
    High(2)
}
