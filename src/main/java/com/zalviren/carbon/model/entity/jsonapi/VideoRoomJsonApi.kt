/*
 * Maps a video room resource whose attributes are plain fields, while participants and moderators
 * are relationship references. The two getters at the end resolve those references against the
 * attached document and convert the found resources into VideoRoomParticipant and
 * VideoRoomModerator entities. Before the room is attached to a document, they return null.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.VideoRoomModerator
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The participants and moderators of a room come as relationships whose resources are in the
 * document's included list.
 */
@JsonApi(type = "video_rooms")
open class VideoRoomJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "description")
    var description: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "picture_alt_text")
    var pictureAltText: String? = null

    /**
     * Nullable despite its false default, so an explicit null in the JSON reaches callers.
     */
    @field:Json(name = "picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    @field:Json(name = "capacity")
    var capacity: Int? = null

    /**
     * "enabled" or "disabled".
     */
    @field:Json(name = "status")
    var status: String = "enabled"

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    @field:Json(name = "is_full")
    var full: Boolean = false

    @field:Json(name = "participants")
    var participants: HasMany<VideoRoomParticipantJsonApi>? = null

    @field:Json(name = "moderators")
    var moderators: HasMany<VideoRoomModeratorJsonApi>? = null

    val videoRoomParticipants: List<VideoRoomParticipant>?
        get() {
            // A detached room yields null here, where SessionJsonApi yields an empty list; a
            // missing relationship is turned into an empty list before conversion, so only the
            // missing document gives null.
            val document = document ?: return null
            return VideoRoomParticipant.fromJsonApi(participants?.get(document).orEmpty())
        }

    val videoRoomModerators: List<VideoRoomModerator>?
        get() {
            val document = document ?: return null
            return VideoRoomModerator.fromJsonApi(moderators?.get(document).orEmpty())
        }
}
