package com.zalviren.carbon.model.entity

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * A message of a group chat, as Firestore keeps it (the body encrypted). Times are in seconds;
 * deletedAt is -1 while the message is not deleted.
 */
class GroupChatMessage : Comparable<GroupChatMessage> {

    @get:PropertyName("id")
    @set:PropertyName("id")
    var id: String = ""

    @get:PropertyName("chat_id")
    @set:PropertyName("chat_id")
    var chatId: String? = null

    @get:PropertyName("attendee_id")
    @set:PropertyName("attendee_id")
    var attendeeId: Long = -1

    @get:PropertyName("body")
    @set:PropertyName("body")
    var body: String = ""

    @get:PropertyName("created_at")
    @set:PropertyName("created_at")
    var createdAt: Long = 0

    @get:PropertyName("updated_at")
    @set:PropertyName("updated_at")
    var updatedAt: Long = 0

    @get:PropertyName("deleted_at")
    @set:PropertyName("deleted_at")
    var deletedAt: Long = -1

    /**
     * "add", "update" or "delete": how the list takes this message in. Never stored.
     */
    @get:Exclude
    @set:Exclude
    var updateType: String? = null

    /**
     * 1 while sending, 2 when sending failed. Never stored.
     */
    @get:Exclude
    @set:Exclude
    var messageState: Int = 0

    /**
     * Natural order: oldest first.
     */
    override fun compareTo(other: GroupChatMessage): Int {
        return createdAt.compareTo(other.createdAt)
    }

    override fun equals(other: Any?): Boolean {
        return other is GroupChatMessage && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
