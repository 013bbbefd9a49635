/*
 * Enumerates the GraphQL target types, each constant carrying its wire string as rawValue.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class TargetTypeEnum(override val rawValue: String) : EnumValue {
  NO_TARGET("NO_TARGET"),
  EXTERNAL("EXTERNAL"),
  SESSION("SESSION"),
  ITEM("ITEM"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A linear scan where an unmatched string yields UNKNOWN__ instead of throwing as valueOf
     * would.
     */
    fun safeValueOf(rawValue: String): TargetTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
