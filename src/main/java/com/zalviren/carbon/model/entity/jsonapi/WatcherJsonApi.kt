package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The viewer count of a stream after the user started watching it.
 */
@JsonApi(type = "watchers")
open class WatcherJsonApi : Resource() {

    @field:Json(name = "viewer_count")
    var viewerCount: Long? = 0

    @field:Json(name = "viewer_count_enabled")
    var viewerCountEnabled: Boolean? = false
}
