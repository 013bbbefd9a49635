/*
 * Presenter contract for the region detail screen; executeRegion receives the event and region
 * ids, each -1 when unset.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface RegionDetailToolbarPresenter: BaseToolbarFragmentPresenter<RegionDetailToolbarView> {

    fun executeRegion(eventId: Long, regionId: Long)
}
