package com.zalviren.carbon.view.home.pages.events

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface EventsHomeToolbarPresenter : BaseToolbarFragmentPresenter<EventsHomeToolbarView> {

    /**
     * Loads the events and communities and tells the view which sections to show.
     */
    fun getEventsAndCommunities()
}
