/*
 * Declares the presenter contract for the global search toolbar, whose results are a paginated
 * list of GlobalSearchItem within one event. Beyond running and saving searches, it covers acting
 * on attendees and connections, session join status with an optional reminder, map detail lookup,
 * filter pop-up data and search history. Only signatures appear here; GlobalSearchToolbarView
 * declares the callbacks that results are sent back through.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter

import java.util.ArrayList

interface GlobalSearchToolbarPresenter : BasePaginatedListFragmentPresenter<GlobalSearchItem, GlobalSearchToolbarView> {

    fun findItemForAction(item: Attendee, eventId: Long, openUserDialog: Boolean)

    fun contactAttendee(eventId: Long, attendeeUserId: Long, message: String)

    fun prepareSearchEnvironment(eventId: Long)

    fun search(eventId: Long, searchText: String, saveSearch: Boolean)

    fun setLoadMoreFinished(loadMoreFinished: Boolean)

    fun executeFetchingFilterPopUpProperties( filterLaneList: ArrayList<FilterLane> )

    fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?)

    fun fetchMapDetail(eventId: Long, region: Region)

    fun findConnectionForDetail(item: Attendee)

    fun removeConnection(connectionId: Long)

    fun clearSearchHistory()

    fun saveSearchQuery(searchQuery: String)

    fun addConnection(connectionId: Long)

    fun openMeWithEdit()
}
