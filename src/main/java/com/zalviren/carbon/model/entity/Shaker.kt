package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * A shake of a shake room: the user who shook and when (in chat-clock seconds).
 */
data class Shaker(
    @SerializedName("user")
    val user: ShakerUser?,
    @SerializedName("shaken_at")
    val shakenAt: Long
)
