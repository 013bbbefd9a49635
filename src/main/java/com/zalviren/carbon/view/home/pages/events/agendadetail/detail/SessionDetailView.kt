/*
 * Lists the calls the session detail presenter makes on its screen: filling the linked items,
 * finishing the other views once items are in, adding one video room list per component and
 * opening a map.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.BaseFragmentView

interface SessionDetailView : BaseFragmentView {

    fun fillItemList(itemList: MutableList<Item>)

    fun setupRestOfViews(session: Session)

    fun addVideoRoomListFragment(component: Component, videoRoomList: ArrayList<VideoRoom>)

    fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String)
}
