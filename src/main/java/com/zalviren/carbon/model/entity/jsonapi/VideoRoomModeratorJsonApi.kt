/*
 * Holds one moderator of a video room, with a user id that may be null and a profile id;
 * VideoRoomJsonApi finds these through its moderators relationship.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "video_room_moderators")
open class VideoRoomModeratorJsonApi : Resource() {

    @field:Json(name = "user_id")
    var userId: Long? = null

    @field:Json(name = "profile_id")
    var profileId: Long = -1
}
