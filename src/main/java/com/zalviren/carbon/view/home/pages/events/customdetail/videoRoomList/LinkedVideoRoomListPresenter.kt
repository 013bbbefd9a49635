/*
 * Presenter contract for the linked video room list: opening a chosen room and checking a saved
 * ban time.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface LinkedVideoRoomListPresenter : BaseListFragmentPresenter<VideoRoom, LinkedVideoRoomListView> {

    fun openVideoChat(videoRoom: VideoRoom)

    fun checkBanned(banTimestamp: Long)
}
