/*
 * Loads one attendee of an event for a profile dialog and keeps the shown profile in step with
 * connection changes. fetchAttendee asks the event interactor for the attendee and hands the
 * result to the view; on failure it falls back to an attendee looked up through AttendeeHelper.
 * handleUpdateConnectionEvent is an event-bus subscriber that refreshes the profile info only when
 * the updated connection's profile equals the one the view currently shows.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenterImpl

class ProfileDialogPresenterImpl
constructor(private val eventInteractor: EventInteractor) : BaseDialogFragmentPresenterImpl<ProfileDialogView>(), ProfileDialogPresenter
{
    @Synchronized
    override fun fetchAttendee(eventId: Long, inputAttendeeId: Long) {
        addDisposable(eventInteractor.getAttendee(eventId, inputAttendeeId).subscribeWith(object : WorkerDisposableSingleObserver<Attendee>(view, true) {
            override fun onSuccess(attendee: Attendee) {
                super.onSuccess(attendee)
                this@ProfileDialogPresenterImpl.view.handleAttendee(attendee)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The same inputAttendeeId is used for the fallback, so handleAttendee is called
                // on both the success and the error path.
                this@ProfileDialogPresenterImpl.view.handleAttendee(AttendeeHelper.getAttendee(inputAttendeeId))
            }
        }))
    }

    @Synchronized
    @Subscribe
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.d(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [$updateConnectionEvent]")
        val connection = updateConnectionEvent.`object`
        if(connection != null) {
            val profile = connection.profile
            // Events for other profiles are ignored; the match uses Profile equality against
            // view.getProfile(), which may be null.
            if (profile != null && profile == view.getProfile()) {
                view.updateProfileInfo(profile)
            }
        }
    }
}
