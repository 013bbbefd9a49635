package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import com.zalviren.carbon.model.entity.Item
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface ItemListPresenter : BaseListFragmentPresenter<Item, ItemListView> {

    /**
     * Saves the order of the listed items as they stand now.
     */
    fun executeOrder()
}
