/*
 * Holds a web item resource: the component it belongs to, its name, the url to open, its web
 * platform, and a forwardData flag that is false unless the server sets it.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "web_items")
open class WebItemJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "url")
    var url: String? = null

    @field:Json(name = "web_platform")
    var webPlatform: String? = null

    @field:Json(name = "forward_data")
    var forwardData: Boolean = false
}
