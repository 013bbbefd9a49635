/*
 * Splits call setup into steps. A MeetingSessionConfiguration is fetched as a Single, either by
 * video chat id or by event, component and room ids. It is then handed, with a logger, a context
 * and an EGL factory, to createMeetingSession, which builds the DefaultMeetingSession
 * synchronously.
 */
package com.zalviren.carbon.provider.network.interactor.videochat

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.zalviren.carbon.model.chatkit.Conversation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Video calls and video rooms: joining a call, building its meeting session and the ban window.
 */
interface VideoChatInteractor {

    /**
     * Returns the concrete DefaultEglCoreFactory, which createMeetingSession accepts through its
     * EglCoreFactory parameter.
     */
    fun createDefaultEglFactory(): DefaultEglCoreFactory

    fun createMeetingSession(
            meetingConfiguration: MeetingSessionConfiguration,
            chimeLogger: ConsoleLogger,
            applicationContext: Context,
            eglCoreFactory: EglCoreFactory
    ): DefaultMeetingSession

    fun getVideoChatConfiguration(videoChatId: Long): Single<MeetingSessionConfiguration>

    fun getVideoRoomVideoChatConfiguration(
            eventId: Long,
            componentId: Long,
            videoRoomId: Long
    ): Single<MeetingSessionConfiguration>

    /**
     * A plain Boolean check on a timestamp rather than an Rx source, so it runs on the caller's
     * thread.
     */
    fun hasBanIndicator(banTimestamp: Long): Boolean

    /**
     * Completes with no value; the request is addressed by the whole Conversation rather than by
     * an id.
     */
    fun sendVideoChatRequest(conversation: Conversation): Completable
}
