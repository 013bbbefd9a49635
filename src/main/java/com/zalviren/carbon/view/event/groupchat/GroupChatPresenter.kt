/*
 * Defines the actions the group chat screen asks its presenter for: adding and removing attendee
 * connections, checking and messaging an attendee, and opening the user's own profile for editing.
 * It also covers initialising the chat with optional session and stream context, loading older
 * messages and sending a message, where sendMessage reports success as a Boolean.
 */
package com.zalviren.carbon.view.event.groupchat

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface GroupChatPresenter : BaseToolbarFragmentPresenter<GroupChatView> {

    fun addConnection(attendeeId: Long)

    fun removeConnection(toAttendeeId: Long)

    fun checkAttendee(eventId: Long, attendeeId: Long)

    fun contactAttendee(eventId: Long, attendeeId: Long, message: String)

    fun openMeWithEdit()

    fun loadMore(eventId: Long, componentId: Long, before: Long)

    fun initChat(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?, itemId: Long?, videoRoomId: Long?, videoRoomName: String?)

    fun sendMessage(textMessage: String, eventId: Long, componentId: Long): Boolean
}
