package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the members of a conversation to join a video call.
 */
data class SendVideoChatRequest(
    @SerializedName("conversation_id")
    val conversationId: String,
    @SerializedName("user_ids")
    val userIds: List<Long>
)
