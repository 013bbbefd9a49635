package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Likes (true) or unlikes (false) a post.
 */
data class LikeRequest(
    @SerializedName("liked")
    var liked: Boolean? = null
)
