/*
 * Lists the kinds of child a component can hold, keyed by their GraphQL strings, with UNKNOWN__
 * taking any value this enum lacks.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ComponentChildEnum(
  override val rawValue: String) : EnumValue {
  ITEM("ITEM"),
  SESSION("SESSION"),
  ATTENDEE("ATTENDEE"),
  ANNOUNCEMENT("ANNOUNCEMENT"),
  SOCIAL_ACCOUNT("SOCIAL_ACCOUNT"),
  TRACK("TRACK"),
  LIVE_STREAM("LIVE_STREAM"),
  REGION("REGION"),
  MAP("MAP"),
  MAP_REGION("MAP_REGION"),
  POST("POST"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the first exact, case-sensitive rawValue match; anything unmatched maps to UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): ComponentChildEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
