package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * The change note of a post's comment count; id is the post's id.
 */
open class PostComment : RealTime() {

    @SerializedName("comment_count")
    var commentCount: Long = 0
}
