package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.ShakerResultItem

/**
 * A section title between the rows of a list.
 */
open class Header(val name: String?) : GlobalSearchItem, ShakerResultItem {

    override val searchItemType: Int
        get() = -1

    override val componentId: Long
        get() = -1L

    override val itemType: Int
        get() = 1
}
