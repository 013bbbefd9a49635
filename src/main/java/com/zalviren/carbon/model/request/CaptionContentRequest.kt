package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for the captions of a recorded stream in a language.
 */
data class CaptionContentRequest(
    @SerializedName("streamable_type")
    val streamableType: String,
    @SerializedName("streamable_id")
    val streamableId: Long,
    @SerializedName("url")
    val url: String,
    @SerializedName("language")
    val language: String
)
