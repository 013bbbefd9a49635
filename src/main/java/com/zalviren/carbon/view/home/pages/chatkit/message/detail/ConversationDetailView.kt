/*
 * Defines what the conversation detail presenter drives. The presenter stores the loaded
 * conversation here, reads it back for events, and pushes blocking, mute and participant updates.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Connection
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface ConversationDetailView : BaseToolbarFragmentView {

    var conversation: Conversation?

    fun setBlockingAvailable(isBlockingAvailable: Boolean)

    fun updateConversationMute(muted: Boolean)

    fun fillParticipantList(connectionList: ArrayList<Connection>)

}
