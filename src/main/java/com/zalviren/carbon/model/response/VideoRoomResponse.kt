/*
 * Backend answer carrying one video room, which may be null.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.VideoRoom

data class VideoRoomResponse(val videoRoom: VideoRoom?) : BaseResponse()
