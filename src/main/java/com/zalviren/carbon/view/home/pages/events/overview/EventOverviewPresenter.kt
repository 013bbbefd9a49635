/*
 * Operations the event overview screen requests: an event code pre-check, an attendance check,
 * joining with or without a passphrase, contacting the planner by email, and opening Me in edit
 * mode.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface EventOverviewPresenter : BaseToolbarFragmentPresenter<EventOverviewView> {

    fun checkEventCodeDialog(eventId: Long)

    fun checkEventIsAttended(inputEvent: Event?, eventId: Long)

    fun joinEvent(inputEvent: Event, eventId: Long)

    fun joinEvent(inputEvent: Event, eventId: Long, passphrase: String)

    fun contactPlanner(eventId: Long, email: String)

    fun openMeInEditMode()
}
