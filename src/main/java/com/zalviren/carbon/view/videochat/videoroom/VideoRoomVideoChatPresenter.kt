/*
 * Presenter contract for the video room: join using the room ids and a re-fetch flag, and post
 * updated attendee lists.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenter

interface VideoRoomVideoChatPresenter :
    BaseVideoChatPresenter<VideoRoomVideoChatFragmentView> {
    fun joinVideoChat(
        eventId: Long,
        componentId: Long,
        videoRoomId: Long,
        shouldFetchVideoRoomAgain: Boolean
    )

    fun postParticipantListUpdateEvent(participantList: ArrayList<AttendeeItem>)
}
