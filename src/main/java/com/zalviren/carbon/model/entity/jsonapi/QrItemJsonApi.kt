/*
 * Holds one "qr_items" resource: the component and event it belongs to, with its code string; both
 * ids start at -1.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "qr_items")
open class QrItemJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "event_id")
    var eventId: Long = -1

    @field:Json(name = "code")
    var code: String? = null
}
