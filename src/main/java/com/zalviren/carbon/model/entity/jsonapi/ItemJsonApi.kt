/*
 * Holds one "items" resource: plain attributes, nested attribute objects (stream data, categories,
 * property groups) and two relationships. The relationship fields hold only references;
 * videoRoomList and regionJsonApi resolve them against the document the resource was read from,
 * and give an empty list or null when no document is attached.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniItemJsonApiModel
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi

/**
 * Json format: json:api
 *
 * The video rooms and the room of an item come as relationships whose resources are in the
 * document's included list.
 */
@JsonApi(type = "items")
open class ItemJsonApi : BaseMiniItemJsonApiModel() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "info")
    var info: String? = null

    @field:Json(name = "overview")
    var overview: String? = null

    @field:Json(name = "cover_url")
    var coverUrl: String? = null

    @field:Json(name = "url")
    var url: String? = null

    @field:Json(name = "web_platform")
    var webPlatform: String? = null

    @field:Json(name = "outcome")
    var outcome: String? = null

    @field:Json(name = "content_type")
    var contentType: String? = null

    /**
     * Stays 0f without the attribute, just as ratingCount stays 0, so a zero average with a zero
     * count means no rating data was sent.
     */
    @field:Json(name = "average_rating")
    var averageRating: Float = 0f

    @field:Json(name = "rating_count")
    var ratingCount: Long = 0

    @field:Json(name = "meeting_link")
    var meetingLink: String? = null

    @field:Json(name = "meeting_link_button_title")
    var meetingLinkButtonTitle: String? = null

    @field:Json(name = "meeting_web_platform")
    var meetingWebPlatform: String? = null

    @field:Json(name = "is_contact_email_exist")
    var isContactEmailExist: Boolean = false

    @field:Json(name = "contact_email_button_title")
    var contactEmailButtonTitle: String? = null

    @field:Json(name = "booth_size")
    var boothSize: String? = null

    @field:Json(name = "is_chat_enabled")
    var isChatEnabled: Boolean = false

    @field:Json(name = "stream_data")
    var streamData: StreamInnerDataJsonApi? = null

    @field:Json(name = "categories")
    var categories: List<Category>? = null

    @field:Json(name = "item_ids")
    var itemIds: List<Long>? = null

    @field:Json(name = "session_ids")
    var sessionIds: List<Long>? = null

    @field:Json(name = "property_groups")
    var propertyGroups: List<PropertyGroupJsonApi>? = null

    /**
     * Holds references only; read the rooms through videoRoomList, not through this field.
     */
    @field:Json(name = "video_rooms")
    var videoRooms: HasMany<VideoRoomJsonApi>? = null

    @field:Json(name = "region")
    var region: HasOne<RegionJsonApi>? = null

    val videoRoomList: List<VideoRoomJsonApi>
        get() {
            // Without an attached document the references cannot be resolved, so an empty list is
            // returned instead of null.
            val document = document ?: return emptyList()
            // orEmpty turns a missing relationship or a null result of get into an empty list, so
            // this getter never returns null.
            return videoRooms?.get(document).orEmpty()
        }

    val regionJsonApi: RegionJsonApi?
        get() {
            // Same guard as videoRoomList, but a single region has no empty form, so null is
            // returned.
            val document = document ?: return null
            return region?.get(document)
        }
}
