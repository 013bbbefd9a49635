/*
 * Maps registration status strings to enum constants, each keeping its wire string as rawValue.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class RegistrationStatusEnum(override val rawValue: String) : EnumValue {
  INACTIVE("INACTIVE"),

  BUILDING("BUILDING"),

  PREVIEW("PREVIEW"),

  PUBLISHED("PUBLISHED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "published" yields UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): RegistrationStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
