package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The posts of a wall the user has reported, liked and commented on.
 */
@JsonApi(type = "wall_attendee_specifics")
open class WallAttendeeSpecificJsonApi : Resource() {

    @field:Json(name = "reported_post_ids")
    var reportedPostIds: Array<String> = emptyArray()

    @field:Json(name = "liked_post_ids")
    var likedPostIds: Array<String> = emptyArray()

    @field:Json(name = "commented_post_ids")
    var commentedPostIds: Array<String> = emptyArray()
}
