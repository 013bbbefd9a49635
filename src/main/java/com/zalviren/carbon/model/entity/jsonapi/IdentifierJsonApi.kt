package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The user's refer identifier.
 */
@JsonApi(type = "identifiers")
open class IdentifierJsonApi : Resource() {

    @field:Json(name = "identifier")
    var identifier: String? = null
}
