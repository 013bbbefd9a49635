/*
 * Carries the two terms versions of a tos_versions resource, the socio one and the custom one,
 * each read into a TosVersion entity and null when the server omits it.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.TosVersion
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "tos_versions")
open class TosVersionsJsonApi : Resource() {

    @field:Json(name = "socio")
    var socio: TosVersion? = null

    @field:Json(name = "custom")
    var custom: TosVersion? = null
}
