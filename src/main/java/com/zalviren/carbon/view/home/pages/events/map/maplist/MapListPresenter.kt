/*
 * Presenter contract for the map list screen, which fetches the maps of one component for display.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface MapListPresenter : BaseListFragmentPresenter<Map, MapListView> {
    fun executeMapList(componentId: Long)
}
