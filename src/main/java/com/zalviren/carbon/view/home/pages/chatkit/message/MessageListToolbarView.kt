/*
 * Declares what the presenter may call on the message-list screen: setting the conversation,
 * appending pages, inserting, updating and removing messages, opening the meeting form and
 * reaching the settings result launcher. It also extends ChatKit's input and attachment listeners
 * and its content checker. A single implementation therefore receives typed text, attachment
 * clicks and holder-selection queries.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.view.base.upload.UploadingView
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarView
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput

interface MessageListToolbarView : BaseMessageListToolbarView, MessageInput.InputListener,
    MessageInput.AttachmentsListener, MessageHolders.ContentChecker<Message>, UploadingView {
    /**
     * Null until the presenter has set the conversation.
     */
    fun getConversation(): Conversation?
    fun setConversation(conversation: Conversation)
    fun getConversationId(): String
    fun addRequestMeetingFragment(targetId: Long, conversationId: String)
    fun onNavigationClick()
    fun addToEnd(inputList: List<Message>)
    fun onMessageInsert(message: Message)
    /**
     * Returns whether a message with the same id was found and updated.
     */
    fun onMessageUpdate(message: Message): Boolean
    fun onMessageRemove(id: String)
    fun onMessageListRemove()

    fun getSettingsActivityResultLauncher(): ActivityResultLauncher<Intent>
}
