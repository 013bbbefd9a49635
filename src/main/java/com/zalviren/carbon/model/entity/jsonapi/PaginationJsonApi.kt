/*
 * Holds the page totals from a JSON:API meta block; Moshi maps the snake_case keys total_pages and
 * total_count, and both stay null when absent.
 */
package com.zalviren.carbon.model.entity.jsonapi

import androidx.compose.runtime.internal.StabilityInferred
import com.drarerex.frame.model.entity.jsonapi.PaginationJsonApiModel
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
class PaginationJsonApi: PaginationJsonApiModel {
  @Json(name = "total_pages")
  override var totalPages: Int? = null

  @Json(name = "total_count")
  override var totalCount: Long? = null
}
