package com.zalviren.carbon.view.videochat.videoroom.participants.adapter

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

/**
 * The people in a video room, as attendee rows. A tap on a row and on its add button go to the
 * two listeners.
 */
class VideoRoomParticipantListAdapter(
    timezone: String,
    itemList: ArrayList<AttendeeItem>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>,
    addClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>
) : BaseAttendeeAdapter<AttendeeItem>(timezone, itemList, itemClickListener, addClickListener)
