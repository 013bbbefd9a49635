/*
 * Holds one "announcements" resource as Moshi reads it, each field bound to the snake_case
 * attribute named in its annotation.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "announcements")
open class AnnouncementJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "title")
    var title: String? = null

    @field:Json(name = "body")
    var body: String? = null

    /**
     * Starts at 0, not -1 like the ids, so an absent time reads as zero.
     */
    @field:Json(name = "post_time")
    var postTime: Long = 0

    @field:Json(name = "target_type")
    var targetType: String? = null

    /**
     * Pairs with targetType and keeps -1 when no target id is sent.
     */
    @field:Json(name = "target_id")
    var targetId: Long = -1

    @field:Json(name = "url")
    var url: String? = null

    @field:Json(name = "web_platform")
    var webPlatform: String? = null
}
