package com.zalviren.carbon.view.home.pages.events.agenda.base

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenter

interface BaseAgendaListPresenter<BaseAgendaListViewType : BaseAgendaListView> : BaseSessionListPresenter<BaseAgendaListViewType> {

    /**
     * Sets the component and timezone the list is built from.
     */
    fun executeFetchingSessionList(componentId: Long, timezone: String)

    /**
     * Rebuilds the list from the component set by executeFetchingSessionList.
     */
    fun executeListTask()

    fun openLiveData(eventId: Long, session: Session)

    fun openReplayData(eventId: Long, session: Session)
}
