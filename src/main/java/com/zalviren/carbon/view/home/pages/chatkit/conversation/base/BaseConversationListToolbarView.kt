/*
 * Defines the contract a conversation-list view must meet: it handles ChatKit click, long-click
 * and load-more callbacks, and can fill, refresh and update single rows.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import com.zalviren.carbon.model.chatkit.Conversation
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.stfalcon.chatkit.messages.MessagesListAdapter

interface BaseConversationListToolbarView : BaseToolbarFragmentView,
    DialogsListAdapter.OnDialogClickListener<Conversation>,
    DialogsListAdapter.OnDialogLongClickListener<Conversation>, MessagesListAdapter.OnLoadMoreListener {
    fun fillDialogList(inputConversationList: List<Conversation>)
    /**
     * The presenter calls this for every UpdateChatUIEvent.
     */
    fun notifyAdapter()
    fun handleItemUpdate(conversation: Conversation)
}
