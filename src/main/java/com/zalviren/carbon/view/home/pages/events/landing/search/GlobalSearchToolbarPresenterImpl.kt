/*
 * Runs an event-wide search over locally stored sessions, announcements, items, social accounts
 * and regions, then appends pages of attendees fetched from the network, and feeds the combined
 * rows to the paginated list view. prepareSearchEnvironment must run first: it records the event
 * id, loads the searchable components into componentIds and componentList, builds the global
 * filter lanes and registers a change listener on the event. search waits 750 ms, queries a
 * background Realm section by section, adds the first attendee page from getInitialLoadTask and
 * delivers the rows on the main thread. Event-bus handlers either replace one row in place or
 * rerun the whole search with the stored eventId and query. Pending searches live in their own
 * CompositeDisposable, so each new search cancels the one before it.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.FilterPopupItem
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.model.event.UpdateAnnouncementEvent
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent
import com.zalviren.carbon.model.event.UpdateItemListEvent
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.MapHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.collect.Collections2
import com.google.common.base.Predicate
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Presenter behind the global search toolbar. It holds the event id, query and component state
 * shared by the search, the paging tasks and the event-bus handlers, and relies on the base
 * paginated presenter for list state, the view and its disposables.
 */
@StabilityInferred(parameters = 0)
class GlobalSearchToolbarPresenterImpl(
    internal val eventInteractor: EventInteractor,
    private val sessionInteractor: SessionInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor,
    private val telemetry: CarbonTelemetryListener
) : BasePaginatedListFragmentPresenterImpl<GlobalSearchItem, GlobalSearchToolbarView>(), GlobalSearchToolbarPresenter {

    internal val TAG = GlobalSearchToolbarPresenterImpl::class.java.simpleName
    /**
     * Opened in attachView and closed in detachView. Used on the calling thread for the event
     * lookup, map details and connection lookups.
     */
    private lateinit var realm: Realm
    /**
     * The event that currently has a change listener. Non-null means a listener is registered, so
     * addChangeListener adds at most one until removeChangeListener resets this to null.
     */
    private var realmEvent: Event? = null

    /**
     * Holds only the pending search subscription, separate from the base class disposables. It is
     * cleared at the start of every search so only the latest query can deliver. detachView sets
     * it to null and attachView creates it again.
     */
    private var compositeDisposableSearch: CompositeDisposable? = CompositeDisposable()
    /**
     * Stays -1 until prepareSearchEnvironment stores the real id. The event handlers, attendee
     * tasks, search history and region header all read it.
     */
    internal var eventId: Long = -1
    /**
     * Ids of the components loaded by prepareSearchEnvironment. Every local query except the
     * region query is limited to rows whose componentId is in this array.
     */
    private var componentIds: Array<Long> = emptyArray()

    /**
     * Shared between the preparation chain and setGlobalTrackList. The private setter keeps the
     * same list object and replaces its contents, so any reference taken earlier sees the new
     * components.
     */
    @get:Synchronized
    @set:Synchronized
    var componentList: MutableList<Component> = ArrayList()
        private set(components) {
            field.clear()
            field.addAll(components)
        }

    /**
     * The last submitted query. Event-bus handlers reuse it to rerun the search, and the attendee
     * paging tasks send it to the server. clear() resets it to empty.
     */
    @get:Synchronized
    @set:Synchronized
    var query: String = ""

    /**
     * Component typeIds that prepareSearchEnvironment admits into the search. The same list gives
     * the lane order passed to ComponentHelper.sortAndGetTrackListForGlobalSearch.
     */
    private val sortedTypeList: List<Int> = mutableListOf(2, 4, 8, 6, 14, 5, 3)

    /**
     * Refilled in place by setGlobalTrackList and read through globalTrackList when a search
     * succeeds.
     */
    private val globalFilterLaneList: MutableList<FilterLane> = ArrayList()

    /**
     * Shorthand used by the list-update handlers. It always saves the query to search history.
     */
    @Synchronized
    private fun search(eventId: Long, query: String) {
        search(eventId, query, true)
    }

    /**
     * Replaces the single matching row in the view. Removed sessions are not taken out of the list
     * here.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateSessionEvent: UpdateSessionEvent) {
        if (!updateSessionEvent.isRemoved) {
            view.updateItem(updateSessionEvent.`object`)
        }
    }

    /**
     * Resets the list, marks the first page as not yet requested and stores the query, then
     * cancels any pending search. clear() empties query, so query must be assigned after clear()
     * or it would be lost.
     */
    @Synchronized
    override fun search(eventId: Long, query: String, saveQuery: Boolean) {
        Logger.d(TAG, "search() called with: eventId = [$eventId], query = [$query], saveQuery = [$saveQuery]")

        clear()
        setFirstRequestMade(false)
        this.query = query
        clearSearchDisposable()

        // Debounce: each call clears the previous subscription, so typing "a", "ab" and "abc"
        // within 750 ms runs only the "abc" search. Telemetry is sent after the delay, so
        // cancelled keystrokes are never tracked.
        if (TextUtilsFrame.isNotEmpty(query)) {
            val searchDisposable = Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.computation())
                .andThen(telemetry.trackGlobalSearchRequestAsync(query))
                .andThen(Single.create<Pair<List<FilterPopupItem>, MutableList<GlobalSearchItem>>> { emitter ->
                    val list = ArrayList<FilterPopupItem>()
                    // list gathers the filter popup entries and initialItemList gathers the
                    // display rows. Sections are appended in a fixed order: sessions,
                    // announcements, items, social accounts, regions.
                    val initialItemList = ArrayList<GlobalSearchItem>()


                    // get the session items
                    Realm.getDefaultInstance().use { bgRealm ->
                        val resultsQuery: RealmQuery<Session> = bgRealm.where(Session::class.java)
                            .`in`("componentId", componentIds)
                            .and()
                            .beginGroup()
                            .contains("name", query, Case.INSENSITIVE)
                            .or()
                            .contains("overview", query, Case.INSENSITIVE)
                            .endGroup()


                        // Query results are sorted by startTime and turned into an ArrayList
                        // before any further processing.
                        val sessionList: ArrayList<Session> = RealmInteractorImpl.copyArrayListProperties(bgRealm,
                            resultsQuery.sort("startTime").findAll())

                        // Empty sections are skipped, so no header or filter entry appears for
                        // them. SessionHelper.orderSessionList may reorder the startTime order.
                        // The helper then returns the filter entries and the rows with headers,
                        // grouped by component order.
                        if (ListUtils.isListNotEmpty(sessionList)) {
                            SessionHelper.orderSessionList(sessionList)
                            val pair = ComponentHelper.prepareListWithHeaderByComponentOrder(bgRealm, sessionList)
                            val filterPopupItemList = pair.first
                            val filteredListItems = pair.second
                            list.addAll(filterPopupItemList)
                            initialItemList.addAll(filteredListItems)
                        }


                        // Announcements match on title or body and are sorted by postTime before
                        // being grouped by component.
                        val announcements =
                            RealmInteractorImpl.copyArrayListProperties(bgRealm,
                                bgRealm.where(Announcement::class.java)
                                    .`in`("componentId", componentIds)
                                    .and()
                                    .beginGroup()
                                    .contains("title", query, Case.INSENSITIVE)
                                    .or()
                                    .contains("body", query, Case.INSENSITIVE)
                                    .endGroup()
                                    .sort("postTime")
                                    .findAll()
                            )

                        if (ListUtils.isListNotEmpty(announcements)) {
                            val pair2 = ComponentHelper.prepareListWithHeaderByComponentOrder(bgRealm, announcements)
                            val filterPopupItemList = pair2.first
                            val filteredListItems = pair2.second
                            list.addAll(filterPopupItemList)
                            initialItemList.addAll(filteredListItems)
                        }


                        // Items match on name, info or overview and are sorted by orderValue. This
                        // is the only section that passes true to
                        // prepareListWithHeaderByComponentOrder.
                        val items =
                            RealmInteractorImpl.copyArrayListProperties(bgRealm,
                                bgRealm.where(Item::class.java)
                                    .`in`("componentId", componentIds)
                                    .and()
                                    .beginGroup()
                                    .contains("name", query, Case.INSENSITIVE)
                                    .or()
                                    .contains("info", query, Case.INSENSITIVE)
                                    .or()
                                    .contains("overview", query, Case.INSENSITIVE)
                                    .endGroup()
                                    .sort("orderValue")
                                    .findAll()
                            )

                        if (ListUtils.isListNotEmpty(items)) {
                            val pair4 = ComponentHelper.prepareListWithHeaderByComponentOrder(bgRealm, items, true)
                            val filterPopupItemList = pair4.first
                            val filteredListItems = pair4.second
                            list.addAll(filterPopupItemList)
                            initialItemList.addAll(filteredListItems)
                        }


                        // Lets a social account match either by its detail text or by a typeId
                        // whose type name matches the query.
                        val typeIdsByTypeName: Array<Int>? = AccountHelper.getTypeIdsByTypeName(query)

                        val linksAccounts =
                            RealmInteractorImpl.copyArrayListProperties(bgRealm,
                                bgRealm.where(SocialAccount::class.java)
                                    .`in`("componentId", componentIds)
                                    .and()
                                    .beginGroup()
                                    .contains("detail", query, Case.INSENSITIVE)
                                    .or()
                                    .`in`("typeId", typeIdsByTypeName)
                                    .endGroup()
                                    .findAll()
                            )

                        if (ListUtils.isListNotEmpty(linksAccounts)) {
                            val pair5 = ComponentHelper.prepareListWithHeaderByComponentOrder(bgRealm, linksAccounts)
                            val filterPopupItemList = pair5.first
                            val filteredListItems = pair5.second
                            list.addAll(filterPopupItemList)
                            initialItemList.addAll(filteredListItems)
                        }

                        // Regions are matched on name only and are not filtered by componentIds.
                        val results = bgRealm.where(Region::class.java)
                            .contains("name", query, Case.INSENSITIVE)
                            .findAll()
                        val regionList = RealmInteractorImpl.copyArrayListProperties(bgRealm, results)

                        // All matching regions go under one Track built here and named with
                        // R.string.locations_title. That Track serves as both the single filter
                        // popup entry and the section header.
                        if (ListUtils.isListNotEmpty(regionList)) {
                            val filteredListItems = ArrayList<GlobalSearchItem>()
                            val filterPopupItemList = ArrayList<FilterPopupItem>()

                            val globalMapTrack = Track()
                            globalMapTrack.name = ResourceHelper.getStringById(R.string.locations_title)
                            globalMapTrack.eventId = eventId
                            filterPopupItemList.add(globalMapTrack)
                            filteredListItems.add(Header(globalMapTrack.name))

                            filteredListItems.addAll(regionList)

                            val pair6 = Pair(filterPopupItemList, filteredListItems)
                            val filterPopupItemList2: List<FilterPopupItem> = pair6.first
                            val filteredListItems2: List<GlobalSearchItem> = pair6.second

                            list.addAll(filterPopupItemList2)
                            initialItemList.addAll(filteredListItems2)
                        }

                        // Emits the local sections once the background Realm work is done. The
                        // Realm closes when use returns.
                        val resultPair: Pair<List<FilterPopupItem>, MutableList<GlobalSearchItem>> =
                            Pair(list, initialItemList)

                        emitter.onSuccess(resultPair)
                    }
                })
                .flatMap { resultPair ->
                    getInitialLoadTask().flatMap {
                        resultPair.second.addAll(it)
                        Single.just(resultPair)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<Pair<List<FilterPopupItem>, List<GlobalSearchItem>>>(
                        view,
                        true
                    ) {
                    override fun onStart() {
                        super.onStart()
                        Logger.d(TAG, "onStart() searchGlobal called")
                    }

                    override fun onSuccess(pairResult: Pair<List<FilterPopupItem>, List<GlobalSearchItem>>) {
                        super.onSuccess(pairResult)

                        Logger.d(
                            TAG,
                            "onSuccess() searchGlobal called with: pairResult = [" + pairResult.second.size + "]")

                        // Search history is written only after a successful search, so cancelled
                        // or failed searches are never saved.
                        if (saveQuery) {
                            saveSearchQuery(query)
                        }

                        // The view receives its own copy of the lane list, which stays unchanged
                        // when setGlobalTrackList later clears and refills globalFilterLaneList.
                        view.filterLaneList = ArrayList(globalTrackList)
                        checkAndFillMore(ArrayList(pairResult.second))
                    }
                })

            addSearchDisposable(searchDisposable)
        } else {
            // An empty query starts no request. The pending search was already cancelled above, so
            // the view just returns to its content state.
            view.onContentState()
        }
    }

    /**
     * Opens the presenter's Realm and recreates the search container if detachView nulled it, so a
     * reattached presenter can search again.
     */
    override fun attachView(view: GlobalSearchToolbarView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        compositeDisposableSearch = compositeDisposableSearch ?: CompositeDisposable()
        super.attachView(view, compositeDisposable)
    }

    /**
     * A whole-list change reruns the search with the stored eventId and query, and saves that
     * query again.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateSessionListEvent: UpdateSessionListEvent) {
        search(eventId, query)
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAnnouncementEvent: UpdateAnnouncementEvent) {
        if (!updateAnnouncementEvent.isRemoved) {
            view.updateItem(updateAnnouncementEvent.`object`)
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAnnouncementListEvent: UpdateAnnouncementListEvent) {
        search(eventId, query)
    }

    /**
     * Replaces one attendee row and returns whatever the view's updateItem reports.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAttendeeEvent: UpdateAttendeeEvent): Boolean {
        return view.updateItem(updateAttendeeEvent.`object`)
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAttendeeListEvent: UpdateAttendeeListEvent) {
        search(eventId, query)
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateListItemEvent: UpdateListItemEvent) {
        if (!updateListItemEvent.isRemoved) {
            view.updateItem(updateListItemEvent.`object`)
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateItemListEvent: UpdateItemListEvent) {
        search(eventId, query)
    }

    /**
     * Registers only for the first event seen. Any later change to that event triggers
     * updateSearchEnvironment, which reloads components and lanes.
     */
    @Synchronized
    private fun addChangeListener(event: Event) {
        if (realmEvent == null) {
            realmEvent = event
            RealmInteractorImpl.addChangeListener(event) { _, _ -> updateSearchEnvironment() }
        }
    }

    /**
     * After detachView the container is null, so the subscription is not tracked here.
     */
    @Synchronized
    private fun addSearchDisposable(disposable: Disposable) {
        if (compositeDisposableSearch != null) {
            compositeDisposableSearch!!.add(disposable)
        }
    }

    /**
     * Reads the view's lanes when subscribed. It returns true as soon as one selected lane's
     * component has typeId 3, and false otherwise, including when there are no lanes.
     */
    private fun checkAttendeeComponentSelectionTask(): Single<Boolean> {
        return Single.fromCallable { (view as GlobalSearchToolbarView).filterLaneList }
            .flatMap { lanes ->
                RealmInteractorImpl.getRealmInstanceAsync()
                    .flatMap flatMap@{ realmInstance ->
                        for (lane in lanes) {
                            if (!lane.isNotSelected) {
                                val component = ComponentHelper.getComponent(realmInstance, lane.componentId)
                                if (component != null && 3 == component.typeId) {
                                    return@flatMap Single.just(true)
                                }
                            }
                        }
                        Single.just(false)
                    }
            }
    }

    /**
     * clear() disposes the pending search but keeps the container usable for the next one.
     */
    @Synchronized
    private fun clearSearchDisposable() {
        compositeDisposableSearch?.clear()
    }

    /**
     * Fails with NullPointerException when the event has no attendee component. Callers such as
     * executeFetchingFilterPopUpProperties then skip their success path.
     */
    @Synchronized
    private fun fetchAttendeeComponentOfEventTask(eventId: Long): Single<Component> {
        return Single.create { e ->
            val component = AttendeeHelper.getAttendeeComponentOfEvent(eventId)
            if (component != null) {
                e.onSuccess(component)
            } else {
                e.onError(NullPointerException("couldn't fetch attendee component by eventId: $eventId"))
            }
        }
    }

    /**
     * Picks the page source: a non-empty dynamic URL from the base presenter is fetched as given,
     * and otherwise the first page is requested with the query. The page then goes through
     * handlePaginationData and is observed on the main thread.
     */
    private fun fetchAttendeeListTask(query: String): Single<ArrayList<GlobalSearchItem>> {
        return Single.fromCallable {
            return@fromCallable super.getDynamicUrl()
        }
            .flatMap { stepDynamicUrl ->
                fetchAttendeeComponentOfEventTask(eventId)
                    .flatMap { component ->
                        Logger.d(
                            TAG,
                            "fetchAttendeeListTask: stepDynamicUrl: $stepDynamicUrl"
                        )
                        val validStepDynamicUrl = TextUtilsFrame.isNotEmpty(stepDynamicUrl)
                        if (validStepDynamicUrl)
                            eventInteractor.getAttendeeListPage(stepDynamicUrl, component.eventId, component.id)
                        else
                            getFirstAttendeeListPage(component, query)

                    }
                    .flatMap {
                        handlePaginationData(PaginationHolder(
                            ArrayList(it.paginatedData),
                            it.metaJsonApi,
                            it.linkJsonApi
                        ))
                            .observeOn(AndroidSchedulers.mainThread())
                    }
            }
    }

    /**
     * Requests the first attendee page for the component's event and id, filtered by query.
     */
    internal fun getFirstAttendeeListPage(component: Component, query: String): Single<PaginationHolder<List<Attendee>>> {
        return eventInteractor.getAttendeeListPage(
            false,
            component.eventId,
            component.id,
            query
        )
    }

    /**
     * Builds attendee matches from local data, always excluding status "banned". A name match
     * needs some word of the query to appear in the first or last name, and the attendee is then
     * kept only if TextUtilsFrame.safeContains(fullName, lowercased query) holds. Attendees
     * without a profile are dropped. Matches on title, company, place address or bio are added
     * after that.
     */
    @Synchronized
    private fun queryAttendeeList(
        query: String, laneList: MutableList<FilterLane>,
        resultList: MutableList<GlobalSearchItem>
    ) {
        Realm.getDefaultInstance().use { bgRealm ->
            val splitWords = query.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            var resultsNameQuery = bgRealm.where(Attendee::class.java)
                .notEqualTo("status", "banned")
                .and()
                .beginGroup()
            for (s in splitWords) {
                resultsNameQuery = resultsNameQuery.contains("profile.firstName", s, Case.INSENSITIVE)
                    .or()
                    .contains("profile.lastName", s, Case.INSENSITIVE)
            }
            resultsNameQuery = resultsNameQuery.endGroup()

            val predicateQuery = query.lowercase(Locale.ROOT)
            val queriedAttendeeNameList: MutableList<Attendee> = Collections2
                .filter(RealmInteractorImpl.copyArrayListProperties<Attendee>(bgRealm, resultsNameQuery.findAll()),
                    object : Predicate<Attendee> {
                        override fun apply(obj: Attendee?): Boolean {
                            return obj?.profile?.let {
                                TextUtilsFrame.safeContains(it.fullName,
                                    predicateQuery
                                )
                            } ?: false
                        }
                    })
                .toMutableList()

            val resultsQuery: RealmQuery<Attendee> = bgRealm.where(Attendee::class.java)
                .notEqualTo("status", "banned")
                .and()
                .beginGroup()
                .contains("profile.title", query, Case.INSENSITIVE)
                .or()
                .contains("profile.company", query, Case.INSENSITIVE)
                .or()
                .contains("profile.placeAddress", query, Case.INSENSITIVE)
                .or()
                .contains("profile.bio", query, Case.INSENSITIVE)
                .endGroup()

            val attendeeList: List<Attendee> = RealmInteractorImpl.copyArrayListProperties(bgRealm, resultsQuery.findAll())

            if (ListUtils.isListNotEmpty(attendeeList)) {
                queriedAttendeeNameList.addAll(attendeeList)
            }

            // Combined results are sorted by last name. A null last name on the left compares as
            // equal, and one on the right compares as an empty string. The results are then
            // grouped by component, and the filter entries are cast to FilterLane.
            if (ListUtils.isListNotEmpty(queriedAttendeeNameList)) {
                ListUtils.distinctList(queriedAttendeeNameList)
                queriedAttendeeNameList.sortWith { attendee1, attendee2 ->
                    attendee1.profile.lastName?.compareTo(attendee2.profile.lastName ?: "") ?: 0
                }
                val pair = ComponentHelper.prepareListWithHeaderByComponentOrder(bgRealm, queriedAttendeeNameList)
                @Suppress("UNCHECKED_CAST")
                laneList.addAll(pair.first as List<FilterLane>)
                resultList.addAll(pair.second)
            }
        }
    }

    /**
     * Removes every listener on the tracked event and resets realmEvent, so a later
     * prepareSearchEnvironment can register again.
     */
    @Synchronized
    private fun removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners<Event?>(realmEvent)
        realmEvent = null
    }

    /**
     * Waits 750 ms on the main thread and then reruns prepareSearchEnvironment with the current
     * eventId. It is tracked with the list operations rather than the search.
     */
    private fun updateSearchEnvironment() {
        addListOperationsDisposable(
            Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction { prepareSearchEnvironment(eventId) })
                .subscribeWith(FrameCompletableObserver())
        )
    }

    /**
     * Returns the live list, not a copy, so callers see later refills.
     */
    @get:Synchronized
    val globalTrackList: List<FilterLane>
        get() = globalFilterLaneList

    /**
     * Replaces the lane contents in place with the sorted lanes built from the components and
     * sortedTypes.
     */
    @Synchronized
    private fun setGlobalTrackList(components: MutableList<Component>, sortedTypes: List<Int>) {
        val laneList = ComponentHelper.sortAndGetTrackListForGlobalSearch(components, sortedTypes)
        globalFilterLaneList.clear()
        globalFilterLaneList.addAll(laneList)
    }

    override fun addConnection(userId: Long) {
        Logger.d(TAG, "addConnection() called with: userId = [$userId]")
        addDisposable(
            connectionInteractor.addConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))
        )
    }

    /**
     * Resets the base list state and empties query. search relies on this before it stores the new
     * query.
     */
    override fun clear() {
        super.clear()
        query = ""
    }

    /**
     * Deletes, in one Realm transaction, every SearchHistory row whose eventId is the current one.
     * Nothing is deleted when no rows match.
     */
    override fun clearSearchHistory() {
        Logger.d(TAG, "clearSearchHistory() called")
        addDisposable(
            RealmInteractorImpl.continueWithRealmTransaction(object : OnAsyncSetter<Realm>() {
                override fun onObjectResult(realmExecutor: Realm) {
                    val eventSearchHistoryList = realmExecutor.where(SearchHistory::class.java)
                        .equalTo("eventId", eventId)
                        .findAll()
                    if (ListUtils.isListNotEmpty(eventSearchHistoryList)) {
                        RealmInteractorImpl.deleteCascade(realmExecutor, eventSearchHistoryList)
                    }
                }
            })
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    /**
     * Sends the message and shows the success snackbar only when the request completes.
     */
    override fun contactAttendee(
        eventId: Long,
        attendeeId: Long,
        body: String
    ) {
        val completable = attendeeInteractor.contact(
            eventId,
            attendeeId,
            body
        )

        addDisposable(completable
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    view.showSnackbar(R.string.contact_success_message)
                }
            }))
    }

    /**
     * The listener is removed before the Realm closes. The search container is cleared and nulled,
     * so addSearchDisposable ignores any later search until attachView runs.
     */
    override fun detachView(retainInstance: Boolean) {
        removeChangeListener()
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)

        if (compositeDisposableSearch != null) {
            compositeDisposableSearch?.clear()
            compositeDisposableSearch = null
        }
    }

    /**
     * Rewrites each lane's count before showing the filter window. For example, with lanes for
     * components 10 and 11, attendee component 11 and attendeeCount 42, lane 11 gets 42 and lane
     * 10 gets 0. If no attendee component exists, the window is not shown.
     */
    override fun executeFetchingFilterPopUpProperties(componentFilterLaneList: ArrayList<FilterLane>) {
        addDisposable(fetchAttendeeComponentOfEventTask(eventId)
            .flatMap { attendeeComponent ->

                val attendeeCount = (view as GlobalSearchToolbarView).attendeeCount

                for (lane in componentFilterLaneList) {
                    val laneComponentId = lane.componentId
                    if (laneComponentId == attendeeComponent.id) {
                        lane.count = attendeeCount
                    } else {
                        lane.count = 0
                    }
                }

                Single.just(attendeeComponent)
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, true) {
                override fun onSuccess(attendeeComponent: Component) {
                    super.onSuccess(attendeeComponent)
                    view.showFilterWindow(componentFilterLaneList, attendeeComponent.id)
                }
            })
        )
    }

    /**
     * Uses the presenter's Realm. A failure shows a retry snackbar, and success opens the map with
     * the resolved map and timezone.
     */
    override fun fetchMapDetail(eventId: Long, region: Region) {
        MapHelper.fetchMapDetail(realm, eventId, region, object : MapHelper.MapHelperCallback {
            override fun onError() {
                view.showSnackbarError(R.string.please_try_again)
            }

            override fun openMapDetail(
                componentId: Long,
                region: Region,
                map: Map,
                eventId: Long,
                timezone: String
            ) {
                view.openMapDetail(componentId, region, map, eventId, timezone)
            }
        })
    }

    /**
     * Opens the detail only when the attendee has a connection with a non-null id. Otherwise it
     * shows a retry error.
     */
    override fun findConnectionForDetail(item: Attendee) {
        Logger.d(TAG, "findConnectionForDetail() called with: item = [" + item + "]")

        val connection = item.connection
        val connectionId = connection?.id

        if (connectionId != null) {
            view.openConnectionDetail(connectionId)
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * openUserDialog chooses between opening the user dialog and letting the view decide the
     * action.
     */
    override fun findItemForAction(
        item: Attendee,
        eventId: Long,
        openUserDialog: Boolean
    ) {
        Logger.d(
            TAG,
            "findItemForAction() called with: item = [$item], eventId = [$eventId], openUserDialog = [$openUserDialog]"
        )

        if (openUserDialog) {
            view.openUserDialog(item, item.id)
        } else {
            view.checkAction(item)
        }
    }

    /**
     * Fetches an attendee page with the current query and, when it has rows, puts a header first.
     * The header uses the event's attendee component name, or an empty title if no component is
     * found. An offline error shows a snackbar, sets attendeeCount to 0 and returns an empty list.
     * Any other error sets attendeeCount to 0 and is passed on.
     */
    override fun getInitialLoadTask(): Single<ArrayList<GlobalSearchItem>> {
        return fetchAttendeeListTask(query)
            .flatMap {
                RealmInteractorImpl.getRealmInstanceAsync()
                    .flatMap { realmInstance ->
                        if (ListUtils.isListNotEmpty(it)) {
                            val component = AttendeeHelper.getAttendeeComponentOfEvent(realmInstance, eventId)

                            val sectionTitle: String = if (component != null) {
                                component.name
                            } else {
                                Logger.e(TAG, "No attendee component found for event")
                                ""
                            }
                            it.add(0, Header(sectionTitle))
                        }

                        Single.just(ArrayList(it))
                    }
            }
            .onErrorResumeNext { throwable ->
                if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                    val initialItems = ArrayList<GlobalSearchItem>()
                    view.showSnackbarError(R.string.error_no_connection)
                    view.attendeeCount = initialItems.size
                    return@onErrorResumeNext Single.just(initialItems)
                }

                view.attendeeCount = 0
                Single.error(throwable)
            }
    }

    /**
     * More pages are fetched only while a lane whose component has typeId 3 is selected. Otherwise
     * paging is marked finished and an empty page is returned.
     */
    override fun getLoadMoreTask(): Single<ArrayList<GlobalSearchItem>> {
        return checkAttendeeComponentSelectionTask()
            .flatMap { hasAttendeeTrack ->
                if (hasAttendeeTrack) {
                    fetchAttendeeListTask(query)
                } else {
                    setLoadMoreFinished(true)
                    Single.just(ArrayList())
                }
            }
    }

    /**
     * Lets other screens detach the event listener through the event bus.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(
            TAG,
            "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        removeChangeListener()
    }

    /**
     * Inside HomeActivity the event is posted at once. Elsewhere the view goes home first and the
     * event is posted 750 ms later on the main thread, after navigation has been requested.
     */
    override fun openMeWithEdit() {
        val activity = view.baseActivity

        if (activity is HomeActivity) {
            eventBusManager.post(OpenMePageWithEditEvent())
        } else {
            Completable.create { emitter ->
                view.goToHome()
                emitter.onComplete()
            }
                .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .concatWith(Completable.create { emitter ->
                    eventBusManager.post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                }).subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    /**
     * Stores the event id, sets the view's timezone from the event location when there is one, and
     * registers the change listener. It then loads the components and fills componentIds,
     * componentList and the global lanes in that order. setGlobalTrackList must come last because
     * it reads componentList.
     */
    override fun prepareSearchEnvironment(eventId: Long) {
        this.eventId = eventId
        addDisposable(Completable.fromAction {
            val event = EventHelper.getEventFromRealm(realm, eventId)

            if (event != null) {
                addChangeListener(event)

                val eventLocation = event.eventLocation

                if (eventLocation != null) {
                    val timezone = eventLocation.timezone
                    view.setTimezone(timezone)
                }
            }
        }
            .andThen(RealmInteractorImpl.getCopyOfRealmNeededList(object :
                OnAsyncGetter<Single<RealmResults<Component>>, Realm> {
                // Admits components whose typeId is in sortedTypeList, or a hidden typeId 6
                // component of this event named with R.string.attachments_title.
                override fun onGet(realm: Realm): Single<RealmResults<Component>> {
                    return Single.just(
                        eventInteractor.getComponentsQuery(realm, eventId)
                            .`in`(
                                "typeId",
                                sortedTypeList.toTypedArray()
                            )
                            .or()
                            .beginGroup()
                            .equalTo("eventId", eventId)
                            .equalTo("settings.isHidden", true)
                            .equalTo(
                                "typeId",
                                6
                            )
                            .equalTo(
                                "name", ResourceHelper.getStringById(
                                    R.string.attachments_title
                                )
                            )
                            .endGroup()
                            .findAll()
                    )
                }
            }))
            .flatMapCompletable { components ->
                componentIds = components.map { it.id }.toTypedArray()
                // Goes through the private setter, which copies the components into the existing
                // list.
                componentList = components
                Completable.complete()
            }
            .andThen(Completable.fromAction {
                setGlobalTrackList(componentList, sortedTypeList)
            })
            .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    /**
     * With a local connection, removal is sent to the server and counted as success at once.
     * Without one, success depends on AttendeeHelper.updateConnectionInteract. Only a false result
     * shows the retry snackbar.
     */
    override fun removeConnection(userId: Long) {
        Logger.d(TAG, "removeConnection() called with: userId = [$userId]")
        val connection = ConnectionHelper.getConnectionByUserId(realm, userId)
        var isSuccess = false

        if (connection != null) {
            isSuccess = true

            val completable = connectionInteractor.removeConnection(userId)

            addDisposable(
                completable.subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        } else {
            isSuccess = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId)
        }

        if (!isSuccess) {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * Writes the history row synchronously, stamped with the current time in seconds and the
     * current eventId, using an insert-or-update.
     */
    override fun saveSearchQuery(query: String) {
        val history = SearchHistory()
        history.eventId = eventId
        history.query = query
        history.searchDate = DateHelper.getNowSeconds()
        RealmInteractorImpl.copyToRealmOrUpdateSync(history)
    }

    override fun setLoadMoreFinished(finished: Boolean) {
        this.isMoreDataFinished = finished
    }

    /**
     * Toggles membership: join is true when the session is not joined yet. A null reminderOption
     * sends a null reminder value.
     */
    override fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?) {
        val join = !SessionHelper.isJoined(session)
        val remindTimeUnit = reminderOption?.value

        addDisposable(sessionInteractor.updateJoinStatusJsonApi(
            eventId,
            session.componentId,
            session.id,
            join,
            remindTimeUnit
        )
            .subscribeWith(object : FrameSingleObserver<Session>() {
                // Posting the update lets handleUpdate replace the session row in this list.
                override fun onSuccess(session: Session) {
                    super.onSuccess(session)
                    eventBusManager.post(UpdateSessionEvent(session))
                }

                // Clears the joining flag and posts the session so the row leaves its pending
                // state. The dialog then depends on the error: an OnPurposeException carrying a
                // Session shows the join-error dialog, one carrying conflicts shows the conflict
                // dialog, and any other payload shows its message. An offline error shows the
                // no-connection snackbar, and other errors show nothing more.
                override fun onError(error: Throwable) {
                    super.onError(error)

                    session.joining = false
                    eventBusManager.post(UpdateSessionEvent(session))

                    if (error is OnPurposeException) {
                        val e = error as OnPurposeException
                        val `object` = e.`object`

                        if (`object` is Session) {
                            eventBusManager.post(UpdateSessionEvent(`object`))
                            view.showSessionJoinErrorDialog(
                                e.title,
                                error.message ?: ""
                            )
                        } else if (`object` is ConflictedSessionHolder) {
                            view.showSessionConflictDialog(
                                e.title,
                                error.message ?: "",
                                (`object` as ConflictedSessionHolder).conflictedSessionList
                            )
                        } else {
                            view.showSnackbarError(error.message)
                        }

                    } else if (OfflineErrorManager.checkIfOfflineError(error)) {
                        view.showSnackbarError(R.string.error_no_connection)
                    }
                }
            })
        )
    }
}
