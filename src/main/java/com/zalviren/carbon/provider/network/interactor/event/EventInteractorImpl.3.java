package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.AnnouncementListQuery;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Network and local-store interactor for events. Subscriptions to realtime listeners are held in
 * two CompositeDisposable fields, one per event and one global, and each is set to null once it
 * has been cleared.
 */
public class EventInteractorImpl implements EventInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final Single<EventService> eventServiceSingle;

    /**
     * Maps each class to the event ids watched for it. It is a plain HashMap, so it is only
     * touched from synchronized methods.
     */
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;

    private final Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle;

    private final DatabaseReference databaseReferenceRoot;

    /**
     * Null after clearDisposableEventDependent(); while it is null, addDisposableEventDependent()
     * drops the disposable instead of tracking it.
     */
    private CompositeDisposable compositeDisposableEventDependentUpdate;

    private CompositeDisposable compositeDisposableGlobalUpdate;

    @Override
    public Single<Event> loadEventCompletely(long id, boolean willBeAddedMyEvents, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.d(TAG, "loadEventCompletely() called with: id = [" + id + "], willBeAddedMyEvents = [" + willBeAddedMyEvents + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        // The FCM token update must complete before components are fetched. Because of andThen, a
        // failure there fails the whole load.
        return CarbonAppInfoHelper.updateNotificationFcmToken()
                .andThen(getComponents(id))
                .flatMap(components -> _lambda$loadEventCompletely$86(eventProgressOnAsyncSetter, id, willBeAddedMyEvents, components));
    }

    @Override
    public Single<RealmResults<Component>> getComponents(final Realm realm, final long eventId) {
        // The caller owns the Realm; this method neither opens nor closes it.
        return Single.create(emitter -> _lambda$getComponents$103(realm, eventId, emitter));
    }

    @Override
    public Completable sendAppReview(boolean isMyEvent, String artifactId, String feedback, long eventStarTime) {
        // Delegates with event id -1 and the current time in seconds as the last argument.
        return sendAppReview(isMyEvent, -1, artifactId, feedback, DateHelper.getNowSeconds());
    }

    @Override
    public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmMyEvents.class);
    }

    @Override
    public synchronized Completable handleSessionReminders(final Realm realm, @Nullable Long eventId) {
        final List<Single<Boolean>> sessionReminderSingles = new ArrayList<>();
        // Only sessions the user attends and that have a positive reminderTime get a reminder.
        RealmResults<SessionExchange> realmResults = realm.where(SessionExchange.class).equalTo("isAttending", true).greaterThan("reminderTime", 0).findAll();
        List<SessionExchange> sessionExchanges = RealmInteractorImpl.copyArrayListProperties(realm, realmResults);
        for (SessionExchange se : sessionExchanges) {
            Session session = SessionHelper.getSession(realm, se.getSessionId());
            // A null eventId handles every session. Otherwise only sessions whose componentId
            // equals eventId are handled.
            if (session != null && (eventId == null || eventId == session.getComponentId())) {
                // Converted to a Single so each reminder can take part in the zip below.
                sessionReminderSingles.add(SessionHelper.handleSessionReminder(session, se).toSingleDefault(true));
            }
        }
        // RxJava 3 Single.zip signals NoSuchElementException for an empty source list, so the
        // empty case completes directly instead.
        if (ListUtils.isListNotEmpty(sessionReminderSingles)) {
            return Single.zip(sessionReminderSingles, objects -> _lambda$handleSessionReminders$320(objects)).ignoreElement();
        }
        return Completable.complete();
    }

    @Override
    public Completable sendAppReview(final boolean isMyEvent, long eventId,
                                     final String artifactId, final String feedback, final long year) {

        // Builds the request, sends it, then handles the response. An error at any step fails the
        // Completable.
        return Single.create(emitter -> _lambda$sendAppReview$247(isMyEvent, eventId, artifactId, feedback, year, emitter))
                .flatMap(appReviewRequest -> _lambda$sendAppReview$249(appReviewRequest))
                .flatMapCompletable(appReviewResponse -> _lambda$sendAppReview$250(eventId, isMyEvent, artifactId, appReviewResponse));
    }

    /**
     * If the container is null, the disposable is not tracked, and no later clear will dispose it.
     * Exceptions from add are logged, not rethrown.
     */
    private synchronized void addDisposable(CompositeDisposable compositeDisposable, Disposable disposable) {
        if (compositeDisposable != null) {
            try {
                compositeDisposable.add(disposable);
            } catch (Exception e) {
                Logger.e(TAG, "addDisposable: ", e);
            }
        }
    }

    private synchronized void addDisposableEventDependent(Disposable disposableEventDependentUpdate) {
        addDisposable(compositeDisposableEventDependentUpdate, disposableEventDependentUpdate);
    }

    private synchronized void addDisposableGlobalUpdate(Disposable disposableGlobalUpdate) {
        addDisposable(compositeDisposableGlobalUpdate, disposableGlobalUpdate);
    }

    /**
     * Runs on the computation scheduler. Emits true once the chain completes, including after
     * onErrorResumeNext has replaced an error.
     */
    private synchronized Single<Boolean> addEventDependentChangeListenersAsync(long eventId, boolean shouldCheckHardRefresh) {
        return Single.<DatabaseReference>create(emitter -> _lambda$addEventDependentChangeListenersAsync$9(eventId, emitter))
                .flatMap(databaseReferenceEventDependent -> _lambda$addEventDependentChangeListenersAsync$11(shouldCheckHardRefresh, eventId, databaseReferenceEventDependent))
                .flatMapCompletable(databaseReferenceEventDependent -> _lambda$addEventDependentChangeListenersAsync$12(eventId, shouldCheckHardRefresh, databaseReferenceEventDependent))
                .onErrorResumeNext(throwable -> _lambda$addEventDependentChangeListenersAsync$13(throwable))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .toSingleDefault(true);
    }

    private synchronized void addGlobalChangeListeners() {
        Logger.d(TAG, "addGlobalChangeListeners() called");
        DatabaseReference databaseReferenceEvent = databaseReferenceRoot.q("v5").q("event");
        RealTimeManager.setUserBoardToLocal(databaseReferenceEvent, ChatHelper.getNowForChat() + 1, getUserId());
        // Tracked in the global container so clearDisposableGlobalUpdate() cancels this listener.
        addDisposableGlobalUpdate(RealTimeManager.addItemChangeListenersCompletable(databaseReferenceEvent, Event.class, getEventsAsyncGetter(), getEventDetailAsyncGetter(), getUserId(), false)
                .toSingleDefault(true).ignoreElement().onErrorResumeNext(throwable -> _lambda$addGlobalChangeListeners$0(throwable))
                .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribeWith(new FrameCompletableObserver()));
    }

    private void addMyEvents(Event event) {

        // try-with-resources closes this Realm instance once the transaction returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> _lambda$addMyEvents$61(event, realm1));
        }
    }

    private synchronized <T> void addSingleList(List<Single<Boolean>> eventDependentUpdateSingles, long eventId, Class<T> tClass, Completable completablePostNotification) {

        // fromCallable defers the check until subscription, so it does not run when the list is
        // built.
        Single<Boolean> eventDependentUpdateCompletable = Single.fromCallable(() -> _lambda$addSingleList$1(eventId, tClass))
                .flatMap(shouldUpdateChange -> _lambda$addSingleList$3(completablePostNotification, eventId, tClass, shouldUpdateChange));

        eventDependentUpdateSingles.add(eventDependentUpdateCompletable);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later. The wrappers below
     * therefore null the field after calling this method.
     */
    private synchronized void clearDisposable(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null) {
            try {
                compositeDisposable.clear();
                compositeDisposable.dispose();
            } catch (Exception e) {
                Logger.e(TAG, "clearDisposable: ", e);
            }
        }
    }

    private synchronized void clearDisposableEventDependent() {

        clearDisposable(compositeDisposableEventDependentUpdate);
        compositeDisposableEventDependentUpdate = null;
    }

    private synchronized void clearDisposableGlobalUpdate() {

        clearDisposable(compositeDisposableGlobalUpdate);
        compositeDisposableGlobalUpdate = null;
    }

    private synchronized void clearEventId(long eventId) {
        // Removes the id from each class's set. A missing set is replaced only by a local empty
        // set, which is never put back into the map.
        for (Class<?> key : watchingEventIds.keySet()) {
            Set<Long> longSet = watchingEventIds.get(key);
            if (longSet == null) {
                longSet = new HashSet<>();
            }
            longSet.remove(eventId);
        }

    }

    private synchronized void clearEventIds() {
        watchingEventIds.clear();
    }

    private Completable deleteBanner(long eventId, long id) {
        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                Banner banner = realm.where(Banner.class).equalTo("eventId", eventId).equalTo("id", id).findFirst();
                if (banner != null) {
                    RealmInteractorImpl.deleteCascade(realm, banner);
                }
            }
        });
    }

    private Completable deleteBanners(final long eventId) {
        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                RealmResults<Banner> banners = realm.where(Banner.class).equalTo("eventId", eventId).findAll();
                if (ListUtils.isListNotEmpty(banners)) {
                    RealmInteractorImpl.deleteCascade(realm, banners);
                }
            }
        });
    }

    private Completable deleteDeprecatedEvents() {
        // Completable.merge runs the deletions concurrently and fails if any one fails. An empty
        // list completes at once.
        return Single.<List<Completable>>create(emitter -> _lambda$deleteDeprecatedEvents$47(emitter))
                .flatMapCompletable(Completable::merge);
    }

    private Single<Boolean> doHardRefresh(final long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {

        // The chain below runs after this Realm is closed. Only oldEvent, taken before the
        // removal, is used inside it.
        try (Realm realm = Realm.getDefaultInstance()) {

            final Event oldEvent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            postBusEvent(new EventLoadingEvent(oldEvent));

            // Removal must finish before the reload. The reload always passes willBeAddedMyEvents
            // = true.
            return removeEventCompletely(eventId)
                    .andThen(loadEventCompletely(eventId, true, eventProgressOnAsyncSetter))
                    .flatMapCompletable(event -> _lambda$doHardRefresh$317(oldEvent, event))
                    .toSingleDefault(true)
                    .onErrorResumeNext(throwable -> _lambda$doHardRefresh$318(throwable));
        }
    }

    /**
     * Picks the loader by the component's type id. Types 6, 8 and 14 share the item loader. Type 7
     * only stores wall data and returns the component unchanged. Unknown types are logged and
     * returned as given.
     */
    private synchronized Single<Component> executeFetchingComponent(Event event, final Component initialComponent) {
        final long eventId = event.getId();
        final int componentType = initialComponent.getTypeId();
        final long componentId = initialComponent.getId();
        // componentType is the component's type id
        switch (componentType) {
            case 2:
                return loadSessionComponentCompletely(eventId, componentId).map(sessions -> _lambda$executeFetchingComponent$89(initialComponent, sessions));
            case 3:
                return getMyAttendee(eventId).map(attendee -> _lambda$executeFetchingComponent$90(initialComponent, attendee));
            case 4:
                return getAnnouncements(eventId, componentId).map(announcements -> _lambda$executeFetchingComponent$91(initialComponent, announcements));
            case 5:
                return getSocialAccounts(eventId, componentId).map(webLinks -> _lambda$executeFetchingComponent$92(initialComponent, webLinks));
            case 6:
            case 8:
            case 14:
                return loadItemComponentCompletely(eventId, componentId).map(items -> _lambda$executeFetchingComponent$93(initialComponent, items));
            case 7:
                return getAttendeeSpecificForWall(eventId, componentId).toSingleDefault(initialComponent);
            case 9:
                return getWebItem(eventId, componentId).map(item -> _lambda$executeFetchingComponent$95(initialComponent, item));
            case 10:
                return getMaps(eventId, componentId).map(maps -> _lambda$executeFetchingComponent$94(initialComponent, maps));
            case 13:
                return getQrItem(eventId, componentId).map(item -> _lambda$executeFetchingComponent$96(initialComponent, item));
            case 15:
                return getLiveStream(eventId, componentId).map(stream -> _lambda$executeFetchingComponent$97(initialComponent, stream));
            case 27:
                return loadLobbyComponentCompletely(eventId, componentId).map(lobbyLayouts -> _lambda$executeFetchingComponent$88(initialComponent, lobbyLayouts));
            default:
                Logger.e(TAG, "loadEventCompletely: componentType was not fetched: componentType: " + componentType + " componentId: " + componentId);
                return Single.just(initialComponent);
        }
    }

    private Completable fetchBlockContents(long eventId, long componentId, List<LobbyBlock> lobbyBlocks) {
        return Single.<List<Completable>>create(emitter -> _lambda$fetchBlockContents$289(lobbyBlocks, eventId, componentId, emitter))
                .flatMapCompletable(Completable::merge);
    }

    /**
     * Wraps the filter in one group so it combines with conditions outside it. For components with
     * ids 3 and 7 it yields (componentId == 3 OR componentId == 7). A null or empty list yields
     * componentId == -1, so the group is never empty.
     */
    private synchronized <T> RealmQuery<T> filterByComponentId(List<Component> components, RealmQuery<T> query) {

        query.beginGroup();
        if (ListUtils.isListNotEmpty(components)) {
            final int size = components.size();
            for (int i = 0; i < size; i++) {
                Component component = components.get(i);
                if (component != null) {
                    query.equalTo("componentId", component.getId());
                    // No or() after the last element, so the group does not end with a dangling
                    // operator.
                    if (i != size - 1) {
                        query.or();
                    }
                }
            }
        } else {
            query.equalTo("componentId", -1);
        }
        query.endGroup();

        return query;
    }

    private Single<List<AnnouncementListQuery.Node>> getAnnouncementListGraphQl(long componentId) {
        return announcementGraphQlServiceSingle.flatMap(announcementGraphQlService -> _lambda$getAnnouncementListGraphQl$136(announcementGraphQlService))
                .flatMap(announcementListQueryData -> _lambda$getAnnouncementListGraphQl$137(announcementListQueryData));
    }

    private Single<CarbonArrayDocument<AttendeeJsonApi>> getAttendeeListJsonApi(final String include, final long componentId, final String filter, final boolean addUserDetails, @Nullable List<Group> groups, int page) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getAttendeeListJsonApi$142(componentId, include, filter, addUserDetails, groups, page, eventService));
    }

    private Completable getAttendeeSpecificForWall(final long eventId, final long componentId) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getAttendeeSpecificForWall$68(eventId, componentId, eventService))
                .flatMapCompletable(response -> _lambda$getAttendeeSpecificForWall$69(eventId, response))
                .onErrorResumeNext(throwable -> _lambda$getAttendeeSpecificForWall$70(throwable));
    }

    /**
     * synchronized(this) locks this anonymous setter instance, not the interactor. It serialises
     * only calls made through the same setter.
     */
    private OnAsyncSetter<Realm> getAttendeeSpecificForWallAsyncSetter(CarbonObjectDocument<WallAttendeeSpecificJsonApi> wallAttendeeSpecificResponse, long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                synchronized (this) {

                    WallAttendeeSpecificJsonApi wallAttendeeSpecificJsonApi = wallAttendeeSpecificResponse.get();
                    if (wallAttendeeSpecificJsonApi != null) {
                        List<String> reportedPostIds = Arrays.asList(wallAttendeeSpecificJsonApi.getReportedPostIds());
                        // A holder is written only when the list passes isAllListNotEmpty. An
                        // existing holder for the event is reused, so new ids are added to the
                        // ones already stored.
                        if (ListUtils.isAllListNotEmpty(reportedPostIds)) {
                            ReportedPostIds interactedPostHolder = WallHelper.getInteractedPostHolder(realm, ReportedPostIds.class, eventId);
                            if (interactedPostHolder == null) {
                                interactedPostHolder = new ReportedPostIds(eventId);
                            }
                            interactedPostHolder.addInteractedPostIdList(reportedPostIds);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(interactedPostHolder);
                        }

                        List<String> likedPostIds = Arrays.asList(wallAttendeeSpecificJsonApi.getLikedPostIds());
                        if (ListUtils.isAllListNotEmpty(likedPostIds)) {
                            LikedPostIds interactedPostHolder = WallHelper.getInteractedPostHolder(realm, LikedPostIds.class, eventId);
                            if (interactedPostHolder == null) {
                                interactedPostHolder = new LikedPostIds(eventId);
                            }
                            interactedPostHolder.addInteractedPostIdList(likedPostIds);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(interactedPostHolder);
                        }

                        List<String> commentedPostIds = Arrays.asList(wallAttendeeSpecificJsonApi.getCommentedPostIds());
                        if (ListUtils.isAllListNotEmpty(commentedPostIds)) {
                            CommentedPostIds interactedPostHolder = WallHelper.getInteractedPostHolder(realm, CommentedPostIds.class, eventId);
                            if (interactedPostHolder == null) {
                                interactedPostHolder = new CommentedPostIds(eventId);
                            }
                            interactedPostHolder.addInteractedPostIdList(commentedPostIds);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(interactedPostHolder);
                        }
                    }

                }
            }
        };
    }

    private Completable getAttendeeSpecificItemExchangeList(final long eventId, final long componentId) {
        // The document's value is discarded; errors are handed to the resume handler.
        return eventServiceSingle.flatMap(eventService -> _lambda$getAttendeeSpecificItemExchangeList$65(eventId, componentId, eventService))
                .flatMap(document -> _lambda$getAttendeeSpecificItemExchangeList$66(document))
                .ignoreElement()
                .onErrorResumeNext(throwable -> _lambda$getAttendeeSpecificItemExchangeList$67(throwable));
    }

    private Single<RealmQuery<Event>> getCommunityQuery(Realm realm) {
        // Filters by gathering type "community".
        return getEventQueryByGatheringType(realm, "community");
    }

    private <T extends RealmModel> RealmQuery<T> getComponentItemsQuery(Class<T> itemTClass, Realm realm, long componentId) {
        return realm.where(itemTClass).equalTo("componentId", componentId);
    }

    private OnAsyncGetter<Single<RealmResults<Session>>, Realm> getComponentSessionsAsyncGetter(final long componentId) {
        return new OnAsyncGetter<Single<RealmResults<Session>>, Realm>() {
            @Override
            public Single<RealmResults<Session>> onGet(Realm realm) {
                return getComponentSessions(realm, componentId);
            }
        };
    }

    private Single<RealmQuery<Event>> getCurrentAndUpcomingEventQuery(Realm realm) {

        return getEventLocationEndTimeQuery(realm)
                .flatMap(eventRealmQuery -> _lambda$getCurrentAndUpcomingEventQuery$27(eventRealmQuery));
    }

    /**
     * Bridges one Firebase value callback to a Single. The isDisposed check drops a callback that
     * arrives after the subscriber has gone.
     */
    private ValueEventListener getDataSnapshotValueEventListener(SingleEmitter<DataSnapshot> singleEmitter) {
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The DatabaseException from g() is both logged and passed to the emitter.
                DatabaseException ex = databaseError.g();
                Logger.e(TAG, "checkHardRefresh onCancelled: ", ex);
                if (!singleEmitter.isDisposed()) {
                    singleEmitter.onError(ex);
                }
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.d(TAG, "checkHardRefresh onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");
                if (!singleEmitter.isDisposed()) {
                    singleEmitter.onSuccess(dataSnapshot);
                }
            }
        };
    }

    private OnAsyncSetter<Realm> getDeleteComponentAsyncSetter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                Component component = RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
                if (component != null) {
                    RealmInteractorImpl.deleteCascade(realm, component);
                }
            }
        };
    }

    /**
     * Same bridging as getDataSnapshotValueEventListener, only with different log tags.
     */
    private ValueEventListener getDoGroupUpdateValueEventListener(final SingleEmitter<DataSnapshot> singleEmitter) {
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                DatabaseException ex = databaseError.g();
                Logger.e(TAG, "doGroupUpdate onCancelled: ", ex);
                if (!singleEmitter.isDisposed()) {
                    singleEmitter.onError(ex);
                }
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.d(TAG, "doGroupUpdate onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");
                if (!singleEmitter.isDisposed()) {
                    singleEmitter.onSuccess(dataSnapshot);
                }
            }
        };
    }

    /**
     * For event 42 this resolves to <given ref>/event_dependent/42/hard_refresh.
     */
    private DatabaseReference getEventDependentHardRefreshReference(DatabaseReference databaseReferenceEventDependent, long eventId) {
        return databaseReferenceEventDependent.q("event_dependent").q(String.valueOf(eventId)).q("hard_refresh");
    }

    /**
     * Resolves to notify_user/component under the event-dependent reference for eventId.
     */
    private DatabaseReference getEventDependentNotifyUserComponentReference(long eventId) {
        return getDatabaseReferenceEventDependentEventId(eventId)
                .q("notify_user")
                .q("component");
    }

}
