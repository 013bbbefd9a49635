/*
 * Booth sizes as GraphQL enum values; NONE is a sent value, unlike the UNKNOWN__ fallback.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ItemBoothSizeEnum(
    override val rawValue: String
) : EnumValue {
  NONE("NONE"),
  SMALL("SMALL"),
  MEDIUM("MEDIUM"),
  LARGE("LARGE"),
  /**
   * Fallback for unknown raw values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Never throws; unmatched strings give UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ItemBoothSizeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
