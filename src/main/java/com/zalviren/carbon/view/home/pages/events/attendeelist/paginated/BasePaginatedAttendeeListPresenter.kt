/*
 * Presenter contract for paginated attendee lists; it adds no members of its own to the base
 * attendee list presenter contract.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

interface BasePaginatedAttendeeListPresenter<AttendeeType : AttendeeItem?, AttendeeListViewType : BaseAttendeeListView<AttendeeType>?> : BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>
