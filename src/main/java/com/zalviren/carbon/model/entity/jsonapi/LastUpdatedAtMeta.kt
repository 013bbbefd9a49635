package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * The meta of a list fetched for its changes: the time of the newest change it holds.
 */
class LastUpdatedAtMeta {

    @Json(name = "last_updated_at")
    var lastUpdatedAt: Long = 0
}
