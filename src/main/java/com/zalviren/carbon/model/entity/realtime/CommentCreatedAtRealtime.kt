package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * The change note of a comment, with its post and its creation time (in seconds).
 */
open class CommentCreatedAtRealtime : RealTime() {

    @SerializedName("post_id")
    var postId: Long = -1

    @SerializedName("created_at")
    var createdAt: Long = 0
}
