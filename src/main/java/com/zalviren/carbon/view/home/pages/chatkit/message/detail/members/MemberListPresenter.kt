/*
 * Narrows the attendee list presenter to AttendeeItem entries shown through MemberListView,
 * declaring no methods of its own.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

interface MemberListPresenter : BaseAttendeeListPresenter<AttendeeItem, MemberListView>
