package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

interface VideoRoomParticipantListView : BaseAttendeeListView<AttendeeItem> {
    /**
     * This is nullable, so callers must handle an absent list.
     */
    val lastList: MutableList<AttendeeItem>?
    fun setParticipantCountText()
}
