package com.zalviren.carbon.model.base

/**
 * A row of a list that mixes headers and items.
 */
interface ListItem {
    /**
     * 1 for a header, 2 for an item.
     */
    val listItemType: Int
}
