/*
 * Builds meeting SDK session configurations from the backend's join responses, and creates the SDK
 * objects a meeting session needs. Each network method first resolves the shared service Single.
 * It then turns the service call's stream into a Single and maps the response through one private
 * converter. The two join methods turn a null configuration into an error in the stream, so
 * subscribers get one failure path. createMeetingSession takes an EglCoreFactory, which
 * createDefaultEglFactory can supply, together with a configuration from either join method. A
 * separate helper reports whether a ban timestamp is less than one minute old.
 */
package com.zalviren.carbon.provider.network.interactor.videochat

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.amazonaws.services.chime.sdk.meetings.session.MeetingFeatures
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.request.SendVideoChatRequest
import com.zalviren.carbon.model.response.JoinMeetingResponse
import com.zalviren.carbon.provider.network.service.VideoChatService
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Each request method flatMaps over videoChatServiceSingle, so the service is obtained inside
 * every call's stream.
 */
class VideoChatInteractorImpl(private val videoChatServiceSingle: Single<VideoChatService>) : VideoChatInteractor {

    private val TAG = VideoChatInteractorImpl::class.java.simpleName

    /**
     * Returns null instead of throwing when the response is null or any field access or
     * constructor call fails. The exception is only logged, so callers must treat null as failure.
     */
    private fun createSessionConfiguration(providerConfiguration: JoinMeetingResponse?): MeetingSessionConfiguration? {

        if (providerConfiguration != null) {
            try {
                val meetingInfo = providerConfiguration.joinInfo.meetingResponse.meeting
                val attendeeInfo = providerConfiguration.joinInfo.attendeeResponse.attendee

                // A missing MeetingFeatures falls back to a default instance, so a response
                // without features still yields a meeting.
                val meeting = Meeting(
                        meetingInfo.ExternalMeetingId,
                        meetingInfo.MediaPlacement,
                        meetingInfo.MediaRegion,
                        meetingInfo.MeetingId,
                        meetingInfo.MeetingFeatures ?: MeetingFeatures()
                )
                val meetingResponse = CreateMeetingResponse(meeting)
                val attendee = Attendee(
                        attendeeInfo.AttendeeId,
                        attendeeInfo.ExternalUserId,
                        attendeeInfo.JoinToken
                )
                val attendeeResponse = CreateAttendeeResponse(attendee)

                return MeetingSessionConfiguration(
                        meetingResponse,
                        attendeeResponse
                )
            } catch (e: Exception) {
                Logger.e(TAG, "Couldn't create MeetingSessionConfiguration from JoinMeetingResponse.", e)
            }
        }
        return null
    }

    override fun createDefaultEglFactory(): DefaultEglCoreFactory {
        return DefaultEglCoreFactory()
    }

    /**
     * Passes the configuration, logger, context and EGL factory straight through by name to the
     * SDK's default session.
     */
    override fun createMeetingSession(
            meetingConfiguration: MeetingSessionConfiguration,
            chimeLogger: ConsoleLogger,
            applicationContext: Context,
            eglCoreFactory: EglCoreFactory
    ): DefaultMeetingSession {
        return DefaultMeetingSession(
                configuration = meetingConfiguration,
                logger = chimeLogger,
                context = applicationContext,
                eglCoreFactory = eglCoreFactory
        )
    }

    override fun getVideoChatConfiguration(videoChatId: Long): Single<MeetingSessionConfiguration> {

        // singleOrError turns the service call's stream into a Single, which signals an error if
        // the stream is empty or emits more than one item.
        return videoChatServiceSingle
                .flatMap { videoChatDao ->
                    videoChatDao
                            .joinVideoChat(videoChatId = videoChatId)
                            .singleOrError()
                }
                .flatMap { joinVideoChatResponse ->

                    val configuration = createSessionConfiguration(joinVideoChatResponse.get().providerConfiguration)

                    // The reason for the failure is only in the converter's log. The
                    // RuntimeException carries just a generic message.
                    if (configuration != null) {
                        return@flatMap Single.just(configuration)
                    }
                    return@flatMap Single.error(
                            RuntimeException("Couldn't create video chat session configuration")
                    )
                }
    }

    override fun getVideoRoomVideoChatConfiguration(
            eventId: Long,
            componentId: Long,
            videoRoomId: Long
    ): Single<MeetingSessionConfiguration> {

        // Same pipeline as getVideoChatConfiguration, differing only in the join endpoint, its
        // three ids and the error message.
        return videoChatServiceSingle
                .flatMap { videoChatDao ->
                    videoChatDao
                            .joinVideoRoomVideoChat(eventId = eventId, componentId = componentId, videoRoomId = videoRoomId)
                            .singleOrError()
                }
                .flatMap { joinVideoChatResponse ->

                    val configuration = createSessionConfiguration(joinVideoChatResponse.get().providerConfiguration)

                    if (configuration != null) {
                        return@flatMap Single.just(configuration)
                    }
                    return@flatMap Single.error(
                            RuntimeException("Couldn't create video room session configuration")
                    )
                }
    }

    override fun hasBanIndicator(banTimestamp: Long): Boolean {
        // Example: with now at 100000 ms and a ban at 50000 ms, 50000 ms have elapsed, which is
        // under 60000, so this returns true. A ban timestamp in the future gives a negative
        // difference and also returns true.
        val timeElapsed = DateHelper.getNowMillis() -  banTimestamp
        val minute = 1000 * 60
        return timeElapsed < minute
    }

    override fun sendVideoChatRequest(conversation: Conversation): Completable {
        // The request carries the conversation id and all of its member ids exactly as the
        // conversation lists them.
        val request = SendVideoChatRequest(
                conversationId = conversation.id,
                userIds = conversation.memberIds
        )
        // ignoreElement discards the response body, so the Completable reports only completion or
        // the call's error.
        return videoChatServiceSingle
                .flatMap { videoChatDao ->
                    videoChatDao
                            .sendVideoChat(request)
                            .singleOrError()
                }
                .ignoreElement()
    }
}
