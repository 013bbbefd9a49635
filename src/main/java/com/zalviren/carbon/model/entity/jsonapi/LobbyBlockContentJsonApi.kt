package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * One entry of a lobby block. What it shows (an item, a session or a live stream) comes as the
 * "contentable" relationship, whose resource is in the document's included list.
 */
@JsonApi(type = "block_contents")
open class LobbyBlockContentJsonApi : Resource() {

    @field:Json(name = "block_id")
    var blockId: Long = -1

    @field:Json(name = "contentable_id")
    var contentableId: Long? = null

    /**
     * "Item", "Session" or "LiveStream".
     */
    @field:Json(name = "contentable_type")
    var contentableType: String? = null

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    @field:Json(name = "data")
    var data: LobbyBlockContentDataJsonApi? = null

    @field:Json(name = "contentable")
    var contentable: HasOne<Resource>? = null

    private val contentableResource: Resource?
        get() {
            val document = document ?: return null
            return contentable?.get(document)
        }

    val blockItemJsonApi: ItemJsonApi?
        get() = contentableResource as? ItemJsonApi

    val blockSessionRelation: SessionJsonApi?
        get() = contentableResource as? SessionJsonApi

    val blockLiveStreamJsonApi: LiveStreamJsonApi?
        get() = contentableResource as? LiveStreamJsonApi
}
