package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The block's own kind travels as the attribute "block_type", since "type" is the resource type.
 * The contents that have no route of their own (a description's text, an image) come as the
 * "contents" relationship, whose resources are in the document's included list.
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

    @field:Json(name = "contents")
    var contents: HasMany<LobbyBlockContentJsonApi>? = null

    val contentList: List<LobbyBlockContentJsonApi>
        get() {
            val document = document ?: return emptyList()
            return contents?.get(document).orEmpty()
        }
}
