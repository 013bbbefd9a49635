// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus.
package com.amazonaws.services.chime.sdk.meetings.session

/**
 * Why a session started or stopped.
 */
data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode?)

enum class MeetingSessionStatusCode(val value: Int) {
    OK(0),
    Left(1)
}
