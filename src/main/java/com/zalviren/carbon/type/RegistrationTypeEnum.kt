package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * Registration type
 */
enum class RegistrationTypeEnum(override val rawValue: String) : EnumValue {
  CREDIT("CREDIT"),

  COMMISSION("COMMISSION"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised raw values fall back to UNKNOWN__ instead of throwing like valueOf. Matching is
     * exact and case-sensitive.
     */
    fun safeValueOf(rawValue: String): RegistrationTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
