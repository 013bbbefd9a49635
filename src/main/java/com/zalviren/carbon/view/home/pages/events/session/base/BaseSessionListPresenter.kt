/*
 * Contract for presenters behind a session list that can join sessions.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BaseSessionListPresenter<SessionListViewType : BaseSessionListView> : BaseListFragmentPresenter<Session, SessionListViewType> {

    /**
     * Called with a null reminderOption when no reminder was chosen.
     */
    fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?)
}
