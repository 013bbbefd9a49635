/*
 * Declares what the presenter can call on the list screen: switch inner view states, record a ban
 * notice, copy items, read the event and component ids, and re-run the filter.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

import java.util.ArrayList

interface VideoRoomListView : BaseListFragmentView<VideoRoom> {

    fun onContentStateInner()

    fun onErrorStateInner()

    fun onNoDataStateInner()

    fun saveBanNotification()

    fun getItemList(): ArrayList<VideoRoom>

    fun getComponentId(): Long

    fun getEventId(): Long

    fun reFilter()
}
