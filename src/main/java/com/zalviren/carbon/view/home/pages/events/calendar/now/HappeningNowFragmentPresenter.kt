/*
 * Agenda list presenter for the happening-now view, adding nothing to its base.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter

interface HappeningNowFragmentPresenter : BaseAgendaListPresenter<HappeningNowFragmentView>
