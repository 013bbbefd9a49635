package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

/**
 * The time metadata cue of an IVS stream: the stream time in milliseconds, null when absent.
 */
data class PlayerTimeMetadata(
    @SerializedName("total_milliseconds")
    val totalMillis: Double?
)
