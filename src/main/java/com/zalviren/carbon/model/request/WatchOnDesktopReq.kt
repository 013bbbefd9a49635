package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for the link to watch a session on a desktop to be mailed, with the user's timezone.
 */
data class WatchOnDesktopReq(
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("timezone")
    val timezone: String?
)
