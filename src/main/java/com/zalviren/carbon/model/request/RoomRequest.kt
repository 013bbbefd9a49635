package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for the shake room of a place.
 */
data class RoomRequest(
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null
)
