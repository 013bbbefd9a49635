/*
 * String values naming where an upload result is used: a poll or the notification center.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class FileUploadResultType {
    companion object {
        const val POLL = "poll"
        const val NOTIFICATION_CENTER = "notification_center"
    }
}
