/*
 * Holds a video chat resource: user, conversation and message ids as plain attributes, and the
 * provider configuration as a nested JoinMeetingResponse object. Every field is nullable and stays
 * null when omitted.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.response.JoinMeetingResponse
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "video_chats")
open class VideoChatJsonApi : Resource() {

    @field:Json(name = "user_id")
    var userId: Long? = null

    @field:Json(name = "conversation_id")
    var conversationId: String? = null

    @field:Json(name = "message_id")
    var messageId: String? = null

    @field:Json(name = "provider_configuration")
    var providerConfiguration: JoinMeetingResponse? = null
}
