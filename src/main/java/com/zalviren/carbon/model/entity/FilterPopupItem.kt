package com.zalviren.carbon.model.entity

/**
 * A row of the filter popup: a name and the number of entries it filters.
 */
interface FilterPopupItem {
    val name: String?
    val count: Int

    /**
     * True when the row is unchecked, so its entries are filtered out.
     */
    var isNotSelected: Boolean

    /**
     * The short form of the name shown on tags; null when the lane has none.
     */
    val tag: String?
        get() = null

    /**
     * The tag colour as a colour string; null when the lane has none.
     */
    val color: String?
        get() = null
}
