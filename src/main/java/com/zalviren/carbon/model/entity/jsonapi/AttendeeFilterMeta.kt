package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * The meta of the attendee filter list: how many attendees the user has bookmarked.
 */
class AttendeeFilterMeta {

    @Json(name = "favorite_count")
    var favoriteCount: Int = 0
}
