package com.zalviren.carbon.model.entity.jsonapi.base

import com.squareup.moshi.Json
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The profile attributes every person-like resource shares.
 */
abstract class BaseMiniProfileJsonApiModel : Resource() {

    @field:Json(name = "user_id")
    var userId: Long? = null

    @field:Json(name = "first_name")
    var firstName: String? = null

    @field:Json(name = "last_name")
    var lastName: String? = null

    @field:Json(name = "title")
    var title: String? = null

    @field:Json(name = "company")
    var company: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    /**
     * True for a profile whose user deleted the account.
     */
    @field:Json(name = "is_deleted")
    var isDeleted: Boolean = false
}
