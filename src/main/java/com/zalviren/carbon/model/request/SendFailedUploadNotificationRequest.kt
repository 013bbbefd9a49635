package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Tells the file uploader that the upload of a file failed, and why.
 */
data class SendFailedUploadNotificationRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("message")
    val message: String?
)
