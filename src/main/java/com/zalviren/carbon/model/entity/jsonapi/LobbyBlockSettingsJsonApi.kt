package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * The settings nested in a block resource (an attribute object, not a resource of its own).
 */
class LobbyBlockSettingsJsonApi {

    /**
     * "carousel" or "grid".
     */
    @Json(name = "view_type")
    var viewType: String? = null

    @Json(name = "event_status_visibility")
    var eventStatusVisibility: String? = null

    @Json(name = "event_location_visible")
    var eventLocationVisible: Boolean? = null
}
