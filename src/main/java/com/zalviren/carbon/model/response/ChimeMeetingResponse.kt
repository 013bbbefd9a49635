/*
 * Holds the meeting read from the "Meeting" key by either Gson or Moshi.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ChimeMeetingResponse(
    @SerializedName("Meeting") @Json(name = "Meeting")
    val meeting: IvsMeeting
)
