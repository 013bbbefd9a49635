/*
 * Defines what the presenter can ask of the group chat screen. It reads the current message list
 * and updates, adds or deletes messages by id. Adding can mark messages as new, force a scroll to
 * the bottom and sort, with sorting off by default. It also refreshes the adapter, opens a
 * connection or user dialog, refills the input after a send, and checks or changes the scroll
 * position.
 */
package com.zalviren.carbon.view.event.groupchat

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface GroupChatView : BaseToolbarFragmentView {

    fun getItemList(): ArrayList<GroupChatMessage>

    fun updateItems(addedItems: ArrayList<GroupChatMessage>)

    fun addItems(addedItems: ArrayList<GroupChatMessage>, isNewMessage: Boolean, forceScrollToBottom: Boolean, needToSort: Boolean = false)

    fun deleteItemsWithId(deletedItemIds: ArrayList<String>)

    fun notifyAdapter()

    fun openConnectionDetail(eventId: Long, connectionId: Long)

    fun openUserDialog(eventId: Long, attendee: Attendee)

    fun fillBackMessageInput(textMessage: String)

    fun isLastItemCompletelyVisible(): Boolean

    fun scrollToBottom()
}
