/*
 * Grid presenter for the video room. It decides whether a participant is a moderator by comparing
 * the participant's numeric user id with the moderatorUserIds array on the attached view.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenterImpl
import com.google.gson.Gson

@StabilityInferred(parameters = 1)
class VideoRoomVideoChatGridPresenterImpl(
    gson: Gson,
    videoChatInteractor: VideoChatInteractor
) :
    BaseVideoChatGridPresenterImpl<TextureRenderView>(gson, videoChatInteractor),
    VideoRoomVideoChatGridPresenter {
    override fun checkModerator(videoChatParticipant: VideoChatParticipant): Boolean {
        // Any view that does not implement the video room view interface makes every participant a
        // non-moderator.
        return if (view is VideoRoomVideoChatGridFragmentView) {
            val moderatorUserIds = (view as VideoRoomVideoChatGridFragmentView).moderatorUserIds
            // A null user, a null id or a non-numeric id becomes -1, so such a participant counts
            // as a moderator only if -1 is in the array.
            moderatorUserIds.contains(videoChatParticipant.user?.userId?.toLongOrNull() ?: -1L)
        } else {
            false
        }
    }
}
