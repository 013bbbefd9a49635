/*
 * Drives the month calendar view. initCalendar works out the visible month range and the set of
 * session days and hands them to the view in one setupCalendar call. Day changes go out as events
 * on the shared event bus and come back through the subscribed handlers, which update the view, so
 * a day event posted elsewhere moves this calendar too. Month events scroll the view to the posted
 * month. Both handlers are synchronized on this presenter, so two deliveries never run them at the
 * same time.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarCurrentMonthEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.HashSet

class MonthAgendaFragmentPresenterImpl : BaseFragmentPresenterImpl<MonthAgendaFragmentView>(),
    MonthAgendaFragmentPresenter {

    /*Public*/

    override fun changeCurrentDay(inputDate: LocalDate) {
        // Posted ahead of the day event.
        BasePresenterImpl.eventBusManager.post(UpdateCalendarViewStateEvent(0, false))
        // The date becomes a Day in the view's timezone before it is posted;
        // handleUpdateCalendarCurrentDayEvent turns it back into a LocalDate.
        BasePresenterImpl.eventBusManager.post(
            UpdateCalendarCurrentDayEvent(
                CalendarHelper.getDayFromLocalDate(
                    inputDate,
                    view.timezone
                )
            )
        )
    }

    /*Broadcast Events*/

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        // Scrolling is always requested here, whatever the source of the event.
        view.setCurrentDay(CalendarHelper.getLocalDateFromDay(updateCalendarCurrentDayEvent.currentDay), true)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentMonthEvent(updateCalendarCurrentMonthEvent: UpdateCalendarCurrentMonthEvent) {
        view.scrollToMonth(updateCalendarCurrentMonthEvent.currentMonth)
    }

    /*Helpers*/

    override fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {

        val mapSessionDays = HashSet<LocalDate>()
        val selectedMonth: YearMonth
        val endMonth: YearMonth
        val startMonth: YearMonth

        // An empty list, or an index at or past the end, falls through to the default range around
        // the current month.
        if (ListUtils.isListNotEmpty(calendarItemList) && calendarItemList.size > selectedIndex) {

            mapSessionDays.addAll(CalendarHelper.getMapSessionDays(calendarItemList))

            // The !! throws if the selected item has no day.
            val day = calendarItemList[selectedIndex].day!!
            selectedMonth = CalendarHelper.getYearMonthFromDay(day)
            // The first related item, chosen by component and agenda state, sets the earliest
            // month shown.
            startMonth =
                CalendarHelper.getYearMonthFromDay(
                    CalendarHelper.getRelatedCalendarItem(
                        calendarItemList,
                        view.componentId,
                        view.agendaState,
                        true
                    ).day

                )
            // The last related item's month plus one gives the end, so that month stays inside the
            // range.
            endMonth =
                CalendarHelper.getYearMonthFromDay(
                    CalendarHelper.getRelatedCalendarItem(
                        calendarItemList,
                        view.componentId,
                        view.agendaState,
                        false
                    ).day
                ).plusMonths(1)

            view.setupCalendar(CalendarHelper.getLocalDateFromDay(day), selectedMonth, startMonth, endMonth, mapSessionDays)

        } else {
            // No session days are marked in this branch, since the set stays empty.
            selectedMonth = YearMonth.now()
            startMonth = selectedMonth.minusMonths(2)
            // Example: with the current month May, the range runs from March to August, because
            // the end adds two months and then one more.
            endMonth = selectedMonth.plusMonths(2).plusMonths(1)

            view.setupCalendar(CalendarHelper.getTodayLocalDate(view.timezone), selectedMonth, startMonth, endMonth, mapSessionDays)
        }
    }
}
