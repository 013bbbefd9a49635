/*
 * Maps one session resource of a JSON:API document onto plain attribute fields, while speakers,
 * video rooms and region stay as relationship references. The three read-only properties at the
 * end resolve those references against the document the resource was parsed into. They give
 * results only once the resource is attached to a document, and before that they yield an empty
 * list or null. The stream live and replay settings arrive as nested attribute objects rather than
 * as relationships.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Track
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The speakers, video rooms and room of a session come as relationships whose resources are in
 * the document's included list.
 */
@JsonApi(type = "sessions")
open class SessionJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "overview")
    var overview: String? = null

    @field:Json(name = "info")
    var info: String? = null

    @field:Json(name = "start_time")
    var startTime: Long = 0

    @field:Json(name = "end_time")
    var endTime: Long = 0

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    @field:Json(name = "capacity")
    var capacity: Int = 0

    @field:Json(name = "attendee_count")
    var attendeeCount: Long = 0

    @field:Json(name = "average_rating")
    var averageRating: Float = 0f

    @field:Json(name = "rating_count")
    var ratingCount: Long = 0

    @field:Json(name = "is_stream_enabled")
    var isStreamEnabled: Boolean = false

    /**
     * Both stream fields are nested objects read into StreamInnerDataJsonApi, need no document
     * lookup, and are null unless the server sends one.
     */
    @field:Json(name = "stream_live_data")
    var streamLiveData: StreamInnerDataJsonApi? = null

    @field:Json(name = "stream_replay_data")
    var streamReplayData: StreamInnerDataJsonApi? = null

    @field:Json(name = "is_chat_enabled")
    var isChatEnabled: Boolean = false

    @field:Json(name = "is_qa_enabled")
    var isQaEnabled: Boolean = false

    @field:Json(name = "is_polling_enabled")
    var isPollingEnabled: Boolean = false

    @field:Json(name = "is_custom_tab_enabled")
    var isCustomTabEnabled: Boolean = false

    /**
     * Custom tabs and tracks are inline attribute arrays read straight into entity classes, not
     * relationships, so they need no document lookup.
     */
    @field:Json(name = "custom_tabs")
    var customTabs: List<CustomTab>? = null

    @field:Json(name = "tracks")
    var tracks: List<Track>? = null

    @field:Json(name = "item_ids")
    var itemIds: List<Long>? = null

    @field:Json(name = "property_groups")
    var propertyGroups: List<PropertyGroupJsonApi>? = null

    @field:Json(name = "speakers")
    var speakers: HasMany<ItemJsonApi>? = null

    @field:Json(name = "video_rooms")
    var videoRooms: HasMany<VideoRoomJsonApi>? = null

    @field:Json(name = "region")
    var region: HasOne<RegionJsonApi>? = null

    /**
     * The speaker items found in the document; empty when there are none.
     */
    val speakerList: List<ItemJsonApi>
        get() {
            // Without a document the relationship cannot be resolved, so the getter returns an
            // empty list instead of failing; orEmpty on the next line covers a missing
            // relationship or a null result.
            val document = document ?: return emptyList()
            return speakers?.get(document).orEmpty()
        }

    val videoRoomList: List<VideoRoomJsonApi>
        get() {
            val document = document ?: return emptyList()
            return videoRooms?.get(document).orEmpty()
        }

    /**
     * Unlike the two list getters, this one returns null both when no document is attached and
     * when the session has no region relationship.
     */
    val regionJsonApi: RegionJsonApi?
        get() {
            val document = document ?: return null
            return region?.get(document)
        }
}
