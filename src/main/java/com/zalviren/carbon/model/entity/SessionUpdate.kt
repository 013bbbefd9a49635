package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * A session whose times changed, as a push notification lists it (times in seconds).
 */
class SessionUpdate {

    var id: Long = -1

    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0
}
