package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * A star rating, whether it is anonymous, and the review text (null when reviews are off).
 */
data class BaseRateRequest(
    @SerializedName("rating")
    var rating: Int? = null,
    @SerializedName("rating_anonymous")
    var ratingAnonymous: Boolean? = null,
    @SerializedName("review")
    var review: String? = null
)
