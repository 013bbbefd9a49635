package com.zalviren.carbon.view.home.pages.chatkit.conversation

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarPresenter

interface ConversationListToolbarPresenter : BaseConversationListToolbarPresenter<ConversationListToolbarView> {

    /**
     * Opens the conversation with these participants, creating it when none exists yet.
     */
    fun createConversation(participantIds: Array<String>)

    /**
     * Fetches the page of conversations updated before maxUpdatedAt.
     */
    fun fetchConversationList(maxUpdatedAt: Long)

    /**
     * Same fetch; with addListener the list also follows later changes.
     */
    fun fetchConversationList(maxUpdatedAt: Long, addListener: Boolean)

    fun deleteConversation(conversation: Conversation)

    fun prepareConversation(conversation: Conversation, conversationOpenReason: String)

    fun updateChatUserOnlineStatus(isOnline: Boolean)
}
