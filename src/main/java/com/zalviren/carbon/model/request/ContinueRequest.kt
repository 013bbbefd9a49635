package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Starts signing in with a provider: the backend answers whether it is a sign-in or a sign-up.
 */
data class ContinueRequest(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("token")
    val token: String?
)
