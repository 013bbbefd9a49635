package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * The terms of service and privacy policy versions the user has seen; null for one not shown.
 */
data class UserTosVersionsRequest(
    @SerializedName("tos_version")
    val tosVersion: String?,
    @SerializedName("privacy_version")
    val privacyVersion: String?
)
