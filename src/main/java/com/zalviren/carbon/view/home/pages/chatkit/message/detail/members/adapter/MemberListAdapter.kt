/*
 * Declares a member-list adapter that passes its time zone, attendee list and both click listeners
 * unchanged to BaseAttendeeAdapter and adds no behaviour of its own.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.adapter

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

class MemberListAdapter(
  timezone: String,
  itemList: ArrayList<AttendeeItem>,
  itemClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>,
  addClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>
) : BaseAttendeeAdapter<AttendeeItem>(
  timezone,
  itemList,
  itemClickListener,
  addClickListener
) {

}
