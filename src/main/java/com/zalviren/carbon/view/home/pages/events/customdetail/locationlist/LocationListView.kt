/*
 * Extends the generic Region list view with one extra step: opening a map detail the presenter has
 * resolved.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface LocationListView : BaseListFragmentView<Region> {

    fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String)
}
