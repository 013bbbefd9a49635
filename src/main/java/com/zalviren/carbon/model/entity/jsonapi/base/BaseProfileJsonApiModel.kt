package com.zalviren.carbon.model.entity.jsonapi.base

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany

/**
 * Json format: json:api
 *
 * A whole profile: the mini profile plus the bio, the place and the social accounts, which come
 * as a relationship whose resources are in the document's included list.
 */
abstract class BaseProfileJsonApiModel : BaseMiniProfileJsonApiModel() {

    @field:Json(name = "bio")
    var bio: String? = null

    @field:Json(name = "place_address")
    var placeAddress: String? = null

    @field:Json(name = "place_id")
    var placeId: String? = null

    @field:Json(name = "accounts")
    var accounts: HasMany<AccountJsonApi>? = null

    val accountList: List<Account>
        get() {
            val document = document ?: return emptyList()
            return Account.fromJsonApi(accounts?.get(document))
        }
}
