/*
 * Lists the order export kinds PARTIAL and ALL; safeValueOf returns UNKNOWN__ for any raw string
 * that matches neither.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderExportTypeEnum(override val rawValue: String) : EnumValue {
    PARTIAL("PARTIAL"),
    ALL("ALL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): OrderExportTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
