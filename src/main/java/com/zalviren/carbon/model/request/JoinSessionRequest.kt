package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Joins or leaves a session; the reminder time in seconds is sent only when joining with a
 * reminder option.
 */
data class JoinSessionRequest(
    @SerializedName("joined")
    var joined: Boolean? = null,
    @SerializedName("reminder_time")
    var reminderTime: Int? = null
)
