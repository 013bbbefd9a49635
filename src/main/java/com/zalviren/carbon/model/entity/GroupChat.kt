package com.zalviren.carbon.model.entity

import com.google.firebase.firestore.PropertyName

/**
 * The group chat of a session, item, live stream or video room, as Firestore keeps it.
 */
class GroupChat {

    @get:PropertyName("chat_id")
    @set:PropertyName("chat_id")
    var chatId: String? = null

    /**
     * What the chat belongs to: session_id, item_id, live_stream_id or video_room_id.
     */
    @get:PropertyName("relations")
    @set:PropertyName("relations")
    var relations: HashMap<String, Long> = HashMap()
}
