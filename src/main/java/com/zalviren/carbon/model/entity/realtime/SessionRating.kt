package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * The change note of a session's rating summary; id is the session's id.
 */
open class SessionRating : RealTime() {

    @SerializedName("average_rating")
    var averageRating: Float = 0f

    @SerializedName("rating_count")
    var ratingCount: Long = 0
}
