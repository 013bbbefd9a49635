package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The block's own kind travels as the attribute "block_type", since "type" is the resource type.
 */
@JsonApi(type = "blocks")
open class LobbyBlockJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "is_active")
    var isActive: Boolean = true

    @field:Json(name = "block_type")
    var blockType: String? = null

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    @field:Json(name = "settings")
    var settings: LobbyBlockSettingsJsonApi? = null
}
