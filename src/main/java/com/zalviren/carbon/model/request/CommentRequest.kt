package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * The text of a new comment.
 */
data class CommentRequest(
    @SerializedName("caption")
    var caption: String? = null
)
