package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The tokens that open the caption / text-to-speech server-sent event streams of a stream. An
 * empty instance stands for a failed request.
 */
@JsonApi(type = "sse_tokens")
open class StreamSseTokenJsonApi : Resource() {

    @field:Json(name = "token")
    var token: String? = null

    @field:Json(name = "token_secondary")
    var tokenSecondary: String? = null
}
