package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * Enum of the GraphQL schema. No caller names a value of it, so it holds only the fallback for
 * values this client doesn't know.
 */
enum class PollStatusEnum(override val rawValue: String) : EnumValue {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PollStatusEnum {
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
