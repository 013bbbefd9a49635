package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Updates the user: its push token.
 */
data class UpdateUserRequest(
    @SerializedName("notification_key")
    var notificationKey: String? = null
)
