package com.zalviren.carbon.view.home.pages.events.whatsup

import com.zalviren.carbon.model.base.WhatsUpItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface WhatsUpView : BaseListFragmentView<WhatsUpItem> {

    /**
     * True once the user has scrolled the cards.
     */
    val isScrolled: Boolean

    /**
     * Smoothly scrolls to the card at this position; positions past the last card are ignored.
     */
    fun goToSelectedPosition(position: Int)

    /**
     * Restarts HomeActivity with the task cleared.
     */
    fun goToHome()

    fun openAnnouncementPage(componentId: Long, timezone: String)
}
