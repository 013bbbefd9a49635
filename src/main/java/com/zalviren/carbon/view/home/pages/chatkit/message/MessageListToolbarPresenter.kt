/*
 * Declares what the message-list fragment asks of its presenter: loading pages, sending text,
 * photos, meeting proposals and video-chat requests, typing status, meeting responses, deletion
 * and the settings result. The fragment passes addListener, as true, only on its first fetch;
 * later pages and retries use the three-argument form.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import androidx.activity.result.ActivityResult
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenter

interface MessageListToolbarPresenter : BaseMessageListToolbarPresenter<MessageListToolbarView> {
    fun fetchMessageList(
        conversationId: String,
        maxCreatedAt: Long,
        minCreatedAt: Long
    )

    fun fetchMessageList(
        conversationId: String,
        maxCreatedAt: Long,
        minCreatedAt: Long,
        addListener: Boolean
    )

    /**
     * The conversation may be null when these are called before the view has received one.
     */
    fun proposeMeeting(conversation: Conversation?)
    fun sendVideoChatRequest(conversation: Conversation?)
    fun joinVideoChat(conversation: Conversation?, message: Message)
    fun updateTypingStatus(conversationId: String, isTyping: Boolean)
    fun respondMeeting(conversationId: String, message: Message, isAccepted: Boolean)
    fun sendTextMessage(conversationId: String, text: String)
    fun takePhoto()
    fun chooseFromLibrary()
    fun launchCamera()
    fun deleteMessages(conversationId: String, deletionList: List<Message>)
    fun onSettingsActivityResult(result: ActivityResult)
}
