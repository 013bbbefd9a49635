package com.zalviren.carbon.view.videochat.base.grid.tile.layout

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant

/**
 * What a video tile fragment asks of the layout that shows one participant: the name and picture
 * while only audio runs, the video once a tile is bound.
 */
interface VideoChatTileLayoutView {

    /**
     * Returns false when there is no tile state.
     */
    fun updateVideoSize(tileState: VideoTileState?): Boolean

    fun updateVideoSize(width: Int, height: Int): Boolean

    fun bindParticipant(participant: VideoChatParticipant)

    fun bindVideo(tileState: VideoTileState?)

    fun onResume()

    fun removeVideo()

    fun setTileOwner(tileOwner: TileOwner)

    fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean?)

    fun updateMicrophoneStatus(isMuted: Boolean?)

    fun updateMirrorStatus()

    fun updateParticipantInfo(participant: VideoChatParticipant?)

    fun updateParticipantProperties()
}
