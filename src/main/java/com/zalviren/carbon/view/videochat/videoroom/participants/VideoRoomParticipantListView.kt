package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

interface VideoRoomParticipantListView : BaseAttendeeListView<AttendeeItem> {
    /**
     * Never null: an absent list comes back empty.
     */
    fun getLastList(): MutableList<AttendeeItem>
    fun setParticipantCountText()
}
