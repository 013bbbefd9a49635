/*
 * Searches events for a typed query and drives the result screen, along with joining, event-code
 * checks and opening an event from the list. A search starts when a SearchQueryEvent arrives on
 * the event bus. The handler picks "past" or "upcoming" from the view, and search stores the query
 * and type so later pages reuse them. searchTask builds a URL, calls the interactor and passes the
 * page to handlePaginationData. When the error is an offline one, Realm Event rows whose name
 * contains the query are filtered by time and ordered instead. Join and code-check failures share
 * handleCodeCheckError.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.SearchQueryEvent
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults

private const val EVENT_SIZE_PER_PAGE = 20

class SearchResultPresenterImpl(eventInteractor: EventInteractor) :
    EventListPresenterImpl<SearchResultView>(eventInteractor),
    SearchResultPresenter {
    /**
     * Set by search and reused by getLoadMoreTask, so both stay null until the first search runs.
     */
    private var query: String? = null
    private var searchType: String? = null

    override fun getContentsPerPage(): Int =
        EVENT_SIZE_PER_PAGE

    override fun joinEvent(inputEvent: Event) {
        // Delegates to the two-argument overload with an empty passphrase.
        joinEvent(inputEvent, "")
    }

    override fun joinEvent(inputEvent: Event, passphrase: String) {
        addDisposable(eventInteractor
            .joinEvent(inputEvent, passphrase)
            .subscribeWith(object : WorkerDisposableSingleObserver<Profile>(view, true, false) {
                override fun onSuccess(profile: Profile) {
                    super.onSuccess(profile)
                    // A successful join closes the search and asks the home activity to open this
                    // event's landing page.
                    closeSearchScreen(inputEvent.id)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleCodeCheckError(inputEvent.id, e)
                }
            })
        )
    }

    override fun attachView(view: SearchResultView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // The view is switched to its content state only after the base attach has run.
        view.onContentState()
    }

    private fun closeSearchScreen(eventId: Long) {
        view.closeSearchScreen()
        // The screen is closed first, then the event id goes over the bus so the landing page
        // opens outside this screen.
        BasePresenterImpl.eventBusManager.post(OpenEventLandingInHomeActivityEvent(eventId))
    }

    /**
     * An OnPurposeException carries a code, title and message. Invite-only codes (per EventHelper)
     * show the invite dialog, and other codes show the code error. Any other error becomes either
     * a no-connection or a try-again snackbar, and a null message becomes an empty string.
     */
    private fun handleCodeCheckError(eventId: Long, e: Throwable) {
        if (e is OnPurposeException) {
            val code = e.code
            val title = e.title
            val message = if (e.message != null) e.message!! else ""
            if (EventHelper.isInviteOnlyDialogError(code!!)) {
                // Only the email-not-in-list code yields isCommunity false; every other
                // invite-only code yields true.
                val isCommunity =
                    "v1/attendees#create#email_is_not_in_the_list_event" != code
                view.showInviteOnlyDialog(eventId, title!!, message, isCommunity)
            } else {
                view.showCodeError(title!!, message)
            }
        } else if (OfflineErrorManager.checkIfOfflineError(e)) {
            view.showSnackbarError(R.string.error_no_connection)
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * Keeps the events that match past or upcoming, then orders them. Past lists use
     * orderEventList with true, and upcoming lists use orderEventAndCommunityList with false.
     */
    fun prepareEventList(
        isPast: Boolean,
        stepResultSearchList: ArrayList<Event>
    ): Single<ArrayList<Event>> {
        return EventHelper.getEventListDependsTime(isPast, stepResultSearchList)
            .flatMap { eventList ->
                if (isPast) EventHelper.orderEventList(eventList, true)
                else EventHelper.orderEventAndCommunityList(eventList, false)
            }
    }

    private fun search(query: String, searchType: String) {
        // Query and type are saved before the request so load-more pages repeat the same search.
        this.query = query
        this.searchType = searchType
        clear()
        addDisposable(
            searchTask(query, searchType)
                .onErrorResumeNext { throwable: Throwable ->
                    // when offline, fall back to the events stored locally
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        // use closes the realm when the block ends, so matches go through
                        // copyArrayListProperties while it is still open.
                        Realm.getDefaultInstance().use { realm ->
                            val events = realm.where(Event::class.java)
                                .contains("name", query)
                                .findAll()
                            if (ListUtils.isListNotEmpty(events)) {
                                val resultList =
                                    RealmInteractorImpl.copyArrayListProperties<Event>(realm, events)
                                if (ListUtils.isListNotEmpty(resultList)) {
                                    // Past mode is derived from the type string: "past" gives
                                    // true, and "upcoming" from the handler gives false.
                                    return@onErrorResumeNext prepareEventList(
                                        searchType == "past", resultList!!
                                    )
                                }
                            }
                        }
                    }
                    // Errors that are not offline errors, or an offline search with no local
                    // matches, reach SearchWorkerDisposable unchanged.
                    Single.error(throwable)
                }
                .subscribeWith(SearchWorkerDisposable())
        )
    }

    private fun searchTask(query: String?, searchType: String?): Single<ArrayList<Event>> {
        // fromCallable defers getDynamicUrl until subscription, so each first or load-more request
        // reads the URL at that moment. The result is then delivered on the main thread.
        return Single.fromCallable { getDynamicUrl() }
            .flatMap { stepDynamicUrl: String ->
                Logger.d(TAG, "searchTask: stepDynamicUrl: $stepDynamicUrl")
                eventInteractor.search(stepDynamicUrl, query, searchType)
            }
            .flatMap { paginationHolder: PaginationHolder<List<Event>> ->
                handlePaginationData(
                    paginationHolder
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A completed pre-check opens the code dialog for this event, and a failure goes through the
     * same handling as a failed join.
     */
    override fun checkEventCodeDialog(event: Event) {
        addDisposable(
            eventInteractor.preCheckEventCodeDialog(event.id)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true, false) {
                    override fun onComplete() {
                        super.onComplete()
                        view.showEventCodeDialog(event)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        handleCodeCheckError(event.id, e)
                    }
                })
        )
    }

    override fun contactPlanner(eventId: Long, email: String) {
        addDisposable(
            eventInteractor
                .contactPlanner(eventId, email)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {

                    override fun onComplete() {
                        super.onComplete()
                        // The success text is shown through the view's snackbar method.
                        view.showSnackbarError(ResourceHelper.getStringById(R.string.request_access_successful_message))
                    }
                })
        )
    }

    /**
     * Checks the event against the user's events in Realm. An attended event closes the search and
     * opens its landing page, and any other event opens the detail screen.
     */
    override fun executeEventDetailOpening(event: Event) {
        addDisposable(
            eventInteractor
                .getMyEvents(realm)
                .flatMap { obj: RealmResults<RealmMyEvents> -> EventHelper.checkEventIsAttended(event, obj) }
                .subscribeWith(object : WorkerDisposableSingleObserver<Boolean>(view, true) {
                    override fun onSuccess(isMyEvent: Boolean) {
                        super.onSuccess(isMyEvent)
                        if (isMyEvent) {
                            closeSearchScreen(event.id)
                        } else {
                            view.openEventDetail(event)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showSnackbarError(ResourceHelper.getStringById(R.string.please_try_again))
                    }
                })
        )
    }

    /**
     * Repeats the stored query and type; before any search both are passed as null.
     */
    override fun getLoadMoreTask(): Single<ArrayList<Event>> {
        return searchTask(query, searchType)
    }

    @Subscribe
    @Synchronized
    protected fun handleSearchQueryEvent(searchQueryEvent: SearchQueryEvent) {
        Logger.d(
            TAG,
            "handleSearchQueryEvent() called with: searchQueryEvent = [$searchQueryEvent]"
        )
        val isPast = view.isPast()
        search(
            searchQueryEvent.query,
            if (isPast) "past" else "upcoming"
        )
    }

    override fun openMeInEditMode() {
        view.closeSearchScreen()
        // The search screen is closed before the bus asks for the Me page in edit mode.
        BasePresenterImpl.eventBusManager.post(OpenMePageWithEditEvent())
    }

    /**
     * Observer for first and later result pages. Success hands the events to checkAndFillMore. On
     * error, a nonzero offset only shows the message as a snackbar, while offset zero puts the
     * view in its no-data state.
     */
    private inner class SearchWorkerDisposable :
        WorkerDisposableSingleObserver<ArrayList<Event>>(view, true) {
        override fun onSuccess(events: ArrayList<Event>) {
            super.onSuccess(events)
            checkAndFillMore(events)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // do not lose previous loaded data
            if (offset != 0) {
                view.showSnackbarError(e.message)
            } else {
                view.onNoDataState()
            }
        }
    }
}
