/*
 * Holds one participant of a video room: a user id, an optional profile id and a picture url. Here
 * the profile id is the nullable one, the reverse of VideoRoomModeratorJsonApi.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "video_room_participants")
open class VideoRoomParticipantJsonApi : Resource() {

    @field:Json(name = "user_id")
    var userId: Long = -1

    @field:Json(name = "profile_id")
    var profileId: Long? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null
}
