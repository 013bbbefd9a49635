/*
 * Extends the paginated attendee-list presenter with one entry point that takes the event,
 * component and post to load likers for.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenter

interface LikerListPresenter : BasePaginatedAttendeeListPresenter<MiniAttendee, LikerListView> {
    fun executePostLiker(eventId: Long, componentId: Long, postId: Long)

}
