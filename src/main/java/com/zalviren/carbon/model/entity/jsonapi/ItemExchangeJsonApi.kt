/*
 * Holds one "item_exchanges" resource; the class is open, and ItemExchangeRateJsonApi extends it
 * by adding a link to the rating summary.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The user's state for one item.
 */
@JsonApi(type = "item_exchanges")
open class ItemExchangeJsonApi : Resource() {

    @field:Json(name = "item_id")
    var itemId: Long = -1

    @field:Json(name = "bookmark")
    var isBookmark: Boolean = false

    @field:Json(name = "note")
    var note: String? = null

    /**
     * Stays 0f when the attribute is absent, so a zero here cannot be told apart from a missing
     * rating.
     */
    @field:Json(name = "rating")
    var rating: Float = 0f

    @field:Json(name = "review")
    var review: String? = null

    @field:Json(name = "is_rating_anonymous")
    var isRatingAnonymous: Boolean = false
}
