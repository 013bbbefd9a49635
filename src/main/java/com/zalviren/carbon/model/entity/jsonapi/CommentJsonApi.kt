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
@JsonApi(type = "comments")
open class CommentJsonApi : Resource() {

    @field:Json(name = "post_id")
    var postId: Long = -1

    @field:Json(name = "attendee_id")
    var attendeeId: Long = -1

    @field:Json(name = "caption")
    var caption: String? = null

    @field:Json(name = "created_at")
    var createdAt: Long = 0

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
