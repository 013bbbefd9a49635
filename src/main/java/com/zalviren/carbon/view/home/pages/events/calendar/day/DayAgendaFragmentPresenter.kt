/*
 * Presenter contract for the day agenda screen, adding a request to change its current day.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface DayAgendaFragmentPresenter : BaseFragmentPresenter<DayAgendaFragmentView> {


    fun changeCurrentDay(inputDay: Day)
}
