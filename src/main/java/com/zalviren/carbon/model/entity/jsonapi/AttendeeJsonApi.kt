package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Group
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The profile of an attendee comes as a relationship whose resource is in the document's included
 * list.
 */
@JsonApi(type = "attendees")
open class AttendeeJsonApi : Resource() {

    @field:Json(name = "event_id")
    var eventId: Long = -1

    @field:Json(name = "status")
    var status: String? = null

    @field:Json(name = "visibility")
    var visibility: String? = null

    @field:Json(name = "groups")
    var groups: List<Group>? = null

    @field:Json(name = "group_ids")
    var groupIds: List<Long>? = null

    @field:Json(name = "profile")
    var profile: HasOne<ProfileJsonApi>? = null

    val profileJsonApi: ProfileJsonApi?
        get() {
            val document = document ?: return null
            return profile?.get(document)
        }
}
