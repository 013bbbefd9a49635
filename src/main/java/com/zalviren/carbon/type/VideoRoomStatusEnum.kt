/*
 * Maps status strings to enum values.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class VideoRoomStatusEnum(override val rawValue: String) : EnumValue {
    DISABLED("DISABLED"),
    ENABLED("ENABLED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): VideoRoomStatusEnum {
            // Matching is exact and case-sensitive, so "enabled" gives UNKNOWN__ rather than
            // throwing.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
