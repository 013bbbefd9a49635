/*
 * Carries the meta block of a JSON:API response: code, detail, status and title, the pagination
 * totals, and the raw meta object in a JsonBuffer. It also reads a firebase_token value, mapped by
 * Moshi's @Json name.
 */
package com.zalviren.carbon.model.entity.jsonapi

import androidx.compose.runtime.internal.StabilityInferred
import com.drarerex.frame.model.entity.jsonapi.MetaJsonApiModel
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonBuffer

/**
 * Json format: json:api
 */
@StabilityInferred(parameters = 0)
class MetaJsonApi: MetaJsonApiModel<PaginationJsonApi> {
  override var code: String? = null
  override var detail: String? = null
  override var status: Int? = null
  override var title: String? = null
  override var pagination: PaginationJsonApi? = null
  override var meta: JsonBuffer<*>? = null

  @Json(name = "firebase_token")
  var firebaseToken: String? = null
}
