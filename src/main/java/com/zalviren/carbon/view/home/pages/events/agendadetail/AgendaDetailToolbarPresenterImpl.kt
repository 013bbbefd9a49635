/*
 * Every action except exportToCalendar starts an Rx stream registered with addDisposable.
 * fetchSession reads storage on an io thread and passes the result straight to setupView. The join
 * and note calls do not touch the view on success. They post an UpdateSessionEvent on
 * eventBusManager, and handleUpdateSessionEvent, marked with Guava's @Subscribe, applies only
 * events for the session the view currently shows.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * One session's detail: join or leave, note, calendar export, live stream and recording, and the
 * watch-on-desktop link. Every change comes back as an UpdateSessionEvent, which refreshes the
 * screen when it carries the session shown.
 */
class AgendaDetailToolbarPresenterImpl(
    private val sessionInteractor: SessionInteractor,
    private val openUriProvider: OpenUriProvider
) : BaseToolbarFragmentPresenterImpl<AgendaDetailToolbarView>(), AgendaDetailToolbarPresenter {

    override fun fetchSession(sessionId: Long) {
        // listOfNotNull turns a missing session into an empty list, because an RxJava Single
        // cannot emit null. fromCallable defers the storage read until subscription, so it runs on
        // the io thread.
        addDisposable(Single.fromCallable { listOfNotNull(SessionHelper.getSession(sessionId)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<List<Session>>(view, true) {
                override fun onSuccess(sessions: List<Session>) {
                    super.onSuccess(sessions)
                    // A session that is not stored leaves the screen through setupView(null).
                    view.setupView(sessions.firstOrNull())
                }
            }))
    }

    override fun openLiveData(eventId: Long, session: Session) {
        addDisposable(SessionHelper.openLiveData(openUriProvider, session)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    override fun openReplayData(eventId: Long, session: Session) {
        addDisposable(SessionHelper.openReplayData(openUriProvider, session)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    override fun sendWatchOnDesktopLink(eventId: Long, componentId: Long, sessionId: Long, email: String) {
        addDisposable(sessionInteractor.sendWatchOnDesktopLink(eventId, componentId, sessionId, email)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    override fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?) {
        // The requested state is the opposite of the current one: a joined session is sent as
        // false (leave) and an unjoined one as true (join). The reminder value is passed only when
        // a ReminderOption was given; otherwise null is sent.
        addDisposable(sessionInteractor.updateJoinStatusJsonApi(eventId, session.componentId, session.id,
            !SessionHelper.isJoined(session), reminderOption?.value)
            .subscribeWith(object : FrameSingleObserver<Session>() {
                override fun onSuccess(result: Session) {
                    super.onSuccess(result)
                    // The server's session is broadcast instead of applied here;
                    // handleUpdateSessionEvent redraws it only if it is the session shown.
                    eventBusManager.post(UpdateSessionEvent(result))
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    // The joining state is reset, so the screen shows the session as it was.
                    session.isJoining = false
                    // Posting the local session lets this presenter's handler redraw it before any
                    // specific error is shown.
                    eventBusManager.post(UpdateSessionEvent(session))

                    // The exception's object field picks the reaction: a Session, a
                    // ConflictedSessionHolder, or anything else, which falls back to a snackbar.
                    if (error is OnPurposeException) {
                        when (val result = error.`object`) {
                            is Session -> {
                                // A session in the error replaces the local one with its state.
                                eventBusManager.post(UpdateSessionEvent(result))
                                // A null message becomes an empty string because the dialog takes
                                // a non-null String.
                                view?.showSessionJoinErrorDialog(error.message ?: "")
                            }

                            is ConflictedSessionHolder -> view?.showSessionConflictDialog(
                                error.title,
                                error.message ?: "",
                                result.conflictedSessionList
                            )

                            else -> view?.showSnackbarError(error.message)
                        }
                    } else if (OfflineErrorManager.checkIfOfflineError(error)) {
                        // This method shows no message for errors that are neither an
                        // OnPurposeException nor offline.
                        view?.showSnackbarError(R.string.error_no_connection)
                    }
                }
            }))
    }

    override fun updateNote(eventId: Long, componentId: Long, sessionId: Long, note: String?) {
        // A null note is sent as an empty string, so a cleared note and an unset one reach the
        // server the same way.
        addDisposable(sessionInteractor.updateNote(eventId, componentId, sessionId, note ?: "")
            .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true) {
                override fun onSuccess(result: Session) {
                    super.onSuccess(result)
                    eventBusManager.post(UpdateSessionEvent(result))
                }
            }))
    }

    /**
     * Opens the device calendar with the session's name and times, in the event's timezone.
     */
    override fun exportToCalendar(eventId: Long, session: Session) {
        val eventTimezone = EventHelper.getInsideEventTimezone()
        // When the event timezone is empty, the device's current zone id is used instead.
        val timezone = if (TextUtilsFrame.isNotEmpty(eventTimezone)) eventTimezone else DateHelper.getCurrentTimezoneId()
        // Unlike the error handlers, this reads view without a null check, so the view must still
        // be attached when the export runs.
        ShareHelper.exportToCalendar(
            view.baseActivity,
            session.name,
            null,
            timezone,
            DateHelper.getDate(session.startTime.toLong()).time,
            DateHelper.getDate(session.endTime.toLong()).time,
            SessionManager.getCurrentUser().email,
            0,
            false
        )
    }

    /**
     * Only an update of the session shown refreshes the screen; a removed session closes it.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]")

        // Events without a session are ignored, as are events that arrive after the view is gone.
        val session = updateSessionEvent.`object` ?: return
        val currentView = view ?: return
        // Updates for other sessions are dropped. So is any update that arrives before the screen
        // has its session, since a null id never matches; for example, ids 5 and 7 never match.
        if (currentView.getSession()?.id != session.id) return

        // Guava delivers the event on the poster's thread, so the view work is moved to the main
        // thread. @Synchronized keeps two events from running these checks at once.
        currentView.runOnMainThread {
            if (updateSessionEvent.isRemoved) {
                currentView.activityBackPress()
            } else {
                // The joined flag is recomputed from the incoming session rather than carried in
                // the event.
                currentView.updateSession(session, SessionHelper.isJoined(session))
            }
        }
    }
}
