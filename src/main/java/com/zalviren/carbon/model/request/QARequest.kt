package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * A question for a Q&A, asked anonymously or not.
 */
data class QARequest(
    @SerializedName("message")
    val message: String?,
    @SerializedName("anonymous")
    val anonymous: Boolean
)
