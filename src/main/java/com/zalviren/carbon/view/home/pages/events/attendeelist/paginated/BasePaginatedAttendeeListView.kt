package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

/**
 * Adds no members to the base view; it only ties the view to paginated attendee types.
 */
interface BasePaginatedAttendeeListView<AttendeeType : AttendeeItem?> : BaseAttendeeListView<AttendeeType>
