package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

/**
 * The LinkedIn OAuth access token and its lifetime in seconds.
 */
data class AccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long
)
