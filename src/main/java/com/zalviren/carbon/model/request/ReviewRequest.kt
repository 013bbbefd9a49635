package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName
import com.zalviren.carbon.model.entity.Review

/**
 * The app review of the user.
 */
data class ReviewRequest(
    @SerializedName("review")
    val review: Review
)
