package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The Q&A settings of a component, session or live stream (the target).
 */
@JsonApi(type = "question_and_answers")
open class QuestionAndAnswerJsonApi : Resource() {

    @field:Json(name = "target_id")
    var targetId: Long? = null

    @field:Json(name = "target_type")
    var targetType: String? = null

    @field:Json(name = "is_enabled")
    var isEnabled: Boolean = false

    @field:Json(name = "is_moderation_enabled")
    var isModerationEnabled: Boolean = false

    @field:Json(name = "is_anonymous_enabled")
    var isAnonymousEnabled: Boolean = false
}
