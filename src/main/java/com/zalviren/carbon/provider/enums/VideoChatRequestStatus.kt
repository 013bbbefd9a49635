/*
 * The two video chat request status strings, started and ended, as compile-time constants under a
 * source-retained annotation.
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VideoChatRequestStatus {
    companion object {
        const val ENDED = "ended"
        const val STARTED = "started"
    }
}
