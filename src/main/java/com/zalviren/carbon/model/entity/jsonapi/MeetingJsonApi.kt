/*
 * Holds one "meetings" resource: its schedule, place and timezone, the two parties as source and
 * target ids, and whether it was responded to.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "meetings")
open class MeetingJsonApi : Resource() {

    @field:Json(name = "name")
    var name: String? = null

    /**
     * Starts at 0 when absent, as duration does; neither field states a unit here.
     */
    @field:Json(name = "start_time")
    var startTime: Long = 0

    @field:Json(name = "duration")
    var duration: Long = 0

    @field:Json(name = "location")
    var location: String? = null

    @field:Json(name = "timezone")
    var timezone: String? = null

    /**
     * sourceId and targetId both start at -1 when their attributes are absent.
     */
    @field:Json(name = "source_id")
    var sourceId: Long = -1

    @field:Json(name = "target_id")
    var targetId: Long = -1

    @field:Json(name = "conversation_id")
    var conversationId: String? = null

    @field:Json(name = "status")
    var status: String? = null

    @field:Json(name = "is_responded")
    var isResponded: Boolean = false
}
