/*
 * Turns a calendar item list into the month list that the year agenda view renders, and relays
 * month and day changes over the event bus. initCalendar gathers the session days and reads the
 * selected item's day. It asks CalendarHelper for the related start and end items for the view's
 * component id and agenda state, then widens the years they fall in to full January to December
 * runs before handing everything to setupCalendar. changeCurrentMonth posts two events in a fixed
 * order. handleUpdateCalendarCurrentDayEvent feeds bus day events back into the view.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarCurrentMonthEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import java.time.LocalDate
import java.time.YearMonth

class YearAgendaFragmentPresenterImpl : BaseListFragmentPresenterImpl<YearMonth, YearAgendaFragmentView>(), YearAgendaFragmentPresenter {

    override fun changeCurrentMonth(inputMonth: YearMonth) {
        // The view-state event is posted before the month event, so subscribers handle the state
        // change first.
        eventBusManager.post(UpdateCalendarViewStateEvent(1, false))
        eventBusManager.post(UpdateCalendarCurrentMonthEvent(inputMonth))
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        view.setCurrentDay(CalendarHelper.getLocalDateFromDay(updateCalendarCurrentDayEvent.currentDay), true)
    }

    override fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        val mapSessionDays = HashSet<LocalDate>()

        // An empty list or a selectedIndex at or past the end skips everything, so setupCalendar
        // is not called and the view keeps its previous state.
        if (ListUtils.isListNotEmpty(calendarItemList) && calendarItemList.size > selectedIndex) {
            mapSessionDays.addAll(CalendarHelper.getMapSessionDays(calendarItemList))

            // The day is forced non-null, so a selected item without a day throws here.
            val selectedDay = calendarItemList[selectedIndex].day!!
            val selectedMonth = CalendarHelper.getYearMonthFromDay(selectedDay)

            // The same helper call gives both ends of the range; the boolean picks which end, true
            // for the start here and false for the end below.
            val startCalendarItem = CalendarHelper.getRelatedCalendarItem(calendarItemList, view.getComponentId(), view.getAgendaState(), true)
            val startMonth = CalendarHelper.getYearMonthFromDay(startCalendarItem.day)

            val endCalendarItem = CalendarHelper.getRelatedCalendarItem(calendarItemList, view.getComponentId(), view.getAgendaState(), false)
            val endMonth = CalendarHelper.getYearMonthFromDay(endCalendarItem.day)

            val startYear = startMonth.year
            val endYear = endMonth.year

            val yearMonthList = ArrayList<YearMonth>()

            // Both ranges are inclusive and cover whole years, e.g. a start of 2023-11 and an end
            // of 2024-02 yield 24 months, from January 2023 to December 2024.
            for (year in startYear..endYear) {
                for (month in 1..12) {
                    yearMonthList.add(YearMonth.of(year, month))
                }
            }

            view.setupCalendar(CalendarHelper.getLocalDateFromDay(selectedDay), selectedMonth, mapSessionDays, yearMonthList)
        }
    }
}
