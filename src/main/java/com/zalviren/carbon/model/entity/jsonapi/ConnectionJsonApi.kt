package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import com.zalviren.carbon.model.entity.Exchange
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * A connection with another user; the resource id is that user's id. The other user and the
 * events both attend come as relationships whose resources are in the document's included list.
 */
@JsonApi(type = "connections")
open class ConnectionJsonApi : Resource() {

    /**
     * "pending" or "accepted".
     */
    @field:Json(name = "status")
    var status: String? = null

    @field:Json(name = "source_id")
    var sourceId: Long = -1

    @field:Json(name = "target_id")
    var targetId: Long = -1

    /**
     * In seconds.
     */
    @field:Json(name = "connected_at")
    var connectedAt: Long = 0

    @field:Json(name = "note")
    var note: String? = null

    @field:Json(name = "bookmark")
    var isBookmark: Boolean = false

    /**
     * The notes the user took about this connection, one per event.
     */
    @field:Json(name = "exchanges")
    var exchanges: List<Exchange>? = null

    @field:Json(name = "events_together")
    var eventsTogether: HasMany<EventJsonApi>? = null

    @field:Json(name = "user")
    var user: HasOne<UserJsonApi>? = null

    /**
     * The events both users attend found in the document; empty when there are none.
     */
    val eventsTogetherList: List<EventJsonApi>
        get() {
            val document = document ?: return emptyList()
            return eventsTogether?.get(document).orEmpty()
        }

    /**
     * The other user, or null when the document does not hold it.
     */
    val userJsonApi: UserJsonApi?
        get() {
            val document = document ?: return null
            return user?.get(document)
        }
}
