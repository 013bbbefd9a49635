package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Property
import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * A property group nested in a session or item resource (an attribute object, not a resource of
 * its own).
 */
class PropertyGroupJsonApi {

    @Json(name = "id")
    var id: Long = -1

    @Json(name = "name")
    var name: String? = null

    @Json(name = "properties")
    var properties: List<Property>? = null
}
