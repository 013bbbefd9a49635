package com.zalviren.carbon.view.home.pages.events.whatsup

import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface WhatsUpPresenter : BaseListFragmentPresenter<WhatsUpItem, WhatsUpView> {

    /**
     * Builds the event's card stack: upcoming sessions, a friend suggestion, the latest
     * announcement, a sponsor and the refer card.
     */
    fun executeWhatsUp(eventId: Long)

    fun addConnection(userId: Long)

    fun removeConnection(userId: Long)

    fun contactAttendee(eventId: Long, attendeeId: Long, body: String)

    fun executeAnnouncementPage(announcement: Announcement)

    fun openMeWithEdit()
}
