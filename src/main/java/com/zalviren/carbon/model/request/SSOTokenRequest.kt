package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Exchanges an SSO sign-in for a Firebase custom token.
 */
data class SSOTokenRequest(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("token")
    var token: String? = null
)
