package com.zalviren.carbon.model.entity

import com.squareup.moshi.Json

/**
 * The user's accepted version and the current version of one set of terms, and whether the user
 * must accept the current one.
 */
class TosVersion {

    @Json(name = "is_confirm_required")
    var isConfirmRequired: Boolean = false

    @Json(name = "current_version")
    var currentVersion: String = ""

    @Json(name = "user_version")
    var userVersion: String = ""
}
