package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks to connect with a user.
 */
data class AddConnectionRequest(
    @SerializedName("user_id")
    val userId: Long
)
