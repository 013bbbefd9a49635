package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Profile
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The author's profile comes as a relationship whose resource is in the document's included list.
 */
@JsonApi(type = "posts")
open class PostJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "event_id")
    var eventId: Long = -1

    @field:Json(name = "attendee_id")
    var attendeeId: Long = -1

    @field:Json(name = "caption")
    var caption: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "picture_alt_text")
    var pictureAltText: String? = null

    @field:Json(name = "picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    @field:Json(name = "created_at")
    var createdAt: Long = 0

    @field:Json(name = "like_count")
    var likeCount: Long = 0

    @field:Json(name = "comment_count")
    var commentCount: Long = 0

    @field:Json(name = "author")
    var author: HasOne<ProfileJsonApi>? = null

    /**
     * The author's profile, or null when the document does not hold it.
     */
    val profile: Profile?
        get() {
            val document = document ?: return null
            return author?.get(document)?.let { Profile.fromMiniJsonApi(it) }
        }
}
