package com.zalviren.carbon.model.base

/**
 * The welcome card, shown when the what's up stack has no other card.
 */
class WelcomeItem(val eventName: String?) : WhatsUpItem {
    override val whatsUpType: Int
        get() = 6
}
