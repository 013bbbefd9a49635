/*
 * Defines the contract that the presenter drives: it receives pages of conversations, opens a
 * conversation with its reason and opener, and removes a row by id.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarView

interface ConversationListToolbarView : BaseConversationListToolbarView {

    override fun fillDialogList(inputConversationList: List<Conversation>)

    fun openConversation(conversation: Conversation, conversationOpenReason: String, conversationOpener: ConversationOpener)

    fun removeItemById(id: String)
}
