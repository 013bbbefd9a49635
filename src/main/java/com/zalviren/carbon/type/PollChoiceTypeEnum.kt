/*
 * Maps poll choice type strings from GraphQL to constants.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class PollChoiceTypeEnum(override val rawValue: String) : EnumValue {
    SINGLE(rawValue = "SINGLE"),
    /**
      Constant for unknown values encountered by [safeValueOf]
    */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Matches on rawValue; an unmatched string yields UNKNOWN__ rather than an exception.
         */
        fun safeValueOf(rawValue: String): PollChoiceTypeEnum = values().find {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
