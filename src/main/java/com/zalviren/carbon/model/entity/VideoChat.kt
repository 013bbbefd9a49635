/*
 * Holds a video chat model whose fields carry Gson names, converted from JSON:API records. The
 * converter fills only id, userId and messageId, so conversationId and isFromVideoChat keep their
 * defaults until callers set them.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.VideoChatJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

@StabilityInferred(parameters = 0)
open class VideoChat {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("user_id")
    var userId: Long? = null

    @SerializedName("conversation_id")
    var conversationId: String? = null

    @SerializedName("message_id")
    var messageId: String? = null

    /**
     * True when the conversation was opened from the video chat itself, where its join button is
     * not shown.
     */
    var isFromVideoChat: Boolean = false

    companion object {

        @JvmStatic
        fun fromJsonApi(videoChatJsonApi: VideoChatJsonApi?): VideoChat? {
            // A null record or an empty id gives null instead of a half-filled object.
            if (videoChatJsonApi != null && TextUtilsFrame.isNotEmpty(videoChatJsonApi.id)) {
                val videoChat = VideoChat()
                // Assumes the id string is numeric; toLong() throws otherwise.
                videoChat.id = videoChatJsonApi.id.toLong()
                videoChat.userId = videoChatJsonApi.userId
                videoChat.messageId = videoChatJsonApi.messageId
                return videoChat
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoChatJsonApi>): List<VideoChat> {
            return mutableListOf<VideoChat>().apply {
                if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                    for (videoChatJsonApi in inputJsonApiList) {
                        // Records that convert to null are dropped, so the result can be shorter
                        // than the input.
                        val videoChat: VideoChat? = fromJsonApi(videoChatJsonApi)
                        if (videoChat != null) {
                            this.add(videoChat)
                        }
                    }
                }
            }
        }
    }
}
