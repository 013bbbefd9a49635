package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.Profile
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The profiles of a user come as a relationship whose resources are in the document's included
 * list.
 */
@JsonApi(type = "users")
open class UserJsonApi : Resource() {

    @field:Json(name = "email")
    var email: String? = null

    @field:Json(name = "firebase_id")
    var firebaseId: String? = null

    @field:Json(name = "is_deleted")
    var isDeleted: Boolean = false

    @field:Json(name = "profiles")
    var profiles: HasMany<ProfileJsonApi>? = null

    val profileList: List<Profile>
        get() {
            val document = document ?: return emptyList()
            return Profile.fromJsonApi(profiles?.get(document).orEmpty())
        }
}
