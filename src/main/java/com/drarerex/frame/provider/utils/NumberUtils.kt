/*
 * Small numeric helpers: null-safe checks that a value is strictly positive, and English ordinal
 * suffixes for integers.
 */
package com.drarerex.frame.provider.utils

class NumberUtils {
    companion object {
        @JvmStatic
        fun isValid(input: Long?) = input != null && input > 0L

        @JvmStatic
        fun isValid(input: Int?) = input != null && input > 0

        @JvmStatic
        fun isValid(input: Float?) = input != null && input > 0f

        @JvmStatic
        fun isValid(input: Double?) = input != null && input > 0.0

        @JvmStatic
        fun ordinal(i: Int): String {
            val suffixes =
                arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
            // Teens always take th: 112 gives 112th, while 122 falls through to suffixes[2] and
            // gives 122nd.
            if (i % 100 in arrayOf(11, 12, 13))
                return i.toString() + "th"
            else return i.toString() + suffixes[i % 10]
        }
    }
}
