/*
 * Holds one "poll_answers" resource: the poll and the chosen option, each -1 when its attribute is
 * absent.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "poll_answers")
open class PollAnswerJsonApi : Resource() {

    @field:Json(name = "poll_id")
    var pollId: Long = -1

    @field:Json(name = "poll_option_id")
    var optionId: Long = -1
}
