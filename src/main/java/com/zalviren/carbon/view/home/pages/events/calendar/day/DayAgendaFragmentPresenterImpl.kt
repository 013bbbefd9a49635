/*
 * Posts each day change on the shared event bus as an UpdateCalendarCurrentDayEvent. As a Guava
 * subscriber, it also pushes any such event back to its view with scrolling on, which reaches the
 * view only while this presenter is registered on the bus.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class DayAgendaFragmentPresenterImpl : BaseFragmentPresenterImpl<DayAgendaFragmentView>(),
    DayAgendaFragmentPresenter {

    @Synchronized
    override fun changeCurrentDay(inputDay: Day) {
        BasePresenterImpl.eventBusManager.post(UpdateCalendarCurrentDayEvent(inputDay))
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        view.setCurrentDay(updateCalendarCurrentDayEvent.currentDay, true)
    }
}
