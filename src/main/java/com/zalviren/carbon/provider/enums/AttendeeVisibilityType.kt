/*
 * Lowercase string values for attendee visibility, grouped under a source-only annotation that
 * adds nothing at runtime.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class AttendeeVisibilityType {
    companion object {
        const val VISIBLE = "visible"
        const val HIDDEN = "hidden"
        const val ANONYMOUS = "anonymous"
    }
}
