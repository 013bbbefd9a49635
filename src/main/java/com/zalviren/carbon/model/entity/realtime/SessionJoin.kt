package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * The change note of a session's attendee count; id is the session's id.
 */
open class SessionJoin : RealTime() {

    @SerializedName("attendee_count")
    var attendeeCount: Long = 0
}
