package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.MiniAttendee
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The attendee who asked comes as a relationship whose resource is in the document's included
 * list; it is missing for anonymous questions.
 */
@JsonApi(type = "questions")
open class QuestionJsonApi : Resource() {

    @field:Json(name = "body")
    var body: String? = null

    @field:Json(name = "status")
    var status: String? = null

    @field:Json(name = "updated_at")
    var updatedAt: Long = 0

    @field:Json(name = "attendee")
    var attendee: HasOne<MiniAttendeeJsonApi>? = null

    /**
     * The asking attendee, kept under this question, or null when the question has none.
     */
    fun getMiniAttendee(questionId: Long): MiniAttendee? {
        val document = document ?: return null
        return MiniAttendee.fromJsonApi(attendee?.get(document), "question", questionId)
    }
}
