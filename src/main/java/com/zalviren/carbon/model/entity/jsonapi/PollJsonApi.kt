/*
 * Holds one "polls" resource; its question, options and results start empty rather than null, and
 * choiceType starts as "single" when the attribute is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.PollOption
import com.zalviren.carbon.model.entity.PollResult
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "polls")
open class PollJsonApi : Resource() {

    @field:Json(name = "question")
    var question: String = ""

    /**
     * "single" or "multiple".
     */
    @field:Json(name = "choice_type")
    var choiceType: String = "single"

    @field:Json(name = "is_share_results")
    var shareResults: Boolean = false

    @field:Json(name = "order_value")
    var orderValue: Int = 0

    /**
     * Options and results arrive as two separate lists of nested objects, and this class does not
     * link them to each other.
     */
    @field:Json(name = "options")
    var options: List<PollOption> = ArrayList()

    @field:Json(name = "results")
    var results: List<PollResult> = ArrayList()
}
