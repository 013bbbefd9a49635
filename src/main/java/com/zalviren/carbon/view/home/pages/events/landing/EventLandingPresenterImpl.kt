/*
 * Presents the event landing screen from a Realm-held event and keeps it current. attachView opens
 * the Realm instance that every query here uses, and detachView closes it, so all other calls
 * belong between the two. A RealmObjectChangeListener on the event feeds executeEventUpdate, which
 * applies only the last change after a 750 ms delay. Refresh, badge and hard-refresh flows detach
 * that listener while they run and re-add it afterwards. Badge check, hard refresh and the
 * follow-up subscription run as one chain guarded by isCheckOnGoing, and Guava EventBus handlers
 * adjust loading and banner state from outside.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair

import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventProgress
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.model.event.BannerStateEvent
import com.zalviren.carbon.model.event.EventLoadingEvent
import com.zalviren.carbon.model.event.GroupUpdateProgressEvent
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.model.event.OpenEventsHomeInHomeActivityEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.FrameReviewManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmObjectChangeListener

import java.util.concurrent.TimeUnit

private const val DELAY = 1000

@StabilityInferred(parameters = 0)
class EventLandingPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val reviewManager: CarbonReviewManager,
    private val openUriProvider: OpenUriProvider,
    private val telemetry: CarbonTelemetryListener) :
    BaseToolbarFragmentPresenterImpl<EventLandingView>(), EventLandingPresenter {

    /**
     * Assigned only by eventRealmObjectChangeListener, so it stays null until the first change is
     * delivered; listener removal and the loading progress seed both use it.
     */
    private var event: Event? = null
    /**
     * True from the start of checkBadgeUpdate until doAfterHardRefresh or a dispose resets it;
     * while it is true, further checkBadgeUpdate calls do nothing.
     */
    private var isCheckOnGoing: Boolean = false
    /**
     * Set by the refresh observer's onStart and cleared on every terminal path and on dispose; it
     * picks between onContentStateForLanding and onContentState.
     */
    private var isManualEventRefreshOnGoing: Boolean = false
    /**
     * Opened in attachView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm

    @Synchronized
    private fun setCheckOnGoing(isCheckOnGoing: Boolean) {
        Logger.d(TAG, "setCheckOnGoing() called with: isCheckOnGoing = [" + isCheckOnGoing + "]")
        this.isCheckOnGoing = isCheckOnGoing
    }

    /**
     * Opens the Realm before the base attach, then hands the pending-update container to
     * addDisposable alongside the presenter's other subscriptions.
     */
    override fun attachView(view: EventLandingView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
        addDisposable(updateDisposable)
    }

    /**
     * Treated as a first submission: isResent is false, so the submit time is recorded and the
     * view-bound observer reports progress.
     */
    override fun sendReview(eventId: Long, response: Boolean, feedback: String) {
        sendReview(eventId, response, feedback, false)
    }

    /**
     * The review manager is given the event, response and feedback before the request, and only
     * doAfterReviewSuccess clears that pending state, so a failed send stays pending. Resends keep
     * the submit time set by the first attempt.
     */
    override fun sendReview(eventId: Long, response: Boolean, feedback: String?, isResent: Boolean) {
        Logger.d(TAG,
                "sendReview() called with: eventId = [" + eventId + "], response = [" + response + "], feedback = [" + feedback + "], isResent = [" + isResent + "]")
        reviewManager.setEventId(eventId)
        reviewManager.setWillBeSent(response, feedback)
        if (!isResent) {
            reviewManager.setSubmitTime(DateHelper.getNowSeconds())
        }

        addDisposable(eventInteractor.sendAppReview(response, feedback)
                .subscribeWith(getReviewCompletable(isResent, response)))
    }

    /**
     * Only the event currently stored as inside can be set up; any other id sends the view home. A
     * found event gets the change listener. Its copy is then either shown fully when loaded, or
     * shown in primary form and reloaded without removal. A null copy leaves the view untouched
     * apart from the community check.
     */
    override fun setupEvent(eventId: Long) {
        Logger.d(TAG, "setupEvent() called with: eventId = [" + eventId + "]")
        val event = fetchEvent(eventId)

        if (event != null) {
            RealmInteractorImpl.addChangeListener(event, eventRealmObjectChangeListener)

            val resultEvent = RealmInteractorImpl.copyObjectProperties(realm, event)

            if (resultEvent != null) {
                if (resultEvent.isSuccessfullyLoaded) {
                    this.view.onContentState()
                    setupEvent(resultEvent)
                } else {
                    // If by any mean the current event is not successfully loaded we should do little things,
                    // and then load it completely, and setup it when all stuff is done.
                    this.view.setupPrimaryViews(resultEvent)

                    refreshEventCompletely(eventId, false)
                }
            }

            executeCheckHasCommunity()
        } else {
            this.view.goToHome()
        }
    }

    /**
     * Shared by first setup and every debounced update, so each applied update also refreshes the
     * last open timestamp.
     */
    private fun setupEvent(event: Event) {
        view.setupEvent(event)

        // Updating the last open time stamp of this event.
        EventHelper.updateLastEventOpenTimestamp()
    }

    /**
     * Runs a synchronous query on the presenter's Realm and returns true when any Banner row has
     * this eventId.
     */
    override fun checkBannerExists(eventId: Long): Boolean {
        return realm.where(Banner::class.java).equalTo("eventId", eventId).findFirst() != null
    }

    /**
     * Runs only for the inside event with this id, when it is fully loaded and no check is in
     * progress. After 750 ms on the main thread it detaches the event's listeners and runs the
     * group update with the loading popup's progress setter. It then passes the Pair of
     * badge-changed flag and updated event to doOnBadgeSuccess. Both outcomes continue into the
     * hard refresh.
     */
    @Synchronized
    override fun checkBadgeUpdate(eventId: Long, isFirst: Boolean) {
        Logger.d(TAG,
                "checkBadgeUpdate() called with: eventId = [" + eventId + "], isFirst = [" + isFirst + "]")

        val event = fetchEvent(eventId)
        if (event != null && !isCheckOnGoing && event.isSuccessfullyLoaded) {
            setCheckOnGoing(true)
            addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(Completable.create { emitter ->
                        Logger.d(TAG, "subscribe() called with: emitter = [$emitter]")
                        // This removes listeners from the event fetched above.
                        RealmInteractorImpl.removeAllChangeListeners(event)
                        emitter.onComplete()
                    })
                    .andThen(eventInteractor.checkGroupUpdate(eventId, view.getEventLoadingPopupWindow(true).onAsyncSetter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        // Only disposal resets the flag here; a normal finish resets it later in
                        // doAfterHardRefresh.
                        Logger.d(TAG, "checkBadgeUpdate: doOnDispose: run: ")
                        setCheckOnGoing(false)
                    }
                    .subscribeWith(object : DisposableSingleObserver<Pair<Boolean, Event>>() {

                        override fun onSuccess(result: Pair<Boolean, Event>) {
                            Logger.d(TAG, "onSuccess() called with: result = [$result]")
                            doOnBadgeSuccess(result, eventId)
                        }

                        override fun onError(e: Throwable) {
                            Logger.e(TAG, "onError: ", e)
                            doOnBadgeError(eventId)
                        }
                    }))
        }
    }

    /**
     * Updates the consent button twice. First it uses the settings from getConsentSettings on the
     * main thread. Then, once that step completes, it uses the settings from fetchConsentSettings,
     * fetched on a new thread. An error in the first step skips the fetch.
     */
    override fun checkConsentActionButtonSettings(eventId: Long) {
        addDisposable(eventInteractor.getConsentSettings(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { consentActionButtonSettings: ConsentActionButtonSettings ->
                    Completable.create { completableEmitter: CompletableEmitter? ->
                        this.view.updateConsentActionButton(consentActionButtonSettings)
                        completableEmitter?.onComplete()
                    }
                }
                .observeOn(Schedulers.newThread())
                .andThen(eventInteractor.fetchConsentSettings(eventId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<ConsentActionButtonSettings>(
                        this.view, false, false, false
                ) {
                    public override fun onSuccess(consentActionButtonSettings: ConsentActionButtonSettings) {
                        super.onSuccess(consentActionButtonSettings)
                        view.updateConsentActionButton(consentActionButtonSettings)
                    }
                }))
    }

    /**
     * Pending delayed updates are cleared and the container is dropped, so addUpdateDisposable and
     * clearUpdateDisposable become no-ops. Listeners on the last known event are removed before
     * the Realm is closed, and the base detach runs last.
     */
    override fun detachView(retainInstance: Boolean) {
        clearUpdateDisposable()
        updateDisposable = null
        RealmInteractorImpl.removeAllChangeListeners(event)
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    /**
     * Any error other than OnPurposeException still reaches the observer's onError, and no home
     * navigation is posted for it.
     */
    override fun exitEvent(eventId: Long) {
        Logger.d(TAG, "exitEvent() called with: eventId = [" + eventId + "]")
        addDisposable(EventHelper.exitEvent(realm, eventId, telemetry, eventInteractor)
                .onErrorComplete { throwable: Throwable? ->
                    if (throwable is OnPurposeException) {
                        // An on purpose exception is treated like the success case:
                        // it completes, and onComplete moves the user to the Home page.
                        return@onErrorComplete true
                    }
                    false
                }
                .subscribeWith(object : FrameCompletableObserver() {
                    public override fun onComplete() {
                        super.onComplete()
                        eventBusManager.post(OpenEventsHomeInHomeActivityEvent())
                    }
                }))
    }

    /**
     * Syncs item differences first, keeping only completion, then reads the component's items from
     * Realm and opens a copy of the first one. An empty list or a null copy becomes a
     * RuntimeException for the view-bound observer.
     */
    override fun fetchListItem(eventId: Long, componentId: Long) {
        addDisposable(eventInteractor.getItemsDifference(eventId, componentId).ignoreElement()
                .andThen(eventInteractor.getComponentItems(realm, componentId))
                .flatMap { itemList ->
                    var item: Item? = null
                    if (ListUtils.isListNotEmpty(itemList)) {
                        item = RealmInteractorImpl.copyObjectProperties(realm, itemList[0])
                    }
                    if (item != null) Single.just(item) else Single.error(RuntimeException("Could not fetch item with componentId: $componentId"))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<Item>(this.view, true) {
                    public override fun onSuccess(item: Item) {
                        super.onSuccess(item)
                        view.onContentStateInner()
                        view.openListItem(item)
                    }
                }))
    }

    /**
     * Same first-element pattern as fetchListItem, without the difference sync; handleLiveStream
     * picks how to open the result.
     */
    override fun fetchLiveStream(eventId: Long, componentId: Long) {
        addDisposable(eventInteractor.getComponentLiveStreamList(realm, componentId)
                .flatMap { liveStreamList ->
                    var liveStream: LiveStream? = null

                    if (ListUtils.isListNotEmpty(liveStreamList)) {
                        liveStream = RealmInteractorImpl.copyObjectProperties(realm, liveStreamList[0])
                    }

                    if (liveStream != null) Single.just(liveStream) else Single.error(RuntimeException("Could not fetch liveStream with componentId: $componentId"))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(this.view, true) {
                    public override fun onSuccess(liveStream: LiveStream) {
                        super.onSuccess(liveStream)
                        view.onContentStateInner()
                        handleLiveStream(eventId, liveStream, componentId)
                    }
                }))
    }

    /**
     * Same first-element pattern for web items; the copy of the first one is opened in the view.
     */
    override fun fetchWebItem(componentId: Long) {
        addDisposable(eventInteractor.getComponentWebItems(realm, componentId)
                .flatMap { webItems ->
                    // TODO check why it most be only an Item in this list although it's a list
                    var webItem: WebItem? = null
                    if (ListUtils.isListNotEmpty(webItems)) {
                        webItem = RealmInteractorImpl.copyObjectProperties(realm, webItems[0])
                    }
                    if (webItem != null) Single.just(webItem!!) else Single.error(RuntimeException("Could not fetch webItem with componentId: $componentId"))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<WebItem>(this.view, true) {
                    public override fun onSuccess(webItem: WebItem) {
                        super.onSuccess(webItem)
                        view.onContentStateInner()
                        view.openWebItem(webItem)
                    }
                }))
    }

    /**
     * Guava EventBus handler: bannerState 1 shows the banner and any other value hides it; nothing
     * happens when no view is attached.
     */
    @Subscribe
    @Synchronized
    protected fun handleBannerStateEvent(bannerStateEvent: BannerStateEvent) {
        if (view != null) {
            view.setBannerVisibility(bannerStateEvent.bannerState == 1)
        }
    }

    /**
     * Switches to the load-more state and opens the loading popup only if it is not already
     * showing. It seeds the popup with progress when the posted event carries an event object.
     */
    @Subscribe
    @Synchronized
    protected fun handleEventLoadingEvent(eventLoadingEvent: EventLoadingEvent) {
        Logger.d(TAG,
                "handleEventLoadingEvent() called with: eventLoadingEvent = [$eventLoadingEvent]")
        if (view != null) {
            view.onLoadMoreState()
            val currentHasPopup = view.getEventLoadingPopupWindow(true)
            if (!currentHasPopup.isShowing) {
                val onAsyncSetter = view.showEventLoading(true)
                val loadingEvent = eventLoadingEvent.event
                if (loadingEvent != null) {
                    onAsyncSetter.onObjectResult(EventProgress(loadingEvent, 100, 1))
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleGroupUpdateProgressEvent(groupUpdateProgressEvent: GroupUpdateProgressEvent) {
        Logger.d(TAG,
                "handleGroupUpdateProgressEvent() called with: groupUpdateProgressEvent = [$groupUpdateProgressEvent]")
        if (view != null) {
            view.onLoadMoreState()
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenComponentDetail(openComponentDetailEvent: OpenComponentDetailEvent) {
        Logger.d(TAG,
                "handleOpenComponentDetail() called with: openComponentDetailEvent = [$openComponentDetailEvent]")
        view.openComponentDetail(openComponentDetailEvent.componentType, openComponentDetailEvent.componentId)
    }

    /**
     * Stops change delivery for the last known event; later changes reach executeEventUpdate only
     * after addEventChangeListener runs again.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(TAG,
                "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        RealmInteractorImpl.removeAllChangeListeners(event)
    }

    /**
     * The public refresh asks for removal; refreshEventCompletely still turns it into a plain
     * reload when offline.
     */
    override fun refreshEventCompletely(eventId: Long) {
        refreshEventCompletely(eventId, true)
    }

    /**
     * Stamps lastOpenTimestamp with the current time in epoch milliseconds and writes it
     * asynchronously. The write's result is dropped, so only completion or error reaches the
     * caller.
     */
    override fun updateLastConsentActionOpenTimestamp(eventId: Long): Completable {
        return eventInteractor.getConsentSettings(eventId)
                .flatMapCompletable { consentActionSettings: ConsentActionButtonSettings ->
                    consentActionSettings.lastOpenTimestamp = System.currentTimeMillis()
                    return@flatMapCompletable RealmInteractorImpl.copyToRealmOrUpdateAsync(consentActionSettings).ignoreElement()
                }
    }

    /**
     * Removes all listeners before adding one, so repeated calls never stack duplicates on the
     * same event; any exception is logged as a breadcrumb and swallowed.
     */
    private fun addEventChangeListener(eventId: Long) {
        try {
            val currentEvent = fetchEvent(eventId)
            if (currentEvent != null) {
                RealmInteractorImpl.removeAllChangeListeners(currentEvent)
                RealmInteractorImpl.addChangeListener(currentEvent,
                        eventRealmObjectChangeListener)
            }
        } catch (e: Exception) {
            BreadcrumbHelper.w(TAG, "addEventChangeListener: ", e)
        }
    }

    /**
     * Returns null, tracking nothing, once detachView has set the container to null.
     */
    @Synchronized
    private fun addUpdateDisposable(disposable: Disposable): Boolean? {
        return if (updateDisposable != null) updateDisposable!!.add(disposable) else null
    }

    /**
     * While a manual refresh runs, the landing-specific content state is used instead of the
     * general one.
     */
    @Synchronized
    private fun checkAndMakeLandingOnContent() {
        if (isManualEventRefreshOnGoing) {
            view.onContentStateForLanding()
        } else {
            view.onContentState()
        }
    }

    /**
     * Detaches listeners and runs the hard refresh with the popup's progress setter. On either
     * outcome it calls doAfterHardRefresh first. Only a true result with a known event then
     * reapplies a copy of that event.
     */
    private fun checkHardRefresh(eventId: Long) {
        Logger.d(TAG, "checkHardRefresh() called with: eventId = [$eventId]")
        RealmInteractorImpl.removeAllChangeListeners(event)

        addDisposable(eventInteractor.checkHardRefresh(eventId, view.getEventLoadingPopupWindow(true).onAsyncSetter)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    Logger.d(TAG, "checkHardRefresh: doOnDispose: run: ")
                    setCheckOnGoing(false)
                }
                .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                    public override fun onSuccess(isSuccessful: Boolean) {
                        Logger.d(TAG,
                                "checkHardRefresh onSuccess() called with: isSuccessful = [$isSuccessful]")
                        doAfterHardRefresh(eventId)
                        if (isSuccessful && event != null) {
                            executeEventUpdate(RealmInteractorImpl.copyObjectProperties(realm, event))
                        }
                    }

                    public override fun onError(e: Throwable) {
                        Logger.e(TAG, "checkHardRefresh onError: ", e)
                        doAfterHardRefresh(eventId)
                    }
                }))
    }

    /**
     * clear disposes the contained timers but keeps the container reusable, unlike dispose.
     */
    @Synchronized
    private fun clearUpdateDisposable(): Unit? {
        return if (updateDisposable != null) updateDisposable!!.clear() else null
    }

    /**
     * Every change to the observed Event records it as the last known event and schedules a
     * debounced update with a copy of it.
     */
    private val eventRealmObjectChangeListener: RealmObjectChangeListener<Event> = RealmObjectChangeListener { event, _ ->
        this.event = event
        executeEventUpdate(RealmInteractorImpl.copyObjectProperties(realm, event))
    }

    /**
     * Holds at most one pending delayed update, since executeEventUpdate clears it before adding a
     * new timer.
     */
    private var updateDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Detaches listeners, then decides on removal at subscription time: willBeRemoved is
     * removeEvent and online. The popup gets willBeRemoved as goToHomeOnCancel and is seeded from
     * the last known event, and the task runs on a new thread. Example: removeEvent true while
     * offline gives willBeRemoved false, a plain loadEventCompletely and a popup with
     * goToHomeOnCancel false.
     */
    private fun refreshEventCompletely(eventId: Long, removeEvent: Boolean) {
        RealmInteractorImpl.removeAllChangeListeners(event)

        addDisposable(Single.fromCallable { removeEvent && NetworkUtil.isOnline() }
                .flatMap { willBeRemoved: Boolean ->
                    val onAsyncSetter = view.showEventLoading(willBeRemoved)
                    if (event != null) {
                        onAsyncSetter.onObjectResult(EventProgress(event, 100, 1))
                    }

                    Single.just(willBeRemoved)
                            .flatMap { refreshEventCompletelyTask(eventId, it, onAsyncSetter) }
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .doOnDispose {
                    // On dispose, the listener and content states are restored here and the flag
                    // is reset, because no terminal callback will run.
                    Logger.d(TAG, "doOnDispose run() called")
                    addEventChangeListener(eventId)
                    view.onContentState()
                    view.onContentStateInner()
                    isManualEventRefreshOnGoing = false
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerEventLoadingObserver<Event>() {
                    public override fun onSuccess(eventObject: Event) {
                        super.onSuccess(eventObject)
                        // Tracks on removeEvent, not willBeRemoved, so an offline request that
                        // only reloaded is still tracked.
                        if (removeEvent) {
                            telemetry.trackEventRefresh(eventObject)
                        }
                        addEventChangeListener(eventId)
                        executeEventUpdate(eventObject)
                    }

                    // super.onError resets the flag before the no-data inner state is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onNoDataStateInner()
                    }

                    public override fun onStart() {
                        super.onStart()
                        isManualEventRefreshOnGoing = true
                    }
                }))
    }

    /**
     * Inner so it can reset isManualEventRefreshOnGoing on success, error and onEnd; success also
     * shows the inner content state. The view is captured when the observer is created.
     */
    private open inner class WorkerEventLoadingObserver<Type>(showError: Boolean = true) : WorkerDisposableSingleObserver<Type>(view, true, showError) {
        public override fun onSuccess(eventObject: Type) {
            super.onSuccess(eventObject)
            isManualEventRefreshOnGoing = false
            view.onContentStateInner()
        }

        public override fun onEnd() {
            super.onEnd()
            isManualEventRefreshOnGoing = false
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            isManualEventRefreshOnGoing = false
        }
    }

    /**
     * A badge check always continues into the hard refresh, whatever its result.
     */
    private fun doAfterBadge(eventId: Long) {
        checkAndMakeLandingOnContent()
        checkHardRefresh(eventId)
    }

    /**
     * Ends the badge chain. It restores the listener detached by checkBadgeUpdate and
     * checkHardRefresh, subscribes to the event, and clears isCheckOnGoing so the next
     * checkBadgeUpdate can start.
     */
    private fun doAfterHardRefresh(eventId: Long) {
        checkAndMakeLandingOnContent()
        addEventChangeListener(eventId)
        subscribeToEvent(eventId)
        setCheckOnGoing(false)
    }

    /**
     * Clears the pending review only after a completed send; a positive response then opens the
     * Play Store.
     */
    private fun doAfterReviewSuccess(response: Boolean) {
        reviewManager.setWillNotSent()

        if (response) {
            FrameReviewManager.openGooglePlayStore()
        }
    }

    private fun doOnBadgeError(eventId: Long) {
        Logger.d(TAG, "doOnBadgeError() called with: eventId = [$eventId]")
        doAfterBadge(eventId)
    }

    /**
     * Applies the returned event only when the flag is true; the flag is a nullable Boolean, so
     * null counts as unchanged.
     */
    private fun doOnBadgeSuccess(result: Pair<Boolean, Event>, eventId: Long) {
        Logger.d(TAG, "doOnBadgeSuccess() called with: result = [$result], eventId = [$eventId]")
        doAfterBadge(eventId)
        val isBadgeOfGroupChanged = result.first
        val event = result.second
        if (event != null && isBadgeOfGroupChanged == true) {
            executeEventUpdate(event)
        }
    }

    /**
     * The result only reaches a default observer; the view is not touched.
     */
    private fun executeCheckHasCommunity() {
        addDisposable(eventInteractor.checkHasCommunity()
                .subscribeWith(FrameCompletableObserver()))
    }

    /**
     * Example: calls at 0 ms and 500 ms dispose the first timer, and only the second event is
     * applied, at 1250 ms. An event that is not successfully loaded gets only the primary views.
     */
    @Synchronized
    private fun executeEventUpdate(resultEvent: Event?) {
        // Cancels any pending update so only the latest event is applied to the view after a short delay.
        clearUpdateDisposable()
        addUpdateDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribeWith(object : FrameCompletableObserver() {
                            public override fun onComplete() {
                                super.onComplete()
                                if (view != null && resultEvent != null) {
                                    if (resultEvent.isSuccessfullyLoaded) {
                                        setupEvent(resultEvent)
                                    } else {
                                        view.setupPrimaryViews(resultEvent)
                                    }
                                }
                            }
                        }))
    }

    /**
     * Example: with inside event id 7, fetchEvent(7) returns it and fetchEvent(8) returns null, as
     * does any call when no inside event exists.
     */
    private fun fetchEvent(eventId: Long): Event? {
        var event: Event? = null

        val resultEvent = EventHelper.getInsideEventFromRealm(realm)

        if (resultEvent != null && resultEvent.id == eventId) {
            event = resultEvent
        }
        return event
    }

    /**
     * A resend completes silently through a plain observer, while a first send uses the view-bound
     * worker observer. Both run doAfterReviewSuccess on completion only.
     */
    private fun getReviewCompletable(isResent: Boolean, response: Boolean): DisposableCompletableObserver {
        return if (isResent) object : FrameCompletableObserver() {
            public override fun onComplete() {
                super.onComplete()
                doAfterReviewSuccess(response)
            }
        } else object : WorkerDisposableCompletableObserver(view, true, false) {
            public override fun onComplete() {
                super.onComplete()
                doAfterReviewSuccess(response)
            }
        }
    }

    /**
     * Streams for which isAmazonPlayerType is true open through SessionHelper, are then tracked,
     * and return the view to the inner content state; every other type opens the live stream
     * detail screen.
     */
    @Synchronized
    private fun handleLiveStream(eventId: Long, liveStream: LiveStream, componentId: Long) {
        if (StreamItemHelper.isAmazonPlayerType(liveStream.providerTypeOfStream)) {
            addDisposable(SessionHelper.openStreamItem(openUriProvider, liveStream)
                    .andThen(telemetry.trackLiveStreamViewAsync(liveStream))
                    .subscribeWith(object : WorkerDisposableCompletableObserver(this.view, true) {
                        public override fun onComplete() {
                            super.onComplete()
                            view.onContentStateInner()
                        }
                    }))
        } else {
            // Regular stream flow.
            view.openLiveStreamDetail(liveStream, componentId)
        }
    }

    /**
     * With willBeRemoved, the local event is removed and reloaded, marked isInside and written
     * synchronously on the calling thread before being emitted; otherwise it is only loaded.
     * refreshEventCompletely subscribes to it on a new thread.
     */
    @Synchronized
    fun refreshEventCompletelyTask(eventId: Long, willBeRemoved: Boolean, eventProgressOnAsyncSetter: OnAsyncSetter<EventProgress>?): Single<Event> {
        return if (willBeRemoved) eventInteractor.removeEventCompletely(eventId)
                .andThen(eventInteractor.loadEventCompletely(eventId, true, eventProgressOnAsyncSetter))
                .flatMap { currentEvent ->
                    currentEvent.isInside = true
                    RealmInteractorImpl.copyToRealmOrUpdateSync(currentEvent)
                    Single.just(currentEvent)
                }
        else eventInteractor.loadEventCompletely(eventId, eventProgressOnAsyncSetter)
    }

    private fun subscribeToEvent(eventId: Long) {
        addDisposable(eventInteractor.subscribeToEvent(eventId)
                .subscribeWith(FrameCompletableObserver()))
    }

}
