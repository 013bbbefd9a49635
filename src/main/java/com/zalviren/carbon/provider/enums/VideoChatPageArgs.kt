/*
 * Key strings for video chat page arguments, kept as compile-time constants in the companion of a
 * source-retained annotation, which leaves no trace at runtime. Each value is a distinct
 * camel-case key, and VIDEO_ROOM_SHOULD_FETCH_AGAIN maps to "shouldFetchVideoRoomAgain", so match
 * on the constant rather than its name.
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VideoChatPageArgs {
    companion object {
        const val VIDEO_CHAT_ID = "videoChatId"
        const val VIDEO_CHAT_TYPE = "videoChatType"
        const val VIDEO_ROOM_COMPONENT_ID = "videoRoomComponentId"
        const val VIDEO_ROOM_EVENT_ID = "videoRoomEventId"
        const val VIDEO_ROOM_ID = "videoRoomId"
        const val VIDEO_ROOM_MODERATOR_IDS = "videoRoomModeratorIds"
        const val VIDEO_ROOM_MODERATOR_USER_IDS = "videoRoomModeratorUserIds"
        const val VIDEO_ROOM_SHOULD_FETCH_AGAIN = "shouldFetchVideoRoomAgain"
        const val VIDEO_ROOM_NAME = "videoRoomName"
        const val CONVERSATION_ID = "conversationId"
    }
}
