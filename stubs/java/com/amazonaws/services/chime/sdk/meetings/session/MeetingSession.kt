// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.session.MeetingSession and DefaultMeetingSession.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

/**
 * A meeting the attendee takes part in, controlled through its audio-video facade.
 */
interface MeetingSession {
    val configuration: MeetingSessionConfiguration
    val logger: Logger
    val audioVideo: AudioVideoFacade
}

/**
 * A meeting session held on this device (the context and rendering context are not needed: nothing
 * is played or rendered). With no media servers to reach, the attendee is alone in
 * it: the facade reports the sessions, the attendee, its mute state and its own video tile, and no
 * one else joins.
 */
class DefaultMeetingSession @JvmOverloads constructor(
    override val configuration: MeetingSessionConfiguration,
    override val logger: Logger,
    context: Context,
    eglCoreFactory: EglCoreFactory = DefaultEglCoreFactory()
) : MeetingSession {

    override val audioVideo: AudioVideoFacade = DefaultAudioVideoFacade(configuration, logger)
}
