/*
 * Item content kinds as GraphQL enum values, with UNKNOWN__ standing in for unrecognised raw
 * strings.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ItemContentType(
    override val rawValue: String
) : EnumValue {
  SIMPLE("SIMPLE"),
  WEBSITE("WEBSITE"),
  FILE("FILE"),
  VIDEO("VIDEO"),
  /**
   * Fallback for unknown raw values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() on each call; "VIDEO" gives VIDEO.
     */
    fun safeValueOf(rawValue: String): ItemContentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
