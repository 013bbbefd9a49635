/*
 * Holds one "banners" resource as Moshi reads it; each field takes the attribute named in its
 * annotation and keeps its initial value when that attribute is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "banners")
open class BannerJsonApi : Resource() {

    @field:Json(name = "event_id")
    var eventId: Long = -1

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "picture_alt_text")
    var pictureAltText: String? = null

    /**
     * Nullable though it starts false, so an explicit JSON null leaves null here, and readers must
     * treat null apart from false.
     */
    @field:Json(name = "picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    @field:Json(name = "target_type")
    var targetType: String? = null

    @field:Json(name = "target_id")
    var targetId: Long = -1

    @field:Json(name = "target_url")
    var targetUrl: String? = null

    @field:Json(name = "web_platform")
    var webPlatform: String? = null

    @field:Json(name = "forward_data")
    var forwardData: Boolean = false

    @field:Json(name = "order_value")
    var orderValue: Int = 0
}
