package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Event data access that combines network fetches, Realm storage and Firebase Realtime Database
 * references. Most work is returned as lazy Rx Single or Completable chains.
 */
public class EventInteractorImpl implements EventInteractor {
    /**
     * Uses the runtime class, so a subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    private final Single<EventService> eventServiceSingle;

    private Single<List<Item>> fetchAndPrepareItems(long eventId, long componentId, long maxDate) {
        return getWholeItemListJsonApi(eventId, componentId, maxDate)
                .flatMap(itemJsonApis -> _lambda$fetchAndPrepareItems$175(componentId, itemJsonApis));
    }

    /**
     * Selects the response handler by lobby block type. Because switch on a String throws
     * NullPointerException for null, type must not be null. An unknown type returns an empty list
     * and makes no network request.
     */
    private Single<List<LobbyBlockContent>> fetchAndPrepareLobbyBlockContents(long eventId, long componentId,
            long lobbyBlockId, String type, long maxDate) {
        // each lobby block type has its own response handler
        switch (type) {
            // These five types share the item handler.
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, lobbyBlockId, type, maxDate)
                        .flatMap(this::handleLobbyBlockItemContentListResponse);
            // Both types share the session handler.
            case "agenda":
            case "happening_now":
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, lobbyBlockId, type, maxDate)
                        .flatMap(this::handleLobbyBlockSessionContentListResponse);
            case "live_stream":
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, lobbyBlockId, type, maxDate)
                        .flatMap(this::handleLobbyBlockLiveStreamContentListResponse);
            default:
                return Single.fromCallable(ArrayList::new);
        }
    }

    private Single<List<LobbyBlock>> fetchAndPrepareLobbyBlocks(long eventId, long componentId, long maxDate) {
        return getWholeLobbyBlockListJsonApi(eventId, componentId, maxDate)
                .flatMap(lobbyBlockJsonApis -> _lambda$fetchAndPrepareLobbyBlocks$293(lobbyBlockJsonApis));
    }

    private Single<List<Session>> fetchAndPrepareSessions(long eventId, long componentId, long maxDate) {
        return getWholeSessionListJsonApi(eventId, componentId, maxDate)
                .flatMap(sessionJsonApis -> _lambda$fetchAndPrepareSessions$113(componentId, maxDate, sessionJsonApis));
    }

    /**
     * Builds root/childNames.../event_dependent/{eventId}. For example, eventId 42 with no child
     * names gives event_dependent/42.
     */
    private DatabaseReference getDatabaseReferenceEventDependentEventId(long eventId, @Nullable String... childNames) {
        return getDatabaseReferenceEventDependent(childNames)
                .child(String.valueOf(eventId));
    }

    /**
     * Appends "group" below the event id, for example event_dependent/42/group.
     */
    private DatabaseReference getDatabaseReferenceEventDependentEventIdGroup(long eventId, String... childNames) {
        return getDatabaseReferenceEventDependentEventId(eventId, childNames)
                .child("group");
    }

    /**
     * Appends each child name as one path segment, in the given order. With no names the bare root
     * is returned. This overload delegates to the no-argument root getter, so it does not call
     * itself.
     */
    private DatabaseReference getDatabaseReferenceRoot(@Nullable String... childNames) {
        DatabaseReference ref = getDatabaseReferenceRoot();
        if (ListUtils.isListNotEmpty(childNames)) {
            for (String childName : childNames) {
                ref = ref.child(childName);
            }
        }
        return ref;
    }

    /**
     * The child names come before the "user_dependent" segment, not after it. For example, ("a")
     * gives root/a/user_dependent.
     */
    private DatabaseReference getDatabaseReferenceUserDependent(String... childNames) {
        DatabaseReference ref = getDatabaseReferenceRoot();
        if (ListUtils.isListNotEmpty(childNames)) {
            for (String childName : childNames) {
                ref = ref.child(childName);
            }
        }
        return ref.child("user_dependent");
    }

    /**
     * Three steps run in sequence. The first reads the stored state for groupIdsRealtime, the
     * second merges the incoming value with it, and the third applies the result for the given
     * update type. onAsyncGetter may be null.
     */
    private Completable handlGroupIdsRealtimeTask(GroupIdsRealtime groupIdsRealtime, GroupIdRealtimeUpdateType
            groupIdUpdateType, @Nullable OnAsyncGetter<Completable, Void> onAsyncGetter) {
        return Single.fromCallable(() -> _lambda$handlGroupIdsRealtimeTask$4(groupIdsRealtime))
                .flatMap(groupIdsRealtimeDb -> _lambda$handlGroupIdsRealtimeTask$5(groupIdsRealtime, groupIdsRealtimeDb))
                .flatMapCompletable(finalGroupIdsRealtime -> _lambda$handlGroupIdsRealtimeTask$6(groupIdUpdateType, onAsyncGetter, finalGroupIdsRealtime));
    }

    /**
     * Items are converted and prepared before copyToRealmOrUpdateAsync. The eventId step runs only
     * after the write completes.
     */
    private Single<List<Item>> handleItemListResponse(List<ItemJsonApi> itemJsonApiList, long eventId) {
        return Single.just(Item.fromJsonApi(itemJsonApiList))
                .flatMap(this::_lambda$handleItemListResponse$176)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(items -> _lambda$handleItemListResponse$177(eventId, items));
    }

    /**
     * saveNotes is applied before the second prepare step and before the Realm write. The eventId
     * step sees the list returned by copyToRealmOrUpdateAsync.
     */
    private Single<List<Session>> handleSessionListResponse(List<SessionJsonApi> sessionJsonApiList, long eventId, boolean saveNotes) {
        return Single.just(Session.fromJsonApi(sessionJsonApiList))
                .flatMap(sessions -> _lambda$handleSessionListResponse$114(saveNotes, sessions))
                .flatMap(this::_lambda$handleSessionListResponse$115)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(sessions -> _lambda$handleSessionListResponse$116(eventId, sessions));
    }

    /**
     * Fetches through the event service, parses the response document and then processes the
     * banners with the event id.
     */
    public Single<List<Banner>> getBanners(long eventId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getBanners$282(eventId, eventService))
                .flatMap(document -> _lambda$getBanners$283(document))
                .flatMap(banners -> _lambda$getBanners$284(eventId, banners));
    }

    @Override
    public Single<List<Event>> getEvents(boolean cacheOnError) {
        // cacheOnError is passed only to the error handler, so it affects nothing while the fetch
        // succeeds.
        return getWholeEventListJsonApi()
                .flatMap(this::_lambda$getEvents$41)
                .flatMap(this::_lambda$getEvents$42)
                .flatMap(this::_lambda$getEvents$43)
                .onErrorResumeNext(throwable -> _lambda$getEvents$44(cacheOnError, throwable));
    }

    @Override
    public Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmFeaturedEvents.class);
    }

    /**
     * Thin delegate. sessionId and itemId may be null.
     */
    @Override
    public Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, @Nullable Long sessionId,
                                                              @Nullable Long itemId, String filter) {
        return getQuestionListPage(filter, eventId, componentId, sessionId, itemId);
    }

    /**
     * Defaults loadStored to false.
     */
    @Override
    public Single<Event> loadEventCompletely(long eventId, OnAsyncSetter<EventProgress> process) {
        return loadEventCompletely(eventId, false, process);
    }

    /**
     * Defaults the progress callback to null.
     */
    @Override
    public Single<Event> loadEventCompletely(long eventId, boolean loadStored) {
        return loadEventCompletely(eventId, loadStored, null);
    }

    /**
     * Removes an event and its local data. The lock is held only while the chain is assembled. The
     * Single.create body and the later steps run when the Completable is subscribed.
     */
    @Override
    public synchronized Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress>
            eventProgressOnAsyncSetter) {
        Logger.d(TAG, "removeEventCompletely() called with: eventId = [" + eventId + "], " +
                "eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        EventInteractorImpl impl = this;
        // Every concatWith step starts only after the previous one completes. Each deletion runs
        // in its own Realm transaction, and the Event row itself is removed last.
        return Single.create(e -> _lambda$removeEventCompletely$230(eventId, e))
                .flatMapCompletable(events -> impl._lambda$removeEventCompletely$233(eventProgressOnAsyncSetter, events))
                .onErrorResumeNext(throwable -> impl._lambda$removeEventCompletely$234(throwable))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // showBanned is true here, so banned attendees are deleted too.
                        RealmResults<Attendee> attendees = EventInteractorImpl.this.getEventAttendeesQuery(realm, eventId, true)
                                .findAll();
                        // Every deletion step skips deleteCascade when nothing matched.
                        if (ListUtils.isListNotEmpty(attendees)) {
                            RealmInteractorImpl.deleteCascade(realm, attendees);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // Reported, liked and commented post ids are all stored under this one
                        // holder id for the event.
                        String postId = WallHelper.getInteractedPostHolderId(eventId);
                        ReportedPostIds reportedPostIds = RealmInteractorImpl.getRealmObjectById(realm, ReportedPostIds.class, postId);
                        if (reportedPostIds != null) {
                            RealmInteractorImpl.deleteCascade(realm, reportedPostIds);
                        }
                        LikedPostIds likedPostIds = RealmInteractorImpl.getRealmObjectById(realm, LikedPostIds.class, postId);
                        if (likedPostIds != null) {
                            RealmInteractorImpl.deleteCascade(realm, likedPostIds);
                        }
                        CommentedPostIds commentedPostIds = RealmInteractorImpl.getRealmObjectById(realm, CommentedPostIds.class, postId);
                        if (commentedPostIds != null) {
                            RealmInteractorImpl.deleteCascade(realm, commentedPostIds);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        List miniAttendees = AttendeeHelper.getMiniAttendeeListFromRealm(realm, "event", eventId, eventId);
                        if (ListUtils.isListNotEmpty(miniAttendees)) {
                            RealmInteractorImpl.deleteCascade(realm, miniAttendees);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        RealmResults<Region> regions = EventInteractorImpl.this.getEventRegionsQuery(realm, eventId)
                                .findAll();
                        if (ListUtils.isListNotEmpty(regions)) {
                            RealmInteractorImpl.deleteCascade(realm, regions);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        RealmResults<Banner> banners = EventInteractorImpl.this.getEventBannersQuery(realm, eventId)
                                .findAll();
                        if (ListUtils.isListNotEmpty(banners)) {
                            RealmInteractorImpl.deleteCascade(realm, banners);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // Only tracks with isNoLane false are deleted. Tracks with isNoLane true
                        // are kept.
                        RealmResults<Track> tracks = EventInteractorImpl.this.getEventTracksQuery(realm, eventId)
                                .equalTo("isNoLane", false)
                                .findAll();
                        if (ListUtils.isListNotEmpty(tracks)) {
                            RealmInteractorImpl.deleteCascade(realm, tracks);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        RealmResults<ConsentActionButtonSettings> settings = EventInteractorImpl.this.getConsentActionSettingsQuery(realm, eventId)
                                .findAll();
                        if (ListUtils.isListNotEmpty(settings)) {
                            RealmInteractorImpl.deleteCascade(realm, settings);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // Runs after every record keyed by this event id has been removed.
                        Event event = RealmInteractorImpl.getRealmObjectById(realm, Event.class, eventId);
                        if (event != null) {
                            RealmInteractorImpl.deleteCascade(realm, event);
                        }
                    }
                }));
    }


    /**
     * Emits false without touching the database when no profile is available. Otherwise it reads
     * the user board for this user from the hard refresh reference.
     */
    private Single<Boolean> checkHardRefresh(long eventId, DatabaseReference eventDatabaseReference, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        DatabaseReference hardRefreshReference = getEventDependentHardRefreshReference(eventDatabaseReference, eventId);
        Profile profile = getProfile();
        if (profile != null) {
            long userId = profile.getUserId();
            EventInteractorImpl impl = this;
            return RealTimeManager.getUserBoardFromLocalAsync(hardRefreshReference, userId)
                    .flatMap(userBoard -> impl._lambda$checkHardRefresh$312(hardRefreshReference, userBoard))
                    .flatMap(dataSnapshot -> impl._lambda$checkHardRefresh$316(eventId, eventProgressOnAsyncSetter, hardRefreshReference, userId, dataSnapshot));
        }
        return Single.just(false);
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh, long eventId,
                                                                        long lastId, String search,
                                                                        boolean filterGroup,
                                                                        @Nullable List<Group> groups,
                                                                        int groupId) {
        // Delegates with an empty url string.
        return getAttendeeListPage(refresh, "", eventId, lastId, search, filterGroup, groups, groupId);
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh,
                                                                        long eventId, long lastId,
                                                                        String search) {
        // Defaults to no group filtering: groups null and groupId -1.
        return getAttendeeListPage(refresh, eventId, lastId, search, false, null, -1);
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long eventId, int page) {
        // Defaults lastId to -1L.
        return getComponentPosts(realm, eventId, page, -1L);
    }

    /**
     * isHidden is matched exactly, so false returns only visible components, not all of them.
     * Results are ordered by orderValue, lowest first.
     */
    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean isHidden) {
        return realm.where(Component.class)
                .equalTo("eventId", eventId)
                .equalTo("settings.isHidden", isHidden)
                .sort("orderValue", Sort.ASCENDING);
    }

    /**
     * Gives root/childNames.../event_dependent.
     */
    @Override
    public DatabaseReference getDatabaseReferenceEventDependent(@Nullable String... childNames) {
        return getDatabaseReferenceRoot(childNames)
                .child("event_dependent");
    }

    /**
     * Builds the announcement results first. The event id is then used again on those results.
     */
    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId, boolean showAll) {
        EventInteractorImpl impl = this;
        return Single.<RealmResults<Announcement>>create(e -> impl._lambda$getEventAnnouncements$164(realm, eventId, showAll, e))
                .flatMap(announcements -> impl._lambda$getEventAnnouncements$165(realm, eventId, announcements));
    }

    /**
     * With showBanned true, every status is included. With false, only status "banned" is
     * excluded.
     */
    @Override
    public RealmQuery<Attendee> getEventAttendeesQuery(Realm realm, long eventId, boolean showBanned) {
        RealmQuery<Attendee> query = realm.where(Attendee.class)
                .equalTo("eventId", eventId);

        if (!showBanned) {
            // RealmQuery methods modify the query in place, so the return value can be ignored.
            query.notEqualTo("status", "banned");
        }

        return query;
    }

    @Override
    public <T extends RealmModel> Single<RealmResults<T>> getEventChildrenWithIds(Realm realm, Class<T> clazz,
                                                                                  long eventId, Integer[] typeIds,
                                                                                  boolean showHidden,
                                                                                  List<Long> componentIds) {
        return getEventChildrenWithIdsQueryAsync(realm, clazz, eventId, typeIds, showHidden, componentIds)
                .flatMap(query -> _lambda$getEventChildrenWithIds$133(query));
    }

    /**
     * Builds on getEventChildrenWithIds and then processes the results with the same Realm.
     */
    @Override
    public <T extends RealmModel> Single<ArrayList<T>> getEventChildrenWithIdsCopy(Realm realm, Class<T> clazz,
                                                                                   long eventId, Integer[] typeIds,
                                                                                   boolean showHidden, List<Long>
                                                                                           componentIds) {
        return getEventChildrenWithIds(realm, clazz, eventId, typeIds, showHidden, componentIds)
                .flatMap(children -> _lambda$getEventChildrenWithIdsCopy$134(realm, children));
    }

    /**
     * Components are fetched synchronously here. componentIds must be non-null because toArray is
     * called on it. The returned query matches only ids listed in componentIds before
     * filterByComponentId is applied.
     */
    @Override
    public <T extends RealmModel> RealmQuery<T> getEventChildrenWithIdsQuery(Realm realm, Class<T> clazz,
                                                                             long eventId, Integer[] typeIds,
                                                                             boolean showHidden,
                                                                             List<Long> componentIds) {
        RealmResults<Component> components = getComponentsQuery(realm, eventId, showHidden)
                .in("typeId", typeIds)
                .findAll();
        return filterByComponentId(components, realm.where(clazz)
                .in("id", componentIds.toArray(new Long[]{})));
    }

    /**
     * Runs the query building inside Single.create, so nothing happens until subscription.
     */
    @Override
    public <T extends RealmModel> Single<RealmQuery<T>> getEventChildrenWithIdsQueryAsync(Realm realm, Class<T> clazz, long eventId, Integer[] typeIds, boolean showHidden, List<Long> componentIds) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl._lambda$getEventChildrenWithIdsQueryAsync$135(realm, clazz, eventId, typeIds, showHidden, componentIds, e));
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int page, boolean showHidden) {
        EventInteractorImpl impl = this;
        // page and showHidden are both applied in the first step.
        return Single.<RealmResults<Item>>create(e -> impl._lambda$getEventItems$186(realm, eventId, showHidden, page, e))
                .flatMap(items -> impl._lambda$getEventItems$187(realm, items));
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId, boolean showHidden) {
        return getEventSessionsQueryAsync(realm, eventId, showHidden)
                .flatMap(query -> _lambda$getEventSessions$125(query));
    }

    @Override
    public Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId, boolean showHidden) {
        return getEventSessions(realm, eventId, showHidden)
                .flatMap(sessions -> _lambda$getEventSessionsCopy$126(realm, sessions));
    }

    /**
     * typeId and excludeSessionsOfTypeAll are applied to the timeframe query after it is built.
     */
    @Override
    public Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId,
                                                                     boolean showHidden,
                                                                     long start, long end,
                                                                     Integer typeId,
                                                                     boolean excludeSessionsOfTypeAll) {
        EventInteractorImpl impl = this;
        return getEventSessionsOfTimeframeQueryAsync(realm, eventId, showHidden, start, end)
                .flatMap(query -> impl._lambda$getEventSessionsOfTimeframe$128(excludeSessionsOfTypeAll, typeId, query));
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, boolean showHidden, long start, long end) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl._lambda$getEventSessionsOfTimeframeQueryAsync$129(realm, eventId, showHidden, start, end, e));
    }

    /**
     * Restricts to components whose typeId is 2, matched on the given isHidden flag.
     */
    @Override
    public RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId, boolean isHidden) {
        RealmResults<Component> components = getComponentsQuery(realm, eventId, isHidden)
                .equalTo("typeId", Integer.valueOf(2))
                .findAll();
        return filterByComponentId(components, getSessionsQuery(realm));
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId, boolean isHidden) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl._lambda$getEventSessionsQueryAsync$127(realm, eventId, isHidden, e));
    }

    @Override
    public Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, boolean overlapping, long timestamp) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl._lambda$getFirstEventSessionAfterTimestampQueryAsync$130(realm, eventId, overlapping, timestamp, e));
    }

    @Override
    public Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int rootOrigin, long holderOrigin, long holderId) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl._lambda$getHolderAttendeesCopy$152(realm, rootOrigin, holderOrigin, holderId, e));
    }

    /**
     * Wrapped in Single.create, so the Realm query runs only on subscription.
     */
    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long eventId, int page, long lastId) {
        return Single.create(e -> _lambda$getComponentPosts$203(realm, eventId, page, lastId, e));
    }

    /**
     * Delegates with a null second argument.
     */
    @Override
    public synchronized Completable handleSessionReminders(Realm realm) {
        return handleSessionReminders(realm, null);
    }

    /**
     * lastId and refresh are not sent with the request. They are used only when the response
     * document is handled.
     */
    private Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh, String url, long eventId,
                                                                         long lastId, String search,
                                                                         boolean filterGroup,
                                                                         @Nullable List<Group> groups,
                                                                         int groupId) {
        return getAttendeeListJsonApi(url, eventId, search, filterGroup, groups, groupId)
                .flatMap(document -> _lambda$getAttendeeListPage$147(refresh, lastId, document));
    }

    /**
     * Obtains its own Realm instance asynchronously, so the caller passes only the event id.
     */
    @Override
    public synchronized Completable handleSessionReminders(long eventId) {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMapCompletable(realm -> _lambda$handleSessionReminders$319(eventId, realm));
    }
}
