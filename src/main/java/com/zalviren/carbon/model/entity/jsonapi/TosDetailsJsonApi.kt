package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The terms of an app: the platform's (Webex Events) and, for a branded app, its own.
 */
@JsonApi(type = "tos_details")
open class TosDetailsJsonApi : Resource() {

    @field:Json(name = "webex_events")
    var webexEventsTosDetail: Detail? = null

    @field:Json(name = "branded_app")
    var brandedAppTosDetail: Detail? = null

    @field:Json(name = "has_custom_privacy_terms")
    var hasCustomPrivacyTerms: Boolean = false

    /**
     * One set of terms (an attribute object, not a resource of its own).
     */
    class Detail {

        @Json(name = "privacy_policy_url")
        var privacyPolicyUrl: String? = null

        @Json(name = "terms_of_service_url")
        var termsOfServiceUrl: String? = null

        @Json(name = "entity_name")
        var entityName: String? = null

        @Json(name = "additional_text")
        var additionalText: String? = null

        @Json(name = "modal_re_accept_text")
        var modalReAcceptText: String? = null
    }
}
