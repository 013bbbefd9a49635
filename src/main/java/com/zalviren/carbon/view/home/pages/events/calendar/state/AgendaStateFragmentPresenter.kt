/*
 * Presenter contract that loads an agenda state for a component and timezone and switches the
 * calendar view state.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface AgendaStateFragmentPresenter : BaseFragmentPresenter<AgendaStateFragmentView> {
    fun executeAgendaState(agendaState: String, componentId: Long, timezone: String)
    fun changeCalendarViewState(viewState: Int)
}
