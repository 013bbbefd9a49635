package com.zalviren.carbon.model.entity.jsonapi.base

import com.squareup.moshi.Json
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The attributes every item-like resource shares: name, picture and order.
 */
abstract class BaseMiniItemJsonApiModel : Resource() {

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "picture_url")
    var pictureUrl: String? = null

    @field:Json(name = "picture_alt_text")
    var pictureAltText: String? = null

    @field:Json(name = "picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    @field:Json(name = "order_value")
    var orderValue: Int = 0
}
