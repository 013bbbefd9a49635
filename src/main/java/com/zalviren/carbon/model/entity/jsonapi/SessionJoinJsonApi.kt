package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The session's attendee count after the user joined or left it.
 */
@JsonApi(type = "session_joins")
open class SessionJoinJsonApi : Resource() {

    @field:Json(name = "attendee_count")
    var attendeeCount: Long = 0
}
