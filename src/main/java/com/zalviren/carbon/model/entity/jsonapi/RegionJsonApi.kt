/*
 * Holds one "regions" resource; its map shapes come as a nested list and its sessions and items as
 * plain id lists, not relationships, so no document is needed to read them.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.MapRegion
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "regions")
open class RegionJsonApi : Resource() {

    @field:Json(name = "event_id")
    var eventId: Long = -1

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "map_regions")
    var mapRegions: List<MapRegion>? = null

    @field:Json(name = "session_ids")
    var sessionIds: List<Long>? = null

    @field:Json(name = "item_ids")
    var itemIds: List<Long>? = null
}
