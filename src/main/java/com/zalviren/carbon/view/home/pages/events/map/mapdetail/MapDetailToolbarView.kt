/*
 * Callbacks the map detail presenter uses to hand the fragment its component title and its list of
 * maps.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

import java.util.ArrayList

interface MapDetailToolbarView : BaseToolbarFragmentView {
    fun loadMapList(mapList: ArrayList<Map>)
    fun setupTitle(component: Component)
}
