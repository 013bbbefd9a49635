// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/**
 * A remote attendee's video that can be received.
 */
data class RemoteVideoSource(val attendeeId: String)
