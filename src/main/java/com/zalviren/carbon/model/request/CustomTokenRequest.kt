package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Exchanges an external sign-in for a Firebase custom token.
 */
data class CustomTokenRequest(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("token")
    var token: String? = null
)
