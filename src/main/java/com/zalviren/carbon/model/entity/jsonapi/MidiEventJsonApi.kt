/*
 * Holds event attributes that Moshi reads into fields by their JSON names. The class carries no
 * @JsonApi type of its own and is open. Location, app settings and groups arrive as nested
 * attribute objects rather than as related resources, so reading them needs no document.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.EventApp
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.Group
import com.squareup.moshi.Json
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The event attributes the event lists use. The "events" resources themselves read into
 * [EventJsonApi], which extends this class.
 */
open class MidiEventJsonApi : Resource() {

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "picture_alt_text")
    var pictureAltText: String? = null

    /**
     * Nullable with a false start, so null appears here only when the JSON sends an explicit null.
     */
    @field:Json(name = "picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    @field:Json(name = "event_type")
    var eventType: String? = null

    @field:Json(name = "gathering_type")
    var gatheringType: String? = null

    @field:Json(name = "event_location")
    var eventLocation: EventLocation? = null

    @field:Json(name = "event_app")
    var eventApp: EventApp? = null

    @field:Json(name = "groups")
    var groups: List<Group>? = null
}
