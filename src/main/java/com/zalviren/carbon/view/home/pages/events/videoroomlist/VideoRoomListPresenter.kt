/*
 * Declares what the fragment asks of its presenter: load rooms by event and component, reorder,
 * check a ban timestamp and open a room's chat.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface VideoRoomListPresenter : BaseListFragmentPresenter<VideoRoom, VideoRoomListView> {

    fun executeVideoRoomList(eventId: Long, componentId: Long)

    fun executeOrder()

    fun checkBanned(banTimestamp: Long)

    fun openVideoChat(videoRoom: VideoRoom)
}
