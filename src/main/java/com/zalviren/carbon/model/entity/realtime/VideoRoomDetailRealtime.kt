package com.zalviren.carbon.model.entity.realtime

import com.zalviren.carbon.model.entity.VideoRoom
import com.google.gson.annotations.SerializedName

/**
 * The change note of a video room, carrying the room as it is now.
 */
open class VideoRoomDetailRealtime : RealTime() {

    @SerializedName("video_room")
    var videoRoom: VideoRoom? = null
}
