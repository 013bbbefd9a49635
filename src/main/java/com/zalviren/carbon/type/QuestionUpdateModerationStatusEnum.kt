/*
 * Lists the two moderation outcomes, APPROVED and DISMISSED, with UNKNOWN__ as the fallback. The
 * bulk moderation input sends the chosen value.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class QuestionUpdateModerationStatusEnum(
  override val rawValue: String
) : EnumValue {
  APPROVED("APPROVED"),
  DISMISSED("DISMISSED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A match needs exact equality, so "approved" or an empty string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QuestionUpdateModerationStatusEnum = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
