package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The consent settings of an event for the user's attendee.
 */
@JsonApi(type = "consent_action_settings")
open class ConsentActionButtonSettingsJsonApi : Resource() {

    @field:Json(name = "show_privacy")
    var showPrivacy: Boolean = false

    @field:Json(name = "has_new_consent_question")
    var hasNewConsentQuestion: Boolean = false

    /**
     * In seconds.
     */
    @field:Json(name = "updated_at")
    var updatedAt: Long = 0
}
