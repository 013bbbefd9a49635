/*
 * List view contract for Property entities, adding nothing to the base.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property

import com.zalviren.carbon.model.entity.Property
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface PropertyListView : BaseListFragmentView<Property>
