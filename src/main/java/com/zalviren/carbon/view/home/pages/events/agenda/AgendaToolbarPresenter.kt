/*
 * Declares the presenter contract for the agenda toolbar, adding one call that loads a component's
 * agenda for a given timezone.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface AgendaToolbarPresenter : BaseToolbarFragmentPresenter<AgendaToolbarView> {
    fun executeComponent(componentId: Long, timezone: String)
}
