/*
 * Presenter contract for the region list. It adds fetchMapDetail, which the fragment calls with
 * the event id and the tapped region.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface LocationListPresenter :
    BaseListFragmentPresenter<Region, LocationListView> {

    fun fetchMapDetail(eventId: Long, region: Region?)
}
