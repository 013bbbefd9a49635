/*
 * View contract adding event id storage, access to the adapter's current items and a hook to
 * record ban notices.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

import java.util.ArrayList

interface LinkedVideoRoomListView : BaseListFragmentView<VideoRoom> {

    fun getLastItemList(): ArrayList<VideoRoom>

    fun setEventId(eventId: Long)

    fun getEventId(): Long

    fun saveBanNotification()
}
