package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * The change note of a post's like count; id is the post's id.
 */
open class PostLike : RealTime() {

    @SerializedName("like_count")
    var likeCount: Long = 0
}
