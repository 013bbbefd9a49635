/*
 * Defines the operations the conversation details fragment asks of its presenter: load a
 * conversation by id, change its mute state, add picked participants, and block its connection.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import com.zalviren.carbon.model.chatkit.Conversation
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface ConversationDetailPresenter :
    BaseToolbarFragmentPresenter<ConversationDetailView> {
    fun executeConversationDetail(conversationId: String)
    fun updateMuteStatus(conversationId: String, isMuted: Boolean)
    fun addParticipantsToConversation(conversation: Conversation, participantIds: Array<String>)
    fun blockConnection(conversation: Conversation)
}
