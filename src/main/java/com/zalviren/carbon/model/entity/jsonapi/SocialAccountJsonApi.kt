/*
 * Holds one social account resource of a JSON:API document: the component it belongs to, a numeric
 * type id and a free-text detail, all read as attributes.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "social_accounts")
open class SocialAccountJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "type_id")
    var typeId: Int = -1

    @field:Json(name = "detail")
    var detail: String? = null
}
