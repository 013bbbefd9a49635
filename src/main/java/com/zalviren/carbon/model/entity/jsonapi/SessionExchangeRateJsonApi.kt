package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi

/**
 * Json format: json:api
 *
 * The user's state for one session after rating it, linking the session's new rating summary.
 */
@JsonApi(type = "session_exchange_rates")
open class SessionExchangeRateJsonApi : SessionExchangeJoinJsonApi() {

    @field:Json(name = "session_rate")
    var sessionRate: HasOne<BaseRateJsonApi>? = null

    val sessionRateJsonApi: BaseRateJsonApi?
        get() {
            val document = document ?: return null
            return sessionRate?.get(document)
        }
}
