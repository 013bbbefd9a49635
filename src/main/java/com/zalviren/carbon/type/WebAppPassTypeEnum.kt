/*
 * Maps pass-type strings to enum constants; safeValueOf scans every constant for an exact rawValue
 * match and falls back to UNKNOWN__.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class WebAppPassTypeEnum(override val rawValue: String) : EnumValue {
  OPEN("OPEN"),
  SINGLE("SINGLE"),
  LOGIN("LOGIN"),
  /**
   * Fallback for raw values that match no other constant
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): WebAppPassTypeEnum {
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      // Any unmatched string lands here, such as "open", because the comparison is case-sensitive.
      return UNKNOWN__
    }
  }
}
