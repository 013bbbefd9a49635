/*
 * View contract adding message opening and read access to the conversation id.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragmentView

interface OneOnOneVideoChatFragmentView : BaseVideoChatFragmentView {
    fun openMessages(minCreatedAt: Long = 0)
    val conversationId: String
}
