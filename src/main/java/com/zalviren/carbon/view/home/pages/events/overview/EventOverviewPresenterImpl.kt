/*
 * Presents an event's overview and keeps its join button in sync with whether the event is among
 * the user's events. The event is resolved from the caller or by id, its details are shown, and a
 * Realm change listener on the my-events results re-runs the attendance check whenever those
 * results change. attachView opens the Realm instance that getMyEvents is given, and detachView
 * removes the listener before closing that instance. Join and code pre-check failures share one
 * handler that picks between an invite-only dialog, a code error and a snackbar. A successful join
 * closes the screen and posts an event bus message naming the event.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults

class EventOverviewPresenterImpl(private val eventInteractor: EventInteractor) : BaseToolbarFragmentPresenterImpl<EventOverviewView>(), EventOverviewPresenter {

    /**
     * Opened in attachView and closed in detachView. It is null until the view is attached.
     */
    private var realm: Realm? = null

    /**
     * Results that carry the one registered change listener. Null means no listener is registered,
     * which lets addChangeListener register again.
     */
    private var realmMyEventsRealmResults: RealmResults<RealmMyEvents>? = null

    /**
     * Delegates with an empty passphrase to the three-argument overload.
     */
    override fun joinEvent(inputEvent: Event, eventId: Long) {
        joinEvent(inputEvent, eventId, "")
    }

    override fun attachView(view: EventOverviewView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * On success the screen closes and the landing is requested. Any error, including a missing
     * event, goes to handleCodeCheckError.
     */
    override fun joinEvent(inputEvent: Event, eventId: Long, passphrase: String) {
        addDisposable(executeJoinEvent(inputEvent, eventId, passphrase)
                .subscribeWith(object : WorkerDisposableSingleObserver<Profile>(view, true, false) {
                    override fun onSuccess(profile: Profile) {
                        super.onSuccess(profile)

                        closeEventOverviewScreen(eventId)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        handleCodeCheckError(e)
                    }
                }))
    }

    /**
     * The view is closed first, then OpenEventLandingInHomeActivityEvent is posted with the same
     * id for whatever subscribes on the shared bus.
     */
    private fun closeEventOverviewScreen(eventId: Long) {
        view.closeEventOverviewScreen()
        BasePresenterImpl.eventBusManager.post(OpenEventLandingInHomeActivityEvent(eventId))
    }

    /**
     * Resolves the event before joining, so a lookup failure skips the join call entirely.
     */
    private fun executeJoinEvent(inputEvent: Event?, eventId: Long, passphrase: String): Single<Profile> {
        return fetchEvent(inputEvent, eventId)
                .flatMap { event -> eventInteractor.joinEvent(event, passphrase) }
    }

    /**
     * Runs lazily on subscription. The passed event wins, then EventHelper's lookup by id, else a
     * NullPointerException error. Each return@create stops a second emission.
     */
    private fun fetchEvent(inputEvent: Event?, eventId: Long): Single<Event> {
        return Single.create { emitter ->
            inputEvent?.let {
                emitter.onSuccess(it)
                return@create
            }

            val event = EventHelper.getEvent(eventId)
            event?.let {
                emitter.onSuccess(it)
                return@create
            }

            emitter.onError(NullPointerException("Couldn't fetch event with id: $eventId"))
        }
    }

    /**
     * OnPurposeException codes reported by EventHelper as invite-only open the dialog. Its third
     * argument is false only for the exact code
     * "v1/attendees#create#email_is_not_in_the_list_event" and true for every other invite-only
     * code. Other errors become a no-connection snackbar when OfflineErrorManager flags them, else
     * a retry snackbar.
     */
    private fun handleCodeCheckError(e: Throwable) {
        if (e is OnPurposeException) {
            val code = e.code!!
            val title = e.title
            val message = e.message

            if (EventHelper.isInviteOnlyDialogError(code)) {
                view.showInviteOnlyDialog(title, message, code != "v1/attendees#create#email_is_not_in_the_list_event")
            } else {
                view.showCodeError(title, message)
            }
        } else {
            if (OfflineErrorManager.checkIfOfflineError(e)) {
                view.showSnackbarError(R.string.error_no_connection)
            } else {
                view.showSnackbarError(R.string.please_try_again)
            }
        }
    }

    /**
     * Registers only while the field is null. Later calls keep the first results and the first
     * captured event until removeChangeListener clears the field. Each change re-runs the
     * attendance check with the fresh results.
     */
    @Synchronized
    private fun addChangeListener(event: Event, inputMyEventsRealmResults: RealmResults<RealmMyEvents>) {
        if (realmMyEventsRealmResults == null) {
            realmMyEventsRealmResults = inputMyEventsRealmResults

            realmMyEventsRealmResults!!.addChangeListener { myEventRealmResults -> addDisposable(EventHelper.checkEventIsAttended(event, myEventRealmResults).subscribeWith(EventIsAttendedObserver())) }
        }
    }

    /**
     * Clearing the field lets a later addChangeListener register anew.
     */
    @Synchronized
    private fun removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsRealmResults)
        realmMyEventsRealmResults = null
    }

    /**
     * The code dialog opens only if the pre-check completes. Failures use the same handling as
     * joining.
     */
    override fun checkEventCodeDialog(eventId: Long) {
        addDisposable(eventInteractor.preCheckEventCodeDialog(eventId)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true, false) {
                    override fun onComplete() {
                        super.onComplete()

                        view.showEventCodeDialog()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        handleCodeCheckError(e)
                    }
                }))
    }

    /**
     * updateEventDetail runs before my-events is fetched, so details show even if the attendance
     * check fails. The listener is attached before the first check is emitted.
     */
    override fun checkEventIsAttended(inputEvent: Event?, eventId: Long) {
        addDisposable(fetchEvent(inputEvent, eventId)
                .flatMap { event ->
                    view.updateEventDetail(event)

                    eventInteractor.getMyEvents(realm).flatMap { myEventRealmResults ->
                        addChangeListener(event, myEventRealmResults)

                        EventHelper.checkEventIsAttended(event, myEventRealmResults)
                    }
                }
                .subscribeWith(object : EventIsAttendedObserver() {
                    // The base observer first hides the join button, then the screen is navigated
                    // away from.
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        view.onNavigationClick()
                    }
                }))
    }

    /**
     * The success text is shown through showSnackbarError, the same channel used for errors.
     */
    override fun contactPlanner(eventId: Long, email: String) {
        addDisposable(eventInteractor.contactPlanner(eventId, email)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()

                        view.showSnackbarError(ResourceHelper.getStringById(R.string.request_access_successful_message))
                    }
                }))
    }

    /**
     * Listeners are removed before the Realm instance is closed, and the base detach runs last.
     */
    override fun detachView(retainInstance: Boolean) {
        removeChangeListener()

        RealmInteractorImpl.closeRealmInstance(realm)

        super.detachView(retainInstance)
    }

    /**
     * Removes listeners but leaves the field set, so addChangeListener will not re-register until
     * removeChangeListener or detachView clears it.
     */
    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsRealmResults)
    }

    /**
     * Closes this screen before posting the request to open Me in edit mode.
     */
    override fun openMeInEditMode() {
        view.closeEventOverviewScreen()
        BasePresenterImpl.eventBusManager.post(OpenMePageWithEditEvent())
    }

    /**
     * Open so checkEventIsAttended can add navigation on error. The join button shows only when
     * the event is not attended, and any error hides it.
     */
    private open inner class EventIsAttendedObserver : WorkerDisposableSingleObserver<Boolean>(view, true, false) {

        override fun onSuccess(isAttended: Boolean) {
            super.onSuccess(isAttended)

            view.updateButtonJoinVisibility(!isAttended)
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            view.updateButtonJoinVisibility(false)
        }
    }
}
