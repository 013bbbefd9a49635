/*
 * Paginated attendee list view specialised to MiniAttendee entries, adding no methods of its own.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView

interface LikerListView : BasePaginatedAttendeeListView<MiniAttendee>
