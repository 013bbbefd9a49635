package com.zalviren.carbon.model.entity

/**
 * A row of the filter popup: a name and the number of entries it filters.
 */
interface FilterPopupItem {
    val name: String?
    val count: Int
}
