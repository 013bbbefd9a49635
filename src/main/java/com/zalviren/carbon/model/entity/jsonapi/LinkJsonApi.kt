/*
 * Carries the links of a JSON:API response: first, last, next, prev and self URLs, plus the raw
 * links object kept unparsed in a JsonBuffer.
 */
package com.zalviren.carbon.model.entity.jsonapi

import androidx.compose.runtime.internal.StabilityInferred
import com.drarerex.frame.model.entity.jsonapi.LinkJsonApiModel
import moe.banana.jsonapi2.JsonBuffer

/**
 * Json format: json:api
 */
@StabilityInferred(parameters = 0)
class LinkJsonApi: LinkJsonApiModel {
  override var first: String? = null
  override var last: String? = null
  override var next: String? = null
  override var prev: String? = null
  override var self: String? = null
  override var links: JsonBuffer<*>? = null
}
