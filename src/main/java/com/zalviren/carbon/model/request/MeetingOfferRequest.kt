package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Proposes a one-to-one meeting in a conversation.
 */
data class MeetingOfferRequest(
    @SerializedName("target_id")
    var targetId: Long? = null,
    @SerializedName("conversation_id")
    var conversationId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("start_time")
    var startTime: Long? = null,
    @SerializedName("duration")
    var duration: Long? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null
)
