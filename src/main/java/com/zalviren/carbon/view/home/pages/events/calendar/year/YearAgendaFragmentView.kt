/*
 * Contract between the year agenda presenter and its screen: the view supplies the component id,
 * timezone and agenda state, and accepts the initial calendar setup and later current-day changes,
 * scrolling only when asked.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.drarerex.frame.view.fragment.list.BaseListFragmentView

import java.time.LocalDate
import java.time.YearMonth

interface YearAgendaFragmentView : BaseListFragmentView<YearMonth> {

    fun getComponentId(): Long

    fun getTimezone(): String

    fun getAgendaState(): String

    fun setupCalendar(inputSelectedDay: LocalDate, selectedMonth: YearMonth, inputMapSessionDays: HashSet<LocalDate>, yearMonthList: ArrayList<YearMonth>)

    fun setCurrentDay(inputLocalDate: LocalDate, scrollToDate: Boolean = false)

}
