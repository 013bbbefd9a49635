/*
 * Contract the month calendar presenter relies on: it reads timezone, componentId and agendaState
 * to compute dates and the month range, calls setupCalendar with them, and later calls
 * setCurrentDay or scrollToMonth when bus events arrive.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.drarerex.frame.view.fragment.BaseFragmentView

import java.time.LocalDate
import java.time.YearMonth
import java.util.HashSet

interface MonthAgendaFragmentView : BaseFragmentView {

    val timezone: String

    val componentId: Long

    val agendaState: String

    fun setupCalendar(
        inputSelectedDay: LocalDate,
        selectedMonth: YearMonth,
        startMonth: YearMonth,
        endMonth: YearMonth,
        inputMapSessionDays: HashSet<LocalDate>
    )

    fun setCurrentDay(inputSelectedDay: LocalDate, scrollToDate: Boolean = false)

    fun scrollToMonth(inputMonth: YearMonth)
}
