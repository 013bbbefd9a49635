/*
 * Key strings for group chat page arguments; COMPONENT_ID, SESSION_ID and LIVE_STREAM_ID use the
 * same key strings as PollingPageArgs.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class GroupChatPageArgs {
    companion object {
        const val COMPONENT_ID = "componentId"
        const val ITEM_ID = "itemId"
        const val SESSION_ID = "sessionId"
        const val LIVE_STREAM_ID = "liveStreamId"
        const val VIDEO_ROOM_ID = "videoRoomId"
        const val VIDEO_ROOM_NAME = "videoRoomName"
    }
}
