/*
 * Loads and shows the paginated attendee list of one event component. The first load runs three
 * steps in order: fetch the user's own attendee once, set up the group filter toolbar, then load
 * the first page. If that load fails because the device is offline, it falls back to attendees
 * stored in Realm. Later pages, searches and event-bus reloads all go through
 * fetchAttendeeListTask, which reads the shared query and orderType fields. Each page is merged
 * with what the view already shows, header rows are rebuilt on a worker thread, and a Realm change
 * listener on the event groups refreshes the filter after a short delay.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.AttendeeFilterHolder;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterMeta;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent;
import com.zalviren.carbon.model.event.UpdateConnectionListEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttendeeListPresenterImpl extends
        BasePaginatedAttendeeListPresenterImpl<Attendee, AttendeeListView>
        implements AttendeeListPresenter {
    /**
     * Holds only the delayed group-filter refresh. It is cleared before each new refresh, so at
     * most one is pending, and attachView adds it to the view's disposable.
     */
    private final CompositeDisposable groupCompositeDisposable = new CompositeDisposable();
    /**
     * Non-null while a change listener is registered on these results. addChangeListener ignores
     * any later results until removeChangeListener sets this back to null.
     */
    private RealmResults<Group> groupRealmResults;
    private String query = "";
    /**
     * Starts at 2 and is replaced by the component's stored order in executeAttendeeList or by
     * search/updateOrder. Every fetch and header build reads it.
     */
    private int orderType = 2;
    /**
     * Stays true until getMyAttendee succeeds once, so pageOpeningTask skips the fetch on later
     * initial loads.
     */
    private boolean willFetchMyAttendee = true;

    public AttendeeListPresenterImpl(EventInteractor eventInteractor,
                                     AttendeeInteractor attendeeInteractor,
                                     ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    @Subscribe
    protected synchronized void handleUpdate(UpdateAttendeeListEvent updateAttendeeListEvent) {
        Logger.d(TAG, "handleUpdate() called with: updateAttendeeListEvent = ["
                + updateAttendeeListEvent + "]");

        // Attendee updates reload the list only when they belong to this component. Connection
        // updates below reload it whatever their source.
        if (componentId == updateAttendeeListEvent.getParentId()) {
            executeAttendeeListUpdate();
        }
    }

    @Subscribe
    protected synchronized void handleUpdate(UpdateConnectionListEvent updateConnectionListEvent) {
        Logger.d(TAG, "handleUpdate() called with: updateConnectionListEvent = ["
                + updateConnectionListEvent + "]");

        executeAttendeeListUpdate();
    }

    private synchronized void addChangeListener(RealmResults<Group> realmResults) {
        // Only the first results get a listener, which prevents duplicate listeners from repeated
        // prepareFilterTask runs.
        if (this.groupRealmResults == null) {
            this.groupRealmResults = realmResults;
            this.groupRealmResults.addChangeListener(results ->
                    executeGroupListUpdate());
        }
    }

    private void addGroupCompositeDisposable(Disposable disposable) {
        groupCompositeDisposable.add(disposable);
    }

    private void clearGroupCompositeDisposable() {
        groupCompositeDisposable.clear();
    }

    public synchronized void setWillFetchMyAttendee(boolean create) {
        willFetchMyAttendee = create;
    }

    /**
     * Cancels list work that is in flight and reloads the first page with the current query and
     * order.
     */
    private synchronized void executeAttendeeListUpdate() {
        // In-flight list work is cancelled before the component check, so it is dropped even when
        // no reload follows.
        clearListOperationsDisposable();
        Logger.d(TAG, "executeAttendeeListUpdate() called");

        if (component != null) {
            clear();

            addListOperationsDisposable(fetchAttendeeListTask(component, query, orderType)
                    .subscribeWith(new ItemListPageObserver(true)));
        }
    }

    @Override
    public synchronized void search(String query) {
        search(query, AttendeeHelper.getOrderType(componentId));
    }

    @Override
    public synchronized void search(String query, int orderType) {
        // When offline, the query and order are not stored, so later reloads keep using the
        // previous values.
        if (!NetworkUtil.isOnline()) {
            view.showSnackbarError(R.string.error_no_connection);
            return;
        }

        this.query = query;
        this.orderType = orderType;

        if (component != null) {
            clear();

            // Unlike executeAttendeeListUpdate, the search subscription goes to the general
            // disposable, not the list-operations one.
            addDisposable(fetchAttendeeListTask(component, query, orderType)
                    .subscribeWith(new ItemListPageObserver(true)));
        }
    }

    @Override
    public void attachView(AttendeeListView view, CompositeDisposable disposable) {
        super.attachView(view, disposable);
        // Ties any pending group-filter refresh to the view's lifetime.
        this.addDisposable(groupCompositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        removeChangeListener();
        super.detachView(retainInstance);
    }

    @Override
    public void executeAttendeeList(long componentId) {
        // Must run before the base class starts loading, because getInitialLoadTask and the header
        // builds read orderType.
        this.orderType = AttendeeHelper.getOrderType(componentId);

        super.executeAttendeeList(componentId);
    }

    @Override
    public void updateOrder(ArrayList<Attendee> items, int orderType) {
        // The order is saved first, and only after that completes does search reload with it.
        // Because search checks the network, an order change made offline is saved but the list is
        // not reloaded.
        addDisposable(Completable.create(emitter -> {
            AttendeeHelper.setOrderType(orderType, componentId);
            emitter.onComplete();
        }).subscribeWith(new FrameCompletableObserver() {
            @Override
            public void onComplete() {
                super.onComplete();
                search(query, orderType);
            }
        }));
    }

    @Override
    public void executeFetchingFilterPopUpProperties(String title, ArrayList<Group> groupList) {
        // The view opens the popup only after the counts are computed. Any failure shows a retry
        // message instead.
        addDisposable(fetchFilterPopUpPropertiesTask(groupList)
                .subscribeWith(new WorkerDisposableSingleObserver<AttendeeFilterHolder>(view,
                        false) {
                    @Override
                    public void onSuccess(AttendeeFilterHolder attendeeFilterHolder) {
                        super.onSuccess(attendeeFilterHolder);
                        AttendeeListPresenterImpl.this.view.showFilterWindow(title, attendeeFilterHolder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AttendeeListPresenterImpl.this.view.showSnackbarError(R.string.please_try_again);
                    }
                }));
    }

    /**
     * Runs on every change to the observed groups. Clearing first cancels a refresh still waiting
     * on its 750 ms timer, so a burst of changes within that window produces one refresh.
     */
    private synchronized void executeGroupListUpdate() {
        clearGroupCompositeDisposable();

        if (component != null) {
            // The event id and title are read before the delay, so the refresh uses the component
            // as it was when the change arrived.
            long eventId = component.getEventId();
            String title = component.getName();

            // The groups are copied out of Realm into a plain list before reaching the view.
            addGroupCompositeDisposable(Completable.timer(750, TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()).andThen(eventInteractor.getEventGroups(realm, eventId))
                    .flatMap(groupRealmResults -> Single.just(
                            RealmInteractorImpl.copyArrayListProperties(realm, groupRealmResults)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameSingleObserver<ArrayList<Group>>() {
                        @Override
                        public void onSuccess(ArrayList<Group> items) {
                            super.onSuccess(items);
                            AttendeeListPresenterImpl.this.view.setUpFilter(title, items);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Logger.e(AttendeeListPresenterImpl.this.TAG, "onError: ", e);
                        }
                    }));
        }
    }

    private Single<ArrayList<Attendee>> fetchAttendeeListTask(Component component, String query,
                                                              int orderType) {
        // getDynamicUrl is evaluated at subscription time. A non-empty value means a next-page URL
        // is known, and that page is requested without the query, filter or order arguments.
        return Single.fromCallable(() -> getDynamicUrl())
                .flatMap(stepDynamicUrl -> {
                    Logger.d(TAG, "fetchAttendeeListTask: stepDynamicUrl: " + stepDynamicUrl);

                    if (TextUtilsFrame.isNotEmpty(stepDynamicUrl)) {
                        return eventInteractor.getAttendeeListPage(stepDynamicUrl,
                                component.getEventId(), component.getId());
                    }

                    // With no URL, the first page is built from the view's current filters and
                    // favorite flag, read when the request is made, plus the query and order
                    // passed in.
                    return Single.fromCallable(() -> view.getLastActiveFilterList())
                            .flatMap(lastActiveFilterList -> {
                                boolean isFavoriteEnabled = view.isFavoriteEnabled();

                                Logger.d(TAG, "fetchAttendeeListTask: " +
                                        "lastActiveFilterList: " + lastActiveFilterList +
                                        ", isFavoriteEnabled: " + isFavoriteEnabled);

                                return eventInteractor.getAttendeeListPage(true,
                                        component.getEventId(), component.getId(), query,
                                        isFavoriteEnabled, lastActiveFilterList, orderType);
                            });
                })
                .flatMap(attendeeList -> handlePaginationData(attendeeList))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<AttendeeFilterHolder> fetchFilterPopUpPropertiesTask(List<Group> groupCollection) {
        // Falls back to -1 as the event id when no component is set.
        return Single.fromCallable(() -> component != null ? component.getEventId() : -1L)
                .flatMap(eventId -> attendeeInteractor.getAttendeeComponentFilterList(eventId))
                .flatMap(document -> {
                    // If the meta block is missing, favoriteCount stays 0.
                    AttendeeFilterMeta meta =
                            MoshiHelper.getInstance().getObjectFromJsonBuffer(document.getMeta(),
                                    AttendeeFilterMeta.class);

                    int favoriteCount = 0;

                    if (meta != null) {
                        favoriteCount = meta.getFavoriteCount();
                    }

                    int noLaneCount = 0;
                    int allCount = 0;

                    // a filter containing the id -1 holds the count of attendees without a lane
                    for (AttendeeFilterJsonApi filter : document) {
                        int count = filter.getCount();
                        List<Long> filteredGroupIdList = filter.getFilteredGroupIdList();

                        if (filteredGroupIdList.contains(-1L)) {
                            noLaneCount = count;
                        }

                        allCount += count;
                    }

                    // Only the list is copied; the Group objects are shared, so setCount also
                    // changes the groups the caller passed in.
                    ArrayList<Group> groupList = new ArrayList<>(groupCollection);
                    for (Group group : groupList) {
                        // Each count is reset before summing, so repeated popups do not
                        // accumulate. Continuing the example, group 5 gets 3+4=7 and group 7 gets
                        // 4.
                        group.setCount(0);

                        if (group.isNoLane()) {
                            group.setCount(noLaneCount);
                        } else {
                            for (AttendeeFilterJsonApi filter : document) {
                                int count = filter.getCount();
                                List<Long> filteredGroupIdList = filter.getFilteredGroupIdList();

                                if (filteredGroupIdList.contains(group.getId())) {
                                    group.setCount(group.getCount() + count);
                                }
                            }
                        }
                    }

                    return Single.just(new AttendeeFilterHolder(document, groupList, favoriteCount,
                            noLaneCount, allCount));
                });
    }

    // fetches the own attendee once, errors are only logged
    private Completable pageOpeningTask(Component component) {
        // The flag is read at subscription time. It is cleared only after getMyAttendee succeeds.
        // On any error the failure is logged and the flag stays true, so the next initial load
        // retries while this one still goes on to the filter and list steps.
        return Single.fromCallable(this::willFetchMyAttendee)
                .flatMapCompletable(willFetch -> {
                    if (willFetch && component != null) {
                        return eventInteractor.getMyAttendee(component.getEventId()).ignoreElement()
                                .andThen(Completable.fromAction(() -> setWillFetchMyAttendee(false)));
                    }

                    return Completable.complete();
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "pageOpeningTask: ", throwable);
                    return Completable.complete();
                });
    }

    private Completable prepareFilterTask(Component component) {
        // Registers the group change listener on the first results, then hands a detached copy to
        // the toolbar. After that it waits 500 ms on a new thread before the initial load moves
        // on. Unlike pageOpeningTask, it does not check component for null.
        return eventInteractor.getEventGroups(realm, component.getEventId())
                .flatMap(results -> {
                    Logger.d(TAG, "attendeeListCheck event groups has come");
                    addChangeListener(results);
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
                })
                .flatMapCompletable(groupList -> {
                    view.setupToolbar(component.getName(), groupList, true);
                    return Completable.complete();
                })
                .concatWith(Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.newThread()));
    }

    private synchronized void removeChangeListener() {
        // Setting the field back to null lets the next prepareFilterTask register a listener
        // again.
        RealmInteractorImpl.removeAllChangeListeners(groupRealmResults);
        groupRealmResults = null;
    }

    /**
     * Returns true when there is no component or the own attendee is not stored locally. Otherwise
     * the view decides whether the own entry is present.
     */
    private synchronized boolean shouldMyselfExist() {
        if (component != null) {
            Attendee myEventAttendee = AttendeeHelper.getMyEventAttendee(component.getEventId());

            if (myEventAttendee != null) {
                return view.checkMyselfExists(myEventAttendee);
            }
        }

        return true;
    }

    @Override
    protected synchronized void addItemList(ArrayList<Attendee> items) {
        Logger.d(TAG, "addItemList() called with: list.size = ["
                + items.size() + "]");

        // Merges a new page into the shown list. Items of list type 1 are header rows; they are
        // removed, the new items are appended, duplicates are removed, and headers are rebuilt for
        // the combined list. The view reads in this chain run on the worker thread.
        addDisposable(Single.fromCallable(() -> view.getWholeItemList())
                .toObservable().flatMapIterable(list -> list)
                // header items are dropped before merging
                .filter(attendee -> attendee.getListItemType() != 1)
                .toList()
                .flatMap(wholeList -> {
                    wholeList.addAll(items);

                    ListUtils.distinctList(wholeList);

                    return Single.just(wholeList);
                })
                // rebuild the list with headers
                .flatMap(wholeList -> {
                    Logger.d(TAG, "addItemList: combinedList: " + wholeList.size());
                    return Single.just(AttendeeHelper.getAttendeeListWithHeader(componentId,
                            wholeList, orderType, false, shouldMyselfExist(),
                            view.isHeaderSelectionActive()));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MergeListObserver()));
    }

    @Override
    protected synchronized void fillItemList(ArrayList<Attendee> items) {
        Logger.d(TAG, "fillItemList() called with: list.size = ["
                + items.size() + "]");

        // Builds headers for the given items alone, without merging with the shown list.
        addDisposable(Single.fromCallable(() -> AttendeeHelper.getAttendeeListWithHeader(componentId,
                items, orderType, false, shouldMyselfExist(),
                view.isHeaderSelectionActive())).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MergeListObserver()));
    }

    @Override
    protected Single<ArrayList<Attendee>> getInitialLoadTask() {
        // The order is own attendee, then filter toolbar plus delay, then first page. Only the
        // first-page request has the offline fallback; errors from the earlier steps propagate
        // unchanged.
        return pageOpeningTask(component).andThen(prepareFilterTask(component)).andThen(fetchAttendeeListTask(component, query, orderType)
                .onErrorResumeNext(throwable -> {
                    // For an offline error only, the user is warned and attendees stored in Realm
                    // are loaded and sorted locally with the current order. Any other error
                    // propagates.
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        view.showSnackbarError(R.string.error_no_connection);
                        return eventInteractor.getHolderAttendeesCopy(realm,
                                1,
                                componentId)
                                .flatMap(attendeeList -> {
                                    AttendeeHelper.orderList(attendeeList, orderType);
                                    return Single.just(attendeeList);
                                });
                    }

                    return Single.error(throwable);
                }));
    }

    @Override
    protected Single<ArrayList<Attendee>> getLoadMoreTask() {
        // Uses the same task as search, so it relies on getDynamicUrl returning the next-page URL.
        return fetchAttendeeListTask(component, query, orderType);
    }

    @Subscribe
    public synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        removeChangeListener();
    }

    @Override
    public synchronized void setQuery(String query) {
        Logger.d(TAG, "setQuery() called with: query = [" + query + "]");
        // Unlike search, this only stores the query and does not reload the list.
        this.query = query;
    }

    /**
     * Read by pageOpeningTask when its chain is subscribed.
     */
    public synchronized boolean willFetchMyAttendee() {
        return willFetchMyAttendee;
    }
}
