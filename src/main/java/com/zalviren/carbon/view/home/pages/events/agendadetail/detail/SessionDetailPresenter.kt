/*
 * Declares what the session detail screen asks of its presenter: loading the session's linked
 * items, building video room lists per component, opening a map for a region and changing the
 * session's reminder.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface SessionDetailPresenter : BaseFragmentPresenter<SessionDetailView> {

    fun executeFillItemList(eventId: Long, session: Session)

    fun prepareAndFillVideoRoomList(videoRooms: List<VideoRoom>)

    fun fetchMapDetail(eventId: Long, region: Region)

    fun updateReminderTime(eventId: Long, session: Session, reminderOption: ReminderOption)
}
