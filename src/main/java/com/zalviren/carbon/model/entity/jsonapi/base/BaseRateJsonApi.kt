package com.zalviren.carbon.model.entity.jsonapi.base

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The rating summary of a session or an item after the user rated it.
 */
@JsonApi(type = "rates")
open class BaseRateJsonApi : Resource() {

    @field:Json(name = "average_rating")
    var averageRating: Float = 0f

    @field:Json(name = "rating_count")
    var ratingCount: Long = 0
}
