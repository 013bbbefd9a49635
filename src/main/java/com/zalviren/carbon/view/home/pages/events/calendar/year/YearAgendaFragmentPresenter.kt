/*
 * Presenter contract for the year agenda: extends the list presenter over YearMonth items and adds
 * month change and calendar initialization.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter
import java.time.YearMonth

interface YearAgendaFragmentPresenter :
    BaseListFragmentPresenter<YearMonth, YearAgendaFragmentView> {
    fun changeCurrentMonth(inputMonth: YearMonth)

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int)
}
