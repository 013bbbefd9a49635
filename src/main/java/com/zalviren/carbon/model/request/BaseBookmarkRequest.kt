package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Adds (true) or removes (false) a bookmark.
 */
data class BaseBookmarkRequest(
    @SerializedName("bookmark")
    val isBookmark: Boolean
)
