/*
 * Names where an order was created; safeValueOf turns any unmatched raw string into UNKNOWN__
 * rather than failing.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderCreatedFromEnum(override val rawValue: String) : EnumValue {
    REGISTRATION("REGISTRATION"),
    PLATFORM("PLATFORM"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): OrderCreatedFromEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
