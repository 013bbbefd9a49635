/*
 * Wraps the version attribute of a version check response in a Version entity, which is null when
 * the response carries none.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Version
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "version_checks")
open class VersionCheckJsonApi : Resource() {

    @field:Json(name = "version")
    var version: Version? = null
}
