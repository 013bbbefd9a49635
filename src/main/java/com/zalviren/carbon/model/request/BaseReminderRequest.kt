package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * The reminder time in seconds before the start, or the no-reminder value.
 */
data class BaseReminderRequest(
    @SerializedName("reminder_time")
    val reminderTime: Int
)
