/*
 * Presenter contract for the map list toolbar; initTitle turns a component id into the toolbar
 * title.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface MapListToolbarPresenter: BaseToolbarFragmentPresenter<MapListToolbarFragmentView> {

    fun initTitle(componentId: Long)
}
