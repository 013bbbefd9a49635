/*
 * Maps a message type's raw string to an enum constant; safeValueOf returns UNKNOWN__ for any
 * string that matches no constant, instead of throwing.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class MessageTemplateMessageTypeEnum(override val rawValue: String) : EnumValue {
    /**
     * Confirmation message
     */
    CONFIRMATION("CONFIRMATION"),
    /**
     * Cancellation message
     */
    CANCELLATION("CANCELLATION"),
    /**
     * Refund message
     */
    REFUND("REFUND"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The match is exact and case-sensitive, so "refund" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): MessageTemplateMessageTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
