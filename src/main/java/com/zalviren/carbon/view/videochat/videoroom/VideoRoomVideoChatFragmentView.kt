/*
 * View contract for the video room screen: read-only event and room ids plus a callback that
 * refreshes moderators.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragmentView

interface VideoRoomVideoChatFragmentView : BaseVideoChatFragmentView {
    val eventId: Long?
    val videoRoomId: Long?
    fun updateVideoRoomDetails(videoRoom: VideoRoom)
}
