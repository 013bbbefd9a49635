package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * How a block content is shown, nested in the content resource (an attribute object, not a
 * resource of its own).
 */
class LobbyBlockContentDataJsonApi {

    @Json(name = "display_name")
    var displayName: String? = null

    @Json(name = "display_description")
    var displayDescription: String? = null

    @Json(name = "description_text")
    var descriptionText: String? = null

    @Json(name = "image_url")
    var imageUrl: String? = null

    @Json(name = "image_alt_text")
    var imageAltText: String? = null

    @Json(name = "image_is_decorative")
    var imageIsDecorative: Boolean? = false
}
