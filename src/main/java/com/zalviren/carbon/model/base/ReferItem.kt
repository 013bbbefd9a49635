package com.zalviren.carbon.model.base

/**
 * The refer card: pageCount is the number of pages of 30 attendees to refer.
 */
class ReferItem(val pageCount: Int) : WhatsUpItem {
    override val whatsUpType: Int
        get() = 5
}
