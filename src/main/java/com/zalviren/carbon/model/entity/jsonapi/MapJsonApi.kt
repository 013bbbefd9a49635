package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The regions of a map come as a relationship whose resources are in the document's included
 * list.
 */
@JsonApi(type = "maps")
open class MapJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "width")
    var width: Int = 0

    @field:Json(name = "height")
    var height: Int = 0

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    @field:Json(name = "regions")
    var regions: HasMany<RegionJsonApi>? = null

    val regionList: List<RegionJsonApi>
        get() {
            val document = document ?: return emptyList()
            return regions?.get(document).orEmpty()
        }
}
