package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

/**
 * The file uploader's answer to a failed upload: the title and message to show.
 */
data class UploadFailInfoResponse(
    @SerializedName("info")
    val info: Info?
) {
    data class Info(
        @SerializedName("title")
        val title: String,
        @SerializedName("message")
        val message: String
    )
}
