/*
 * Declares what the search result list asks of its presenter: checking for an event code, joining
 * with or without a passphrase, contacting the planner, and opening the profile for editing.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter

interface SearchResultPresenter : EventListPresenter<SearchResultView> {
    fun checkEventCodeDialog(event: Event)
    fun joinEvent(inputEvent: Event)
    fun joinEvent(inputEvent: Event, passphrase: String)
    fun contactPlanner(eventId: Long, email: String)
    fun openMeInEditMode()
}
