/*
 * Maps internal link kinds to their GraphQL raw strings, with UNKNOWN__ absorbing unrecognised
 * values.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * internal link types
 */
enum class InternalLinkEnum(
    override val rawValue: String
) : EnumValue {
  ANNOUNCEMENT("ANNOUNCEMENT"),
  SESSION("SESSION"),
  ITEM("ITEM"),
  BANNER("BANNER"),
  ATTENDEE("ATTENDEE"),
  POLL("POLL"),
  QUESTION_AND_ANSWER("QUESTION_AND_ANSWER"),
  VIDEO_ROOM("VIDEO_ROOM"),
  /**
   * Fallback for unknown raw values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match: "POLL" yields POLL, while "poll" or any other unlisted string
     * yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InternalLinkEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
