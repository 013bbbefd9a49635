/*
 * Join payload that nests each wrapper under its own key, so the JSON reads {"Meeting":
 * {"Meeting": {...}}, "Attendee": {"Attendee": {...}}}.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class MeetingInfo constructor(
    @SerializedName("Meeting") @Json(name = "Meeting")
    val meetingResponse: ChimeMeetingResponse,
    @SerializedName("Attendee") @Json(name = "Attendee")
    val attendeeResponse: ChimeAttendeeResponse
)
