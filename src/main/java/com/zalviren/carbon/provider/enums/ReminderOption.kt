/*
 * Maps a reminder lead time in minutes to an option; fromInt returns NO_REMINDER for null or
 * unmatched values, such as 45.
 */
package com.zalviren.carbon.provider.enums

enum class ReminderOption(val value: Int) {
    NO_REMINDER(-1),
    FIFTEEN_MIN(15),
    THIRTY_MIN(30),
    SIXTY_MIN(60);


    companion object {
        @JvmStatic
        fun fromInt(value: Int?): ReminderOption {
            return values().firstOrNull { it.value == value } ?: NO_REMINDER
        }

    }
}
