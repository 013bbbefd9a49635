package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import com.zalviren.carbon.model.entity.Item
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface ItemListView : BaseListFragmentView<Item> {

    /**
     * The items the list shows now, in their current order.
     */
    fun getLastItemList(): ArrayList<Item>
}
