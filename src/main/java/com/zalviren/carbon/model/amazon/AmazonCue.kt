package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

/**
 * The viewer count metadata cue of an IVS stream: the count and whether it is shown.
 */
data class AmazonCue(
    @SerializedName("viewer_count")
    val viewerCount: Long,
    @SerializedName("viewer_count_enabled")
    val isViewerCountEnabled: Boolean
)
