/*
 * Contract the agenda calendar presenter drives: it receives the computed calendar and selection,
 * view-state, current-day and per-day activation updates, and supplies the agenda state and
 * timezone back.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentView
import io.reactivex.rxjava3.core.Completable

interface AgendaStateFragmentView : BaseFragmentView {
    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int, selectedDay: Day, eventId: Long,isSessionReminderEnabled: Boolean ): Completable
    fun setCalendarViewState(viewState: Int, isUserClick: Boolean)
    fun updateItemSelectionActivation(inputCalendarItem: CalendarItem)
    fun setCurrentDay(inputDay: Day)
    fun getAgendaState(): String
    fun getTimezone(): String
    fun getComponentId(): Long
}
