/*
 * Lists the question states that GraphQL exchanges as raw strings, with UNKNOWN__ as the fallback
 * for strings that match no constant.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class QuestionStatusEnum(
  override val rawValue: String
) : EnumValue {
  LIVE("LIVE"),
  IN_MODERATION("IN_MODERATION"),
  APPROVED("APPROVED"),
  ANSWERED("ANSWERED"),
  HIDDEN("HIDDEN"),
  DISMISSED("DISMISSED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Does an exact, case-sensitive scan, so "live" maps to UNKNOWN__ instead of throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): QuestionStatusEnum = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
