package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * A message to an attendee.
 */
data class ContactRequest(
    @SerializedName("message")
    val message: String?
)
