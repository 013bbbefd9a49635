/*
 * Presenter contract for joining a call by its id and opening its conversation.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenter

interface OneOnOneVideoChatPresenter : BaseVideoChatPresenter<OneOnOneVideoChatFragmentView> {
    fun joinVideoChat(videoChatId: Long)
    fun executeMessagesOpening(conversationId: String)
}
