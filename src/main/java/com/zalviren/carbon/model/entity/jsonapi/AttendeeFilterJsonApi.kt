package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * How many attendees of an event share one set of groups; the group id -1 stands for no group.
 */
@JsonApi(type = "attendee_filters")
open class AttendeeFilterJsonApi : Resource() {

    @field:Json(name = "count")
    var count: Int = 0

    @field:Json(name = "group_ids")
    var filteredGroupIdList: List<Long> = ArrayList()
}
