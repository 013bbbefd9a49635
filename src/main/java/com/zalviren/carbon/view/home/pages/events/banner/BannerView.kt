/*
 * View contract for a list of Banner entities, adding no methods.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface BannerView : BaseListFragmentView<Banner>
