/*
 * Declares the callbacks the global search toolbar screen offers its presenter, on top of a
 * paginated GlobalSearchItem list: opening map, user and connection details, session join error
 * and conflict dialogs, a filter window, and navigation home.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

import java.util.ArrayList

interface GlobalSearchToolbarView : BasePaginatedListFragmentView<GlobalSearchItem> {

    fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String)

    fun openUserDialog(attendee: Attendee, attendeeId: Long)

    fun goToHome()

    fun openConnectionDetail(connectionId: Long)

    fun showSessionJoinErrorDialog(title: String, message: String)

    fun showSessionConflictDialog(title: String, message: String, conflictedSessionList: ArrayList<ConflictedSession>)

    fun checkAction(attendee: Attendee)

    fun showFilterWindow( filterLaneList: ArrayList<FilterLane>, componentId: Long )

    /**
     * These are mutable properties, so each implementation must store the attendee count and
     * filter lanes itself, and a presenter can read or replace them.
     */
    var attendeeCount: Int
    var filterLaneList: ArrayList<FilterLane>
    fun setTimezone(timeZone: String)

}
