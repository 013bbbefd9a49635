/*
 * Enumerates the wire values of a GraphQL enum: ten named kinds, plus UNKNOWN__, which safeValueOf
 * returns for any unmatched string.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderableEnum(override val rawValue: String) : EnumValue {
  ITEM(rawValue = "ITEM"),
  SESSION(rawValue = "SESSION"),
  COMPONENT(rawValue = "COMPONENT"),
  MAP(rawValue = "MAP"),
  GALLERY(rawValue = "GALLERY"),
  FEATURE(rawValue = "FEATURE"),
  TRACK(rawValue = "TRACK"),
  CHALLENGE(rawValue = "CHALLENGE"),
  VIDEO_ROOM(rawValue = "VIDEO_ROOM"),
  REG_TICKET(rawValue = "REG_TICKET"),
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * values() builds a new array and is scanned on every call. "VIDEO_ROOM" matches exactly, but
     * "VIDEO ROOM" falls through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderableEnum {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
