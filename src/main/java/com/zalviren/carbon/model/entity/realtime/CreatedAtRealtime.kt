package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * The change note of a wall post, with the post's creation time (in seconds).
 */
open class CreatedAtRealtime : RealTime() {

    @SerializedName("created_at")
    var createdAt: Long = 0
}
