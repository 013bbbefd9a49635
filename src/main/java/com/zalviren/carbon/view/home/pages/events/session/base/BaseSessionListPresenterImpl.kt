/*
 * Presenter for a list of sessions that refreshes rows when session update events arrive and
 * toggles whether the user has joined a session. Each update event starts a 750 ms timer, and the
 * view row is updated on the main thread only when the timer fires. A newer event for the same
 * session id cancels the pending timer, so only the last update is applied. Join toggles go
 * through the session interactor, and their results come back to the list as update events.
 * attachView must run before events arrive, because it creates the holder the timers are added to.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.R
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
abstract class BaseSessionListPresenterImpl<SessionListViewType : BaseSessionListView>(
    val eventInteractor: EventInteractor,
    protected val sessionInteractor: SessionInteractor
) : BaseListFragmentPresenterImpl<Session, SessionListViewType>(), BaseSessionListPresenter<SessionListViewType> {
    // Holds the delayed update subscriptions of the last updated session.
    private var updateSessionDisposable: CompositeDisposable? = null
    /**
     * Id of the session whose timers the current composite holds; -1 until the first event is
     * handled.
     */
    private var lastUpdatedSessionId: Long = -1

    override fun attachView(view: SessionListViewType, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        createNextUpdateSessionCompositeDisposable()
    }

    @Synchronized
    private fun addUpdateSessionDisposable(disposable: Disposable) =
        updateSessionDisposable?.add(disposable)

    @Synchronized
    private fun clearUpdateSessionDisposable() =
        updateSessionDisposable?.clear()

    @Synchronized
    private fun createNextUpdateSessionCompositeDisposable() {
        updateSessionDisposable = CompositeDisposable()

        // Registering the composite with the presenter's general disposables disposes any pending
        // timers together with them, including timers in composites that later events replaced.
        addDisposable(updateSessionDisposable!!)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)

        // While this is null, the add and clear helpers do nothing until attachView creates a new
        // composite.
        updateSessionDisposable = null
    }

    @Subscribe
    @Synchronized
    protected open fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(
            TAG,
            "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]"
        )

        // Example: events for ids 5, 5, 7 within 750 ms. The second 5 clears the first 5's timer.
        // The 7 swaps in a fresh composite, which leaves the remaining 5 timer in the old one to
        // fire as well.
        updateSessionEvent.`object`?.let { eventSession ->
            eventSession.id.let {
                if (it != lastUpdatedSessionId) {
                    lastUpdatedSessionId = it

                    createNextUpdateSessionCompositeDisposable()
                } else {
                    clearUpdateSessionDisposable()
                }
            }

            // The timer runs on a new thread, and the observer hops to the main thread before
            // touching the view.
            addUpdateSessionDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.newThread())
                    .andThen(Single.just(eventSession))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameSingleObserver<Session>() {
                        override fun onSuccess(session: Session) {
                            super.onSuccess(session)

                            // Whether the row is removed or replaced comes from the original
                            // event, not from the delayed session.
                            updateItem(session, updateSessionEvent.isRemoved)
                        }
                    })
            )
        }
    }

    @Synchronized
    protected fun updateItem(session: Session?, isRemoved: Boolean) {
        session?.let {
            try {
                // Exceptions thrown by the view are logged and swallowed, so a failing row update
                // does not reach the observer.
                view.updateItem(it, isRemoved)
            } catch (e: Exception) {
                Logger.e(TAG, "updateItem: ", e)
            }
        }
    }

    override fun updateJoinStatus(
        eventId: Long,
        session: Session,
        reminderOption: ReminderOption?
    ) {
        // The requested status is the opposite of the current one, so a joined session is left and
        // an unjoined one is joined.
        addDisposable(
            sessionInteractor.updateJoinStatusJsonApi(
                eventId,
                session.componentId,
                session.id,
                !SessionHelper.isJoined(session),
                reminderOption?.value
            ).subscribeWith(object : FrameSingleObserver<Session>() {
                override fun onSuccess(session: Session) {
                    super.onSuccess(session)
                    // The session returned by the server is broadcast, so lists handling update
                    // events refresh that row after the delay.
                    eventBusManager.post(UpdateSessionEvent(session))
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    // Manually reset the joining status of the session.
                    session.joining = false
                    // This event with joining cleared is posted first, so a server session posted
                    // below for the same id cancels its timer and replaces it.
                    eventBusManager.post(UpdateSessionEvent(session))

                    if (error is OnPurposeException) {
                        when (val result = error.`object`) {
                            is Session -> {
                                eventBusManager.post(UpdateSessionEvent(result))

                                view.showSessionJoinErrorDialog(
                                    error.title,
                                    error.message ?: ""
                                )
                            }

                            is ConflictedSessionHolder -> view.showSessionConflictDialog(
                                error.title,
                                error.message ?: "",
                                result.conflictedSessionList
                            )

                            else -> view.showSnackbarError(error.message)
                        }
                    } else if (OfflineErrorManager.checkIfOfflineError(error)) {
                        // Errors that are neither OnPurposeException nor offline errors get no
                        // view message here beyond what super.onError does.
                        view.showSnackbarError(R.string.error_no_connection)
                    }
                }
            })
        )
    }
}
