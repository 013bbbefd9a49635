package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.jsonapi.base.BaseProfileJsonApiModel
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi

/**
 * Json format: json:api
 *
 * The profile of the account an email or provider login continues with, and its email.
 */
@JsonApi(type = "continues")
open class ContinueJsonApi : BaseProfileJsonApiModel() {

    @field:Json(name = "email")
    var email: String? = null
}
