/*
 * Holds the attendee read from the "Attendee" key by either Gson or Moshi.
 */
package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ChimeAttendeeResponse(
    @SerializedName("Attendee") @Json(name = "Attendee")
    val attendee: IvsAttendee
)
