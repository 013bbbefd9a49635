package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The user's state for one session. After a join or leave it also links the session's new
 * attendee count.
 */
@JsonApi(type = "session_exchanges")
open class SessionExchangeJoinJsonApi : Resource() {

    @field:Json(name = "session_id")
    var sessionId: Long = -1

    @field:Json(name = "is_attending")
    var isAttending: Boolean = false

    @field:Json(name = "reminder_time")
    var reminderTime: Int = 0

    @field:Json(name = "note")
    var note: String? = null

    @field:Json(name = "rating")
    var rating: Float = 0f

    @field:Json(name = "review")
    var review: String? = null

    @field:Json(name = "is_rating_anonymous")
    var isRatingAnonymous: Boolean = false

    @field:Json(name = "session_join")
    var sessionJoin: HasOne<SessionJoinJsonApi>? = null

    val sessionJoinJsonApi: SessionJoinJsonApi?
        get() {
            val document = document ?: return null
            return sessionJoin?.get(document)
        }
}
