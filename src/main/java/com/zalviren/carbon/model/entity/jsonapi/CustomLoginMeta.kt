package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * The meta of a custom (LinkedIn, SSO) login: the Firebase custom token to sign in with.
 */
class CustomLoginMeta {

    @Json(name = "custom_token")
    var customToken: String? = null
}
