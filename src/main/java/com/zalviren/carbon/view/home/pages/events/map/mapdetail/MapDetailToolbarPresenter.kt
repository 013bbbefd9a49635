/*
 * Presenter contract for the map detail screen, which loads a component's maps by its id.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface MapDetailToolbarPresenter : BaseToolbarFragmentPresenter<MapDetailToolbarView> {
    fun executeMapComponent(componentId: Long)
}
