/*
 * Exposes the video room's moderator id arrays so that the grid presenter can check which
 * participants are moderators.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragmentView

interface VideoRoomVideoChatGridFragmentView : BaseVideoChatGridFragmentView<TextureRenderView> {
    val moderatorIds: LongArray

    val moderatorUserIds: LongArray
}
