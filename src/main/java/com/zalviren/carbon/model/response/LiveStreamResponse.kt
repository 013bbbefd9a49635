/*
 * Live stream lookup reply; liveStream is nullable, so the "live_stream" key may be absent.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.LiveStream
import com.google.gson.annotations.SerializedName

data class LiveStreamResponse(
    @SerializedName("live_stream")
    val liveStream: LiveStream?,
) : BaseResponse()
