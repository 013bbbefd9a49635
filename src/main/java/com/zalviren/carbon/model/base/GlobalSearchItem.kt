package com.zalviren.carbon.model.base

/**
 * A row of the in-event search results.
 */
interface GlobalSearchItem {
    /**
     * -1 header, 1 session, 2 announcement, 3 attendee, 4 list item, 5 social account, 6 location.
     */
    val searchItemType: Int

    /**
     * The component the row belongs to, -1 when it belongs to none.
     */
    val componentId: Long
}
