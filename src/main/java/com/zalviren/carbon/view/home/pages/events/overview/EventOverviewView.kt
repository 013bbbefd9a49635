/*
 * Declares the callbacks an event overview view must provide: rendering a possibly null event,
 * toggling join-button visibility, closing, and showing code, invite-only and error dialogs.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface EventOverviewView : BaseToolbarFragmentView {
    fun updateEventDetail(event: Event?)

    fun onNavigationClick()

    fun updateButtonJoinVisibility(isNotAttended: Boolean)

    fun showEventCodeDialog()

    fun showInviteOnlyDialog(title: String?, message: String?, isCommunity: Boolean)

    fun closeEventOverviewScreen()

    fun showCodeError(title: String?, message: String?)
}
