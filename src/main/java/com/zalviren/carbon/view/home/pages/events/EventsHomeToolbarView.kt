/*
 * Callbacks through which the presenter tells the events home page which list fragments to add,
 * how to word the page, and which event to open.
 */
package com.zalviren.carbon.view.home.pages.events

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface EventsHomeToolbarView : BaseToolbarFragmentView{

    fun initCommunitiesList()

    fun initPastEventsList()

    fun initCurrentAndUpcomingEventsList()

    fun updateViews(hasCommunity: Boolean)

    fun openEventOverview(event: Event)
}
