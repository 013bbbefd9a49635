/*
 * Holds one "login_methods" resource, whose only attribute is the login method name as a nullable
 * string.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "login_methods")
open class LoginMethodJsonApi : Resource() {

    @field:Json(name = "login_method")
    var loginMethod: String? = null
}
