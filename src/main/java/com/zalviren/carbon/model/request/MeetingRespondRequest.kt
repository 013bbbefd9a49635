package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Accepts (true) or declines (false) a meeting.
 */
data class MeetingRespondRequest(
    @SerializedName("accept")
    var accept: Boolean? = null
)
