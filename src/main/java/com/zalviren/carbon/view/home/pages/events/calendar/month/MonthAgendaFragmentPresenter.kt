/*
 * Presenter contract for the month calendar: initCalendar builds it from items and a selected
 * index, and changeCurrentDay moves the selection.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

import java.time.LocalDate
import java.util.ArrayList

interface MonthAgendaFragmentPresenter : BaseFragmentPresenter<MonthAgendaFragmentView> {

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int)

    fun changeCurrentDay(inputDate: LocalDate)
    
}
