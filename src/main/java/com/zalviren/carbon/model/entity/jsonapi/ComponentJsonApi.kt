/*
 * Holds one "components" resource as Moshi reads it, including a settings object read straight
 * into the Settings entity as an attribute rather than as a related resource.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Settings
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "components")
open class ComponentJsonApi : Resource() {

    @field:Json(name = "event_id")
    var eventId: Long = -1

    @field:Json(name = "type_id")
    var typeId: Int = -1

    /**
     * Unlike typeId this has no -1 default: it stays null when no feature type id is sent.
     */
    @field:Json(name = "feature_type_id")
    var featureTypeId: Int? = null

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "picture_alt_text")
    var pictureAltText: String? = null

    @field:Json(name = "picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    @field:Json(name = "settings")
    var settings: Settings? = null
}
