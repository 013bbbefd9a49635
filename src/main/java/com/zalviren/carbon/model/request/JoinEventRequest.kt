package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Joins an event, with its passphrase when it has one.
 */
data class JoinEventRequest(
    @SerializedName("passphrase")
    var passphrase: String? = null
)
