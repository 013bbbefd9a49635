package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi

/**
 * Json format: json:api
 *
 * The user's state for one item after rating it, linking the item's new rating summary.
 */
@JsonApi(type = "item_exchange_rates")
open class ItemExchangeRateJsonApi : ItemExchangeJsonApi() {

    @field:Json(name = "item_rate")
    var itemRate: HasOne<BaseRateJsonApi>? = null

    val itemRateJsonApi: BaseRateJsonApi?
        get() {
            val document = document ?: return null
            return itemRate?.get(document)
        }
}
