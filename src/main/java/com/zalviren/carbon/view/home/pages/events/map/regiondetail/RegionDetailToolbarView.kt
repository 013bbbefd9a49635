/*
 * View contract the region detail presenter fills, first with sessions and then with items.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface RegionDetailToolbarView : BaseToolbarFragmentView {
    fun fillItemList(itemList: ArrayList<Item>)

    fun fillSessionList(sessionList: ArrayList<Session>)
}
