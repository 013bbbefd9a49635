package com.zalviren.carbon.view.home.pages.chatkit.message.base

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter

/**
 * One view receives the chatkit selection, date-header, load-more and typing callbacks, so the
 * presenter drives it through a single type.
 */
interface BaseMessageListToolbarView : BaseToolbarFragmentView,
    MessagesListAdapter.SelectionListener, DateFormatter.Formatter,
    MessagesListAdapter.OnLoadMoreListener, MessageInput.TypingListener {

    fun notifyAdapter()
}
