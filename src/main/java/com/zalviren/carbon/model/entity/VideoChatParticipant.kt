package com.zalviren.carbon.model.entity

import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.drarerex.frame.model.BaseSelectableItem

/**
 * A tile of the video chat grid: an attendee of the meeting with its video tile, its audio and
 * content state, and the cell it is laid out in. Dummy participants only pad the grid. Two
 * participants are the same when their attendee ids are; the selected one is the active speaker.
 */
class VideoChatParticipant @JvmOverloads constructor(
    val attendeeId: String,
    var attendeeInfo: AttendeeInfo? = null,
    var user: User? = null,
    var tileState: VideoTileState? = null,
    var isMuted: Boolean = false,
    var isContentActive: Boolean = false,
    val videoChatCell: VideoChatCell = VideoChatCell()
) : BaseSelectableItem() {

    /**
     * The tile fragment listening to this participant's changes, if one is shown.
     */
    var videoChatCallback: VideoChatCallback? = null
        private set

    fun setVideoChatCallback(videoChatCallback: VideoChatCallback?) {
        this.videoChatCallback = videoChatCallback
    }

    /**
     * True while this participant's tile shows the local front camera, which is drawn mirrored.
     */
    var isMirrored: Boolean = false

    var cellWidth: Int
        get() = videoChatCell.width
        set(value) {
            videoChatCell.width = value
        }

    var cellHeight: Int
        get() = videoChatCell.height
        set(value) {
            videoChatCell.height = value
        }

    val isDummy: Boolean
        get() = videoChatCell.isDummy

    val isScreenShareDummy: Boolean
        get() = videoChatCell.isScreenShareDummy

    fun setScreenShareDummy(isScreenShareDummy: Boolean) {
        videoChatCell.isScreenShareDummy = isScreenShareDummy
    }

    override fun equals(other: Any?): Boolean {
        return other is VideoChatParticipant && other.attendeeId == attendeeId
    }

    override fun hashCode(): Int {
        return attendeeId.hashCode()
    }

    override fun toString(): String {
        return "VideoChatParticipant{attendeeId=$attendeeId, user=$user, isMuted=$isMuted, " +
                "isContentActive=$isContentActive, cell=$videoChatCell}"
    }

    /**
     * The app user behind a meeting attendee, as the attendee's external user id names it.
     */
    data class User(
        val userId: String,
        val profileId: String,
        val fullName: String?,
        val profilePicture: String?
    )
}
