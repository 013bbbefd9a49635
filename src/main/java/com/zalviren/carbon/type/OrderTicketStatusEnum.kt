/*
 * Holds the order ticket status values of a GraphQL enum, with each constant carrying its wire
 * string as rawValue.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderTicketStatusEnum(override val rawValue: String) : EnumValue {
  PENDING(rawValue = "PENDING"),
  ACTIVE(rawValue = "ACTIVE"),
  CANCELLED(rawValue = "CANCELLED"),
  REFUNDED(rawValue = "REFUNDED"),
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): OrderTicketStatusEnum {
      // The match is case-sensitive, so "active" maps to UNKNOWN__ and not to ACTIVE.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
