/*
 * Video chat type strings that tell a video room apart from a one-on-one chat, as compile-time
 * constants.
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VideoChatType {
    companion object {
        const val VIDEO_ROOM = "videoRoom"
        const val ONE_ON_ONE = "oneOnOne"
    }
}
