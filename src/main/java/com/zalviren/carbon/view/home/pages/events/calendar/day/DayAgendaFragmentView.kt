/*
 * View contract for setting the displayed day, with scrolling to it off by default.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentView

interface DayAgendaFragmentView : BaseFragmentView {

    fun setCurrentDay(inputDay: Day, scrollToDay: Boolean = false)

}
