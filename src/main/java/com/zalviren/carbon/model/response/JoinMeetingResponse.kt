/*
 * Top-level join reply, where the "JoinInfo" key holds the meeting and attendee pair.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class JoinMeetingResponse(
    @SerializedName("JoinInfo") @Json(name = "JoinInfo")
    val joinInfo: MeetingInfo
)
