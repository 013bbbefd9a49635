// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.video VideoTileState and VideoPauseState.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/**
 * A video tile: whose video it shows and its size.
 */
data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    var videoStreamContentWidth: Int,
    var videoStreamContentHeight: Int,
    var pauseState: VideoPauseState,
    val isLocalTile: Boolean
) {
    val isContent: Boolean = attendeeId.endsWith("#content")
}

enum class VideoPauseState(val value: Int) {
    Unpaused(0),
    PausedByUserRequest(1),
    PausedForPoorConnection(2)
}
