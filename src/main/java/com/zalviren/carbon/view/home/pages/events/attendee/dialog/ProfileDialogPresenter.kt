/*
 * Presenter contract of the profile dialog, adding a request to load one attendee of an event.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

interface ProfileDialogPresenter : BaseDialogFragmentPresenter<ProfileDialogView> {
    fun fetchAttendee(eventId: Long, inputAttendeeId: Long)
}
