/*
 * Lists the two live-status targets a question can be moved to, plus an UNKNOWN__ fallback for
 * unmatched raw strings.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class QuestionUpdateLiveStatusEnum(
  override val rawValue: String
) : EnumValue {
  ANSWERED("ANSWERED"),
  HIDDEN("HIDDEN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string other than "ANSWERED" or "HIDDEN", such as "APPROVED", returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QuestionUpdateLiveStatusEnum = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
