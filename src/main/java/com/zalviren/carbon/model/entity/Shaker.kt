package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * One shake in a shake room: who shook, and when (in chat-clock seconds).
 */
data class Shaker(
    @SerializedName("user")
    val user: ShakerUser?,
    @SerializedName("shaken_at")
    val shakenAt: Long
)
