/*
 * Reasons for opening a conversation, as upper-case strings equal to their constant names:
 * proposing a meeting, requesting a video chat, or showing it.
 */
package com.zalviren.carbon.provider.enums.videoroom

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ConversationOpenReason {
    companion object {
        const val PROPOSE_MEETING = "PROPOSE_MEETING"
        const val REQUEST_VIDEO_CHAT = "REQUEST_VIDEO_CHAT"
        const val SHOW = "SHOW"
    }
}
