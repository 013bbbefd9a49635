/*
 * Gives the presenter the container view, the agenda filter state it reads and a visibility
 * toggle.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import android.widget.FrameLayout
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView

interface HappeningNowFragmentView : BaseAgendaListView {
    val nestView: FrameLayout?
    val agendaState: String?
    fun setHappeningNowVisibility(isVisible: Boolean)
}
