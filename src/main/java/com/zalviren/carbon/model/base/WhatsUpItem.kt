package com.zalviren.carbon.model.base

/**
 * A card of the what's up stack.
 */
interface WhatsUpItem {
    /**
     * 1 session, 2 attendee, 3 announcement, 4 item, 5 refer, 6 welcome.
     */
    val whatsUpType: Int
}
