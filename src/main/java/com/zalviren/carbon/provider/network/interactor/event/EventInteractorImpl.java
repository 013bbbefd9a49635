package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupRelatedRealtime;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {

    protected static final int LOAD_EVENT_DELAY = 500;
    protected static final int ADD_CHANGE_LISTENER_DELAY = 2;

    /**
     * getClass() resolves at runtime, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * This is static and shared by every instance. An instance receives bus events only if it was
     * built with addListener set to true.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();

    private static final String KEY_EVENT_ID = "eventId";
    private static final String KEY_ID = "id";
    /**
     * Field names used in Realm queries must match the model field names exactly. Renaming a model
     * field without updating these breaks the queries at runtime.
     */
    private static final String KEY_SESSION_START_TIME = "startTime";
    private static final String KEY_SESSION_END_TIME = "endTime";
    /**
     * This is a dotted path, so a Realm query on it filters through the linked eventLocations
     * objects rather than a field of the queried class itself.
     */
    private static final String KEY_EVENT_LOCATIONS_END_TIME = "eventLocations.endTime";
    private static final String KEY_IS_NO_LANE = "isNoLane";
    private static final String TYPE_ID = "typeId";

    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final Single<EventService> eventServiceSingle;
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;
    private final CarbonReviewManager carbonReviewManager;
    private final CarbonTelemetryListener telemetry;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    private final Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle;

    private final DatabaseReference databaseReferenceRoot;

    private CompositeDisposable compositeDisposableEventDependentUpdate;
    private CompositeDisposable compositeDisposableGlobalUpdate;

    // region [constructor]
    public EventInteractorImpl(SessionManager sessionManager,
                               RealmInteractor realmInteractor,
                               Single<EventService> eventServiceSingle,
                               RealTimeManager realTimeManager,
                               CarbonReviewManager carbonReviewManager,
                               CarbonTelemetryListener telemetry,
                               AttendeeHolderInteractor attendeeHolderInteractor,
                               Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle) {
        // Delegates with addListener set to false, so instances built this way do not listen on
        // the event bus.
        this(sessionManager, realmInteractor, eventServiceSingle, realTimeManager, carbonReviewManager, telemetry, attendeeHolderInteractor, announcementGraphQlServiceSingle, false);
    }

    public EventInteractorImpl(SessionManager sessionManager,
                               RealmInteractor realmInteractor,
                               Single<EventService> eventServiceSingle,
                               RealTimeManager realTimeManager,
                               CarbonReviewManager carbonReviewManager,
                               CarbonTelemetryListener telemetry,
                               AttendeeHolderInteractor attendeeHolderInteractor,
                               Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle,
                               boolean addListener) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.eventServiceSingle = eventServiceSingle;
        watchingEventIds = new HashMap<>();
        this.carbonReviewManager = carbonReviewManager;
        this.telemetry = telemetry;
        this.attendeeHolderInteractor = attendeeHolderInteractor;
        this.announcementGraphQlServiceSingle = announcementGraphQlServiceSingle;
        // Only the root reference is kept. The RealTimeManager itself is not stored, so later
        // lookups all start from this one reference.
        databaseReferenceRoot = realTimeManager.getDatabaseReference();

        // Both containers are created before addGlobalChangeListeners, so they already exist when
        // it runs.
        compositeDisposableEventDependentUpdate = new CompositeDisposable();
        compositeDisposableGlobalUpdate = new CompositeDisposable();
        // Registration with the shared event bus and the global listeners happen only on request.
        // The short constructor never does either.
        if (addListener) {
            EVENT_BUS_MANAGER.register(this);
            addGlobalChangeListeners();
        }
    }
    // endregion

    private Single<List<Item>> fetchAndPrepareItems(long eventId, long componentId) {
        return fetchAndPrepareItems(eventId, componentId, 0L);
    }

    private Single<List<LobbyBlockContent>> fetchAndPrepareLobbyBlockContents(long eventId, long componentId, long lobbyBlockId, String type) {
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, lobbyBlockId, type, 0L);
    }

    private Single<List<LobbyBlock>> fetchAndPrepareLobbyBlocks(long eventId, long componentId) {
        return fetchAndPrepareLobbyBlocks(eventId, componentId, 0L);
    }

    private Single<List<Session>> fetchAndPrepareSessions(long eventId, long componentId) {
        return fetchAndPrepareSessions(eventId, componentId, 0L);
    }

    private DatabaseReference getDatabaseReferenceEventDependentEventId(long eventId) {
        return getDatabaseReferenceEventDependentEventId(eventId, "");
    }

    private DatabaseReference getDatabaseReferenceEventDependentEventIdGroup(long eventId) {
        return getDatabaseReferenceEventDependentEventIdGroup(eventId, "");
    }

    private DatabaseReference getDatabaseReferenceRoot() {
        return databaseReferenceRoot;
    }

    private DatabaseReference getDatabaseReferenceUserDependent() {
        return getDatabaseReferenceUserDependent("");
    }

    private Completable handlGroupIdsRealtimeTask(GroupIdsRealtime groupIdsRealtime, GroupIdRealtimeUpdateType updateType) {
        return handlGroupIdsRealtimeTask(groupIdsRealtime, updateType, null);
    }

    private Single<List<Item>> handleItemListResponse(List<ItemJsonApi> itemJsonApis) {
        return handleItemListResponse(itemJsonApis, -1L);
    }

    private Single<List<Session>> handleSessionListResponse(List<SessionJsonApi> sessionJsonApis) {
        return handleSessionListResponse(sessionJsonApis, -1L, false);
    }

    // region [start load event]
    @Override
    public Single<Event> loadEventCompletely(long eventId) {
        return loadEventCompletely(eventId, false);
    }
    // endregion

    // region: [handle refresh data (REST & Realtime)]

    @Override
    public Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter) {
        // The hard-refresh check always starts at the root reference captured at construction. Its
        // boolean result then decides the follow-up step, which also gets the progress callback.
        return checkHardRefresh(eventId, this.databaseReferenceRoot, onAsyncSetter)
                .flatMap(b -> _lambda$checkHardRefresh$310(eventId, onAsyncSetter, b));
    }
    // endregion

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(String query, long eventId, long componentId) {
        return getAttendeeListPage(false, query, eventId, componentId, "", false, null, 2);
    }

    @Override
    public Single<RealmResults<Banner>> getBanners(Realm realm, long eventId) {
        // The query runs inside the emitter body when the Single is subscribed. Realm instances
        // are confined to the thread that opened them, so subscribe on the thread that owns realm.
        return Single.create(emitter -> _lambda$getBanners$8(realm, eventId, emitter));
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId) {
        return getComponentPosts(realm, componentId, -1);
    }

    @Override
    public Single<List<Component>> getComponents(long eventId) {
        // The order is fixed: the raw document is fetched, then turned into a list, then the list
        // is processed together with eventId.
        return eventServiceSingle.flatMap(service -> _lambda$getComponents$98(eventId, service))
                .flatMap(document -> _lambda$getComponents$99(document))
                .flatMap(list -> _lambda$getComponents$100(eventId, list));
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId) {
        return getComponentsQuery(realm, eventId, false);
    }

    @Override
    public DatabaseReference getDatabaseReferenceEventDependent() {
        return getDatabaseReferenceEventDependent("");
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId) {
        return getEventAnnouncements(realm, eventId, false);
    }

    @Override
    public RealmQuery<Attendee> getEventAttendeesQuery(Realm realm, long eventId) {
        return getEventAttendeesQuery(realm, eventId, false);
    }

    @Override
    public <T extends RealmModel> Single<RealmResults<T>> getEventChildrenWithIds(Realm realm, Class<T> clazz, long eventId,
                                                                                  Integer[] types, List<Long> ids) {
        return getEventChildrenWithIds(realm, clazz, eventId, types, false, ids);
    }

    @Override
    public <T extends RealmModel> Single<ArrayList<T>> getEventChildrenWithIdsCopy(Realm realm, Class<T> clazz, long eventId,
                                                                                   Integer[] types, List<Long> ids) {
        return getEventChildrenWithIdsCopy(realm, clazz, eventId, types, false, ids);
    }

    @Override
    public <T extends RealmModel> RealmQuery<T> getEventChildrenWithIdsQuery(Realm realm, Class<T> clazz, long eventId,
                                                                             Integer[] types, List<Long> ids) {
        return getEventChildrenWithIdsQuery(realm, clazz, eventId, types, false, ids);
    }

    @Override
    public <T extends RealmModel> Single<RealmQuery<T>> getEventChildrenWithIdsQueryAsync(Realm realm, Class<T> clazz,
                                                                                          long eventId, Integer[] types, List<Long> ids) {
        return getEventChildrenWithIdsQueryAsync(realm, clazz, eventId, types, false, ids);
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int type) {
        return getEventItems(realm, eventId, type, false);
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId) {
        return getEventSessions(realm, eventId, false);
    }

    @Override
    public Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId) {
        return getEventSessionsCopy(realm, eventId, false);
    }

    @Override
    public Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, long startTime, long endTime,
                                                                     Integer limit, boolean ascending) {
        return getEventSessionsOfTimeframe(realm, eventId, false, startTime, endTime, limit, ascending);
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, long startTime, long endTime) {
        return getEventSessionsOfTimeframeQueryAsync(realm, eventId, false, startTime, endTime);
    }

    @Override
    public RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId) {
        return getEventSessionsQuery(realm, eventId, false);
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId) {
        return getEventSessionsQueryAsync(realm, eventId, false);
    }

    @Override
    public Single<List<Event>> getEvents() {
        return getEvents(true);
    }

    @Override
    public Single<List<Event>> getFeaturedEvents() {
        // Featured events are updated with detail held in Realm before the list step. Any failure
        // in either stage goes to the resume handler instead of reaching the subscriber.
        return EventHelper.updateEventListDetailFromRealmAsync(getFeaturedEventsSingle())
                .flatMap(list -> _lambda$getFeaturedEvents$21(list))
                .onErrorResumeNext(e -> _lambda$getFeaturedEvents$22(e));
    }

    @Override
    public Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, long timestamp) {
        return getFirstEventSessionAfterTimestampQueryAsync(realm, eventId, false, timestamp);
    }

    @Override
    public Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int type, long holderId) {
        return getHolderAttendeesCopy(realm, type, holderId, -1L);
    }

    @Override
    public Single<List<Event>> getMyEvents() {
        // These are three list steps in a fixed order after the whole list is loaded. A failure at
        // any stage goes to the single resume handler.
        return getWholeMyEventListJsonApi()
                .flatMap(list -> _lambda$getMyEvents$17(list))
                .flatMap(list -> _lambda$getMyEvents$18(list))
                .flatMap(list -> _lambda$getMyEvents$19(list))
                .onErrorResumeNext(e -> _lambda$getMyEvents$20(e));
    }

    @Override
    public Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, Long sessionId, Long page) {
        return getQuestionListPage("", eventId, componentId, sessionId, page);
    }

    @Override
    public synchronized Completable handleSessionReminders() {
        // synchronized only covers creating the chain. The reminder work itself runs later, on
        // subscription, with a Realm obtained asynchronously.
        return RealmInteractorImpl.getRealmInstanceAsync().flatMapCompletable(this::handleSessionReminders);
    }

    @Override
    public synchronized Completable removeEventCompletely(long eventId) {
        // synchronized only covers creating the Completable, not the removal it performs on
        // subscription.
        return removeEventCompletely(eventId, null);
    }

    private synchronized Single<Boolean> doGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey, final OnAsyncGetter<Completable, RealTime> onAsyncGetter) {
        return doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, RealTime.class, onAsyncGetter);
    }

    /**
     * synchronized only guards building this chain. The network check, the profile read and the
     * Realtime Database reads run later, when the returned Single is subscribed, so two updates
     * can still overlap at that point.
     */
    private synchronized <RealTimeT extends RealTime> Single<Boolean> doGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey, final Class<RealTimeT> realTimeClass, final OnAsyncGetter<Completable, RealTimeT> onAsyncGetter) {
        Logger.d(TAG, "doGroupUpdate() called with: databaseReferenceGroup = [" + databaseReferenceGroup + "], realtimeCommonKey = [" + realtimeCommonKey + "], onAsyncGetter = [" + onAsyncGetter + "]");

        // Being offline is not an error here. The caller gets FALSE and no group read is
        // attempted.
        if (!NetworkUtil.isOnline()) return Single.just(Boolean.FALSE);

        Profile userProfile = getProfile();
        // A missing profile fails the Single instead of returning FALSE, because the user id is
        // needed to look up the board under the group key.
        if (userProfile == null) {
            return Single.error(new NullPointerException("doBadgeUpdate: profile is null"));
        }

        // Only the child for this one key is read. The full group reference is still passed on
        // below, alongside the key, to the per-key handler.
        final DatabaseReference databaseReferenceGroupKeyRoot = databaseReferenceGroup.child(realtimeCommonKey);
        return RealTimeManager.getUserBoardFromLocalAsync(databaseReferenceGroupKeyRoot, userProfile.getUserId())
                .flatMap(modified -> _lambda$doGroupUpdate$241(databaseReferenceGroupKeyRoot, modified))
                .flatMap(dataSnapshot -> _lambda$doGroupUpdate$246(realTimeClass, onAsyncGetter, databaseReferenceGroup, realtimeCommonKey, userProfile, dataSnapshot));
    }

    private synchronized Single<Boolean> executeGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey) {
        return executeGroupUpdate(databaseReferenceGroup, realtimeCommonKey, null);
    }

    /**
     * The key chooses which local data is dropped and reloaded. Each handler runs inside
     * doGroupUpdate, so the offline and missing-profile rules apply to all of them.
     */
    private synchronized Single<Boolean> executeGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey, final OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.d(TAG, "executeGroupUpdate() called with: databaseReferenceGroup = [" + databaseReferenceGroup + "], realtimeCommonKey = [" + realtimeCommonKey + "]");

        Single<Boolean> booleanSingle = null;
        switch (realtimeCommonKey) {
            case "component":
                booleanSingle = doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTimeModel) {
                        // The component and its members are removed locally before the event and
                        // component are refetched. If any later step fails, the removal has
                        // already happened and is not undone.
                        return removeComponentWithItsMembers(realTimeModel.getId())
                                .andThen(getEventDetail(realTimeModel.getEventId())
                                .flatMap(event -> getComponent(realTimeModel.getEventId(), realTimeModel.getId())
                                .flatMap(component -> executeFetchingComponent(event, component))))
                                .flatMapCompletable(myComponent -> RealmInteractorImpl.getRealmInstanceAsync().flatMapCompletable(realm -> handleSessionReminders(realm, myComponent.getId())));
                    }
                });
                break;

            case "category":
                booleanSingle = doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, GroupRelatedRealtime.class, new OnAsyncGetter<Completable, GroupRelatedRealtime>() {
                    @Override
                    public Completable onGet(GroupRelatedRealtime realTimeModel) {
                        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                // A category that is not stored locally is skipped. The item
                                // component is still refreshed afterwards.
                                final Category category = RealmInteractorImpl.getRealmObjectById(realm, Category.class, realTimeModel.getId());
                                if (category != null)
                                    RealmInteractorImpl.deleteCascade(realm, category);
                            }
                        }).andThen(refreshItemComponent(realTimeModel.getEventId(), realTimeModel.getComponentId()));
                    }
                });
                break;

            case "track":
                booleanSingle = doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, GroupRelatedRealtime.class, new OnAsyncGetter<Completable, GroupRelatedRealtime>() {
                    @Override
                    public Completable onGet(GroupRelatedRealtime realTimeModel) {
                        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                // A track that is not stored locally is skipped. The sessions are
                                // still refreshed afterwards.
                                final Track track = RealmInteractorImpl.getRealmObjectById(realm, Track.class, realTimeModel.getId());
                                if (track != null)
                                    RealmInteractorImpl.deleteCascade(realm, track);
                            }
                        }).andThen(refreshEventSessions(realTimeModel.getEventId()));
                    }
                });
                break;

            case "announcement":
                booleanSingle = doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTimeModel) {
                        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onObjectResult(Realm realm) {
                                // The announcement is deleted first and then fetched again by id.
                                // If that fetch fails, it stays deleted locally.
                                final Announcement announcement = RealmInteractorImpl.getRealmObjectById(realm, Announcement.class, realTimeModel.getId());
                                if (announcement != null)
                                    RealmInteractorImpl.deleteCascade(realm, announcement);
                            }
                        }).andThen(getAnnouncement(realTimeModel.getEventId(), realTimeModel.getComponentId(), realTimeModel.getId()).ignoreElement());
                    }
                });
                break;

            case "attendee":
                booleanSingle = doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTimeModel) {
                        return RealmInteractorImpl.getRealmInstanceAsync()
                                .flatMap(realm -> {
                                    Logger.d(TAG, "subscribe: executeGroupUpdate: starts");

                                    Attendee attendee = AttendeeHelper.getAttendee(realm, realTimeModel.getId());
                                    // Only a change to the attendee that belongs to the signed-in
                                    // user leads to any work. Changes to other attendees, or
                                    // attendees not stored locally, complete without touching
                                    // data.
                                    if (attendee != null && attendee.getProfile().isMyself()) {
                                        Logger.d(TAG, "subscribe: executeGroupUpdate: user equals");
                                        return Single.just(Boolean.TRUE);
                                    }
                                    return Single.just(Boolean.FALSE);
                                }).flatMapCompletable(__equals -> {
                                    if (__equals) {
                                        // hard refresh
                                        return doHardRefresh(realTimeModel.getEventId(), eventProgressOnAsyncSetter).ignoreElement();
                                    }
                                    return Completable.complete();
                                });
                    }
                });
                break;

            default:
                // unhandled keys produce no update
                Logger.d(TAG, "executeGroupUpdate: we don't handle this type: " + realtimeCommonKey);
                break;
        }

        return booleanSingle;
    }

    @Override
    public Completable sendAppReview(boolean rating, String feedback) {
        // Event id, trigger type and submit time are read from carbonReviewManager when this is
        // called, not when the review was triggered.
        return sendAppReview(rating, carbonReviewManager.getEventId(), feedback, carbonReviewManager.getTriggerType(), carbonReviewManager.getSubmitTime());
    }
}
