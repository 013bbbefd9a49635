/*
 * Lowercase string values for an attendee's status; as plain strings, the compiler does not hold
 * callers to these three.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class AttendeeStatusType {
    companion object {
        const val ACTIVE = "active"
        const val INACTIVE = "inactive"
        const val BANNED = "banned"
    }
}
