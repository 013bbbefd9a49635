/*
 * Bundles a list of banners with an integer state value.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner

data class BannerUpdateHolder(val banners: ArrayList<Banner>, val bannerState: Int)
