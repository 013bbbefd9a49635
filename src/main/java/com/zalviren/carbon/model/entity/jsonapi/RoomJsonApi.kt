package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The shake room of a place.
 */
@JsonApi(type = "rooms")
open class RoomJsonApi : Resource() {

    @field:Json(name = "room_id")
    var roomId: String? = null
}
