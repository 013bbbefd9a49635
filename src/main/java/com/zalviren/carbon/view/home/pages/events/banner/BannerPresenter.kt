/*
 * Banner list presenter contract, adding a call that loads an event's banners by id.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BannerPresenter : BaseListFragmentPresenter<Banner, BannerView> {
    fun executeBannerList(eventId: Long)
}
