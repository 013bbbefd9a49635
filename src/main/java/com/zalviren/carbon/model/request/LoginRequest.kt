package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Signs in with a provider token, with the push token.
 */
data class LoginRequest(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("provider")
    var provider: String? = null,
    @SerializedName("notification_key")
    var notificationKey: String? = null
)
