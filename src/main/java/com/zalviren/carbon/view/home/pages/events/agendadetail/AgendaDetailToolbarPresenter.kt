package com.zalviren.carbon.view.home.pages.events.agendadetail

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface AgendaDetailToolbarPresenter : BaseToolbarFragmentPresenter<AgendaDetailToolbarView> {

    /**
     * Loads the stored session with this id and hands it to setupView.
     */
    fun fetchSession(sessionId: Long)

    fun openLiveData(eventId: Long, session: Session)

    fun openReplayData(eventId: Long, session: Session)

    fun sendWatchOnDesktopLink(eventId: Long, componentId: Long, sessionId: Long, email: String)

    /**
     * Joins the session when it is not joined and leaves it otherwise.
     */
    fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?)

    fun updateNote(eventId: Long, componentId: Long, sessionId: Long, note: String?)

    fun exportToCalendar(eventId: Long, session: Session)
}
