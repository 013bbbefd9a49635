/*
 * Maps the GraphQL string values for an order ticket's creation origin onto enum constants.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderTicketCreatedFromEnum(override val rawValue: String) : EnumValue {
  REGISTRATION(rawValue = "REGISTRATION"),
  PLATFORM(rawValue = "PLATFORM"),
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): OrderTicketCreatedFromEnum {
      // A linear search by rawValue, so an unmatched string such as "KIOSK" yields UNKNOWN__
      // instead of throwing the way valueOf would.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
