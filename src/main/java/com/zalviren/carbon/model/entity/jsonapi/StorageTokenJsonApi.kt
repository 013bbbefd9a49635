package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * A token for the file uploader.
 */
@JsonApi(type = "storage_tokens")
open class StorageTokenJsonApi : Resource() {

    @field:Json(name = "token")
    var token: String = ""
}
