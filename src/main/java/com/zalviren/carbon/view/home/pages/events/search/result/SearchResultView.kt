/*
 * Screen contract that SearchResultPresenterImpl drives, adding to the list states: it closes the
 * search, reports whether past events are shown, opens event details, and shows code errors and
 * the code and invite-only dialogs.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.view.home.pages.events.list.EventListView

interface SearchResultView : EventListView {

    fun closeSearchScreen()

    fun isPast(): Boolean

    fun openEventDetail(event: Event)

    /**
     * Show the error
     */
    fun showCodeError(title: String, message: String)

    fun showEventCodeDialog(event: Event)

    fun showInviteOnlyDialog(
        eventId: Long,
        title: String,
        message: String,
        isCommunity: Boolean
    )
}
