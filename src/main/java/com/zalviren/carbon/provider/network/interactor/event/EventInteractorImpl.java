/*
 * Fetches event data from the REST service, writes it to Realm, and keeps it current through
 * Firebase Realtime Database listeners and bus events. The main path is loadEventCompletely: it
 * refreshes the notification token, fetches the component list, then the event detail, banners and
 * regions, and loads each component's members in parallel through executeFetchingComponent. It
 * then marks the event as loaded, attaches the per-event change listeners and schedules session
 * reminders. Realtime changes reach Realm through the listener tasks built in
 * initChangeListenerList and through the group keys handled by checkGroupUpdate; each handler
 * deletes or refetches the affected rows. removeEventCompletely undoes a load, and doHardRefresh
 * chains a removal with a reload. watchingEventIds and the two CompositeDisposable fields are
 * shared mutable state, which synchronized methods read and change.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.AnnouncementListQuery;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeHolder;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupRelatedRealtime;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.CommentTimestampEvent;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.event.GroupUpdateProgressEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.LobbyHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.StringJoinerFrame;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Event data access that combines network fetches, Realm storage and Firebase Realtime Database
 * references. Most work is returned as lazy Rx Single or Completable chains.
 * <p>
 * Subscriptions to realtime listeners are held in two CompositeDisposable fields, one per event
 * and one global, and each is set to null once it has been cleared.
 * <p>
 * Network reads go through eventServiceSingle and many results are then written to Realm.
 * Network calls start from the shared eventServiceSingle and never hold a service reference,
 * so each subscription re-subscribes to it before any request is made.
 * watchingEventIds records, per entity class, which events are already being watched.
 * <p>
 * Realm-backed results stay tied to the Realm instance they came from, so callers must keep that
 * instance open while reading them.
 */
public class EventInteractorImpl implements EventInteractor {

    protected static final int LOAD_EVENT_DELAY = 500;
    protected static final int ADD_CHANGE_LISTENER_DELAY = 2;

    protected final String TAG = getClass().getSimpleName();
    /**
     * This is static and shared by every instance. An instance receives bus events only if it was
     * built with addListener set to true. postBusEvent always posts through this manager.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();

    private static final String KEY_EVENT_ID = "eventId";
    private static final String KEY_ID = "id";
    private static final String KEY_SESSION_START_TIME = "startTime";
    private static final String KEY_SESSION_END_TIME = "endTime";
    private static final String KEY_EVENT_LOCATIONS_END_TIME = "eventLocations.endTime";
    private static final String KEY_IS_NO_LANE = "isNoLane";
    private static final String TYPE_ID = "typeId";

    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final Single<EventService> eventServiceSingle;
    /**
     * Keyed by the class passed to addSingleList, such as Announcement.class or PostLike.class.
     * Each set holds the ids of events whose listener for that class has been started.
     * willContinue adds an id, onAddSingleListError removes it again through removeEventId when
     * the listener fails, and clearEventId and clearEventIds empty it, so a later subscribeToEvent
     * can start the listener again.
     */
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;
    private final CarbonReviewManager carbonReviewManager;
    private final CarbonTelemetryListener telemetry;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    private final Single<AnnouncementGraphQlService> announcementGraphQlServiceSingle;

    /**
     * Taken once from RealTimeManager when the object is built. Every event_dependent,
     * user_dependent, group and hard_refresh path below is derived from this one reference.
     */
    private final DatabaseReference databaseReferenceRoot;

    /**
     * Set to null by clearDisposableEventDependent. addDisposable checks for null, so a disposable
     * handed in after a clear is dropped rather than added to a disposed composite.
     */
    private CompositeDisposable compositeDisposableEventDependentUpdate;
    /**
     * Holds the subscription to the global event listener started by addGlobalChangeListeners.
     * handleRemoveChangeListenerEvent disposes it and sets it to null.
     */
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
        // Delegates with addListener set to false. An instance built this way is never registered
        // on the bus and never starts the global event listener, so it only serves explicit calls.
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
        databaseReferenceRoot = realTimeManager.getDatabaseReference();

        // Both composites start out non-null. Nothing here recreates them after
        // clearDisposableEventDependent or clearDisposableGlobalUpdate has set them to null.
        compositeDisposableEventDependentUpdate = new CompositeDisposable();
        compositeDisposableGlobalUpdate = new CompositeDisposable();
        if (addListener) {
            // Registers before addGlobalChangeListeners runs, so the instance already receives
            // ClearSessionEvent and RemoveChangeListenerEvent while the listener starts.
            // handleClearSessionEvent later undoes this registration.
            EVENT_BUS_MANAGER.register(this);
            // addGlobalChangeListeners calls getUserId, which reads getProfile().getUserId() with
            // no null check. A current profile must therefore exist when an instance is built with
            // addListener set to true, or construction throws NullPointerException.
            addGlobalChangeListeners();
        }
    }
    // endregion

    private Single<List<Item>> fetchAndPrepareItems(long eventId, long componentId) {
        // A maxDate of 0 is passed to getTimestampDifferenceUrl. This is the same value the
        // difference methods use when no stored timestamp exists for the component.
        return fetchAndPrepareItems(eventId, componentId, 0L);
    }

    private Single<List<LobbyBlockContent>> fetchAndPrepareLobbyBlockContents(long eventId, long componentId, long lobbyBlockId, String type) {
        // The trailing 0 becomes the timestamp for the lobby block content difference url. The
        // type string decides which url and which response handler are used.
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, lobbyBlockId, type, 0L);
    }

    private Single<List<LobbyBlock>> fetchAndPrepareLobbyBlocks(long eventId, long componentId) {
        return fetchAndPrepareLobbyBlocks(eventId, componentId, 0L);
    }

    private Single<List<Session>> fetchAndPrepareSessions(long eventId, long componentId) {
        // Delegates with 0 as maxDate. handleSessions then receives a parentId of 0, so sessions
        // fetched this way are not marked as updated.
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

    private Completable handleGroupIdsRealtimeTask(GroupIdsRealtime groupIdsRealtime, GroupIdRealtimeUpdateType updateType) {
        // Passes a null callback. For eligible updates continueGroupIdsUpdate then simply
        // completes, so only ineligible updates change Realm, by deleting the local row.
        return handleGroupIdsRealtimeTask(groupIdsRealtime, updateType, null);
    }

    private Single<List<Item>> handleItemListResponse(List<ItemJsonApi> itemJsonApis) {
        // -1 is the event id given to notifyItemListUpdated, which only posts when the id is
        // greater than 0. Lists fetched through this overload therefore never send
        // UpdateItemListEvent.
        return handleItemListResponse(itemJsonApis, -1L);
    }

    private Single<List<Session>> handleSessionListResponse(List<SessionJsonApi> sessionJsonApis) {
        // -1 suppresses UpdateSessionListEvent, and false means the sessions are not marked as
        // updated before they are merged and saved.
        return handleSessionListResponse(sessionJsonApis, -1L, false);
    }

    // region [start load event]
    @Override
    public Single<Event> loadEventCompletely(long eventId) {
        // The false here reaches the willBeAddedMyEvents parameter of the three-argument overload.
        // The event is therefore not added to the stored my-events list up front, and no progress
        // callback is passed.
        return loadEventCompletely(eventId, false);
    }
    // endregion

    // region: [handle refresh data (REST & Realtime)]

    @Override
    public Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter) {
        // Checks the event-wide hard_refresh node under the root first. Only when that check
        // reports false does checkHardRefreshIfNeeded repeat it under user_dependent/<userId>. A
        // refresh requested at both levels therefore runs only once per call.
        return checkHardRefresh(eventId, this.databaseReferenceRoot, onAsyncSetter)
                .flatMap(b -> checkHardRefreshIfNeeded(eventId, onAsyncSetter, b));
    }
    // endregion

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(String query, long eventId, long componentId) {
        // The private overload takes the query as its url, which requestAttendeeList appends to
        // the attendees path. A non-empty query therefore clears search, group ids, filter and
        // order. componentId lands in the lastId position, which processAttendeePage uses as the
        // holder id. The trailing 2 arrives as the sort type, for which no orderBy is chosen.
        return getAttendeeListPage(false, query, eventId, componentId, "", false, null, 2);
    }

    @Override
    public Single<RealmResults<Banner>> getBanners(Realm realm, long eventId) {
        // findAll runs synchronously when the Single is subscribed, so it must be subscribed on
        // the thread that owns realm. Realm instances are confined to the thread that opened them.
        return Single.create(emitter -> emitEventBanners(realm, eventId, emitter));
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId) {
        // The -1 becomes the limit used in emitComponentPosts, which only applies a limit when it
        // is positive. The lastId of -1 in the next overload likewise adds no createdAt bound, so
        // every non-reported post of the component is returned.
        return getComponentPosts(realm, componentId, -1);
    }

    @Override
    public Single<List<Component>> getComponents(long eventId) {
        // The fetched list is upserted through copyToRealmOrUpdateAsync and no delete precedes it
        // here. notifyComponentsUpdated posts UpdateComponentListEvent only for a non-empty list,
        // so an empty response stays silent.
        return eventServiceSingle.flatMap(service -> requestComponents(eventId, service))
                .flatMap(document -> saveComponents(document))
                .flatMap(list -> notifyComponentsUpdated(eventId, list));
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId) {
        // false selects components whose settings.isHidden is false. This is an exact match, so
        // hidden components are left out, not mixed in.
        return getComponentsQuery(realm, eventId, false);
    }

    @Override
    public DatabaseReference getDatabaseReferenceEventDependent() {
        return getDatabaseReferenceEventDependent("");
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId) {
        // false becomes the hidden flag used when picking the event's announcement components, so
        // only announcements of visible components are returned.
        return getEventAnnouncements(realm, eventId, false);
    }

    @Override
    public RealmQuery<Attendee> getEventAttendeesQuery(Realm realm, long eventId) {
        // false excludes attendees whose status is banned; every other status, including a null
        // one, passes the filter.
        return getEventAttendeesQuery(realm, eventId, false);
    }

    @Override
    public <T extends RealmModel> Single<RealmResults<T>> getEventChildrenWithIds(Realm realm, Class<T> clazz, long eventId,
                                                                                  Integer[] types, List<Long> ids) {
        // false restricts the parent components to visible ones (settings.isHidden false) before
        // the ids filter is applied.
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
        // type travels through the parameter named page and ends up in emitEventItemsByType as the
        // component typeId filter. Only items of components with that type are returned, sorted by
        // orderValue.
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
        // limit and ascending pass through the parameters named typeId and
        // excludeSessionsOfTypeAll. sortAndFindSessionsOfTimeframe then uses them as the row limit
        // and the sort direction.
        return getEventSessionsOfTimeframe(realm, eventId, false, startTime, endTime, limit, ascending);
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, long startTime, long endTime) {
        // false reaches getEventSessionsOfTimeframeQuery as isSponsorsAgendaOnly, which is the
        // hidden flag of the agenda components. Only sessions of visible agenda components are
        // matched.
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
        // true lets getEvents fall back to the last stored event list when the request fails
        // because the device is offline.
        return getEvents(true);
    }

    @Override
    public Single<List<Event>> getFeaturedEvents() {
        // Stored details are merged into the fetched list before it is saved as
        // RealmFeaturedEvents. On an offline error or an IllegalStateException, the last stored
        // featured list is emitted instead, but only when it is non-empty.
        return EventHelper.updateEventListDetailFromRealmAsync(getFeaturedEventsSingle())
                .flatMap(list -> saveFeaturedEvents(list))
                .onErrorResumeNext(e -> fallbackToLastFeaturedEvents(e));
    }

    @Override
    public Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, long timestamp) {
        // false is carried as the hidden flag of the agenda components, so sessions of hidden
        // agenda components are never the first match.
        return getFirstEventSessionAfterTimestampQueryAsync(realm, eventId, false, timestamp);
    }

    @Override
    public Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int type, long holderId) {
        // collectHolderAttendees receives holderId as the holder id and -1 in the position it
        // names eventId, which is then passed on to getAttendeeHolder.
        return getHolderAttendeesCopy(realm, type, holderId, -1L);
    }

    @Override
    public Single<List<Event>> getMyEvents() {
        // Every page of attended events is loaded, merged with stored details and saved as
        // RealmMyEvents. On any error, not only offline ones, fallbackToLastMyEvents emits the
        // last stored list when it is non-empty. Otherwise it stores an empty RealmMyEvents and
        // lets the error through.
        return getWholeMyEventListJsonApi()
                .flatMap(list -> toMyEventsSingle(list))
                .flatMap(list -> updateMyMidiEvents(list))
                .flatMap(list -> saveMyEventsToRealm(list))
                .onErrorResumeNext(e -> fallbackToLastMyEvents(e));
    }

    @Override
    public Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, Long sessionId, Long page) {
        return getQuestionListPage("", eventId, componentId, sessionId, page);
    }

    @Override
    public synchronized Completable handleSessionReminders() {
        // Opens a Realm asynchronously and delegates with no event id, so reminders of every
        // attended session with a positive reminderTime are handled.
        return RealmInteractorImpl.getRealmInstanceAsync().flatMapCompletable(this::handleSessionReminders);
    }

    @Override
    public synchronized Completable removeEventCompletely(long eventId) {
        // Null progress callback: removeComponentsOf then reports nothing while it removes.
        return removeEventCompletely(eventId, null);
    }

    /**
     * Overload for keys whose entries parse as plain RealTime objects.
     */
    private synchronized Single<Boolean> doGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey, final OnAsyncGetter<Completable, RealTime> onAsyncGetter) {
        return doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, RealTime.class, onAsyncGetter);
    }

    private synchronized <RealTimeT extends RealTime> Single<Boolean> doGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey, final Class<RealTimeT> realTimeClass, final OnAsyncGetter<Completable, RealTimeT> onAsyncGetter) {
        Logger.d(TAG, "doGroupUpdate() called with: databaseReferenceGroup = [" + databaseReferenceGroup + "], realtimeCommonKey = [" + realtimeCommonKey + "], onAsyncGetter = [" + onAsyncGetter + "]");

        // Offline returns false without touching Firebase. In checkGroupUpdate this key then
        // counts as not updated rather than as an error.
        if (!NetworkUtil.isOnline()) return Single.just(Boolean.FALSE);

        // The user id is needed both to read the local board timestamp and to store a new one.
        // Without a profile the chain fails with NullPointerException.
        Profile userProfile = getProfile();
        if (userProfile == null) {
            return Single.error(new NullPointerException("doBadgeUpdate: profile is null"));
        }

        // The node for one key, for example …/group/component. Its stored board timestamp is read
        // first, then set/single_item entries with a newer last_updated_at are fetched once and
        // handled by onGroupSnapshot.
        final DatabaseReference databaseReferenceGroupKeyRoot = databaseReferenceGroup.child(realtimeCommonKey);
        return RealTimeManager.getUserBoardFromLocalAsync(databaseReferenceGroupKeyRoot, userProfile.getUserId())
                .flatMap(modified -> createGroupUpdateListener(databaseReferenceGroupKeyRoot, modified))
                .flatMap(dataSnapshot -> onGroupSnapshot(realTimeClass, onAsyncGetter, databaseReferenceGroup, realtimeCommonKey, userProfile, dataSnapshot));
    }

    private synchronized Single<Boolean> executeGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey) {
        return executeGroupUpdate(databaseReferenceGroup, realtimeCommonKey, null);
    }

    /**
     * Maps each group key to a handler that deletes the local rows named by an entry and then
     * refetches them. checkGroupUpdate calls this for track, category, announcement, component and
     * attendee, and passes the progress callback only for attendee.
     */
    private synchronized Single<Boolean> executeGroupUpdate(final DatabaseReference databaseReferenceGroup, final String realtimeCommonKey, final OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.d(TAG, "executeGroupUpdate() called with: databaseReferenceGroup = [" + databaseReferenceGroup + "], realtimeCommonKey = [" + realtimeCommonKey + "]");

        Single<Boolean> booleanSingle = null;
        switch (realtimeCommonKey) {
            case "component":
                booleanSingle = doGroupUpdate(databaseReferenceGroup, realtimeCommonKey, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTimeModel) {
                        // Removes the component and all of its members, refetches the event detail
                        // and the component, reloads the members through executeFetchingComponent,
                        // and then recomputes reminders. The component id is compared with
                        // session.getComponentId(), so only reminders of that component's sessions
                        // are handled.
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
                                // The category and its cascade are deleted. The whole item
                                // component is then emptied and reloaded, because
                                // refreshItemComponent deletes every item of the component before
                                // fetching again.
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
                                // The track is deleted, then every session of the event's visible
                                // session components is deleted and reloaded through
                                // loadEventSessionsCompletely.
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
                                // The announcement is deleted locally, then fetched again by
                                // event, component and id and upserted. If that fetch fails, the
                                // error reaches handleGroupUpdateError.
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

                                    // Only a change to the current user's own attendee row
                                    // triggers work, and that work is a full hard refresh of the
                                    // event with the progress callback. Changes to other attendees
                                    // complete without any effect.
                                    Attendee attendee = AttendeeHelper.getAttendee(realm, realTimeModel.getId());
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
    public Completable sendAppReview(boolean positiveResponse, String feedback) {
        // The event id, trigger type and submit time come from the review manager's current state,
        // so they must be set there before this is subscribed.
        return sendAppReview(positiveResponse, carbonReviewManager.getEventId(), feedback, carbonReviewManager.getTriggerType(), carbonReviewManager.getSubmitTime());
    }

    private Single<List<Item>> fetchAndPrepareItems(long eventId, long componentId, long maxDate) {
        // componentId reaches fetchItemsResponse in its eventId position. It is therefore the id
        // posted in UpdateItemListEvent when the list is non-empty.
        return getWholeItemListJsonApi(eventId, componentId, maxDate)
                .flatMap(itemJsonApis -> fetchItemsResponse(componentId, itemJsonApis));
    }

    private Single<List<LobbyBlockContent>> fetchAndPrepareLobbyBlockContents(long eventId, long componentId,
            long lobbyBlockId, String type, long maxDate) {
        // each lobby block type has its own response handler
        switch (type) {
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                // The third argument fills the parameter named maxPageSize, which
                // emitLobbyBlockContentUrl uses as the block id in the url. maxDate fills
                // maxContent and becomes the timestamp for the difference url. Items in item-type
                // blocks are saved before the contents.
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, lobbyBlockId, type, maxDate)
                        .flatMap(this::handleLobbyBlockItemContentListResponse);
            case "agenda":
            case "happening_now":
                // Agenda and happening_now contents embed sessions. These are merged with the
                // stored sessions and upserted, and the contents built from the JSON are returned.
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, lobbyBlockId, type, maxDate)
                        .flatMap(this::handleLobbyBlockSessionContentListResponse);
            case "live_stream":
                return getWholeLobbyBlockContentListJsonApi(eventId, componentId, lobbyBlockId, type, maxDate)
                        .flatMap(this::handleLobbyBlockLiveStreamContentListResponse);
            default:
                // Unknown block types resolve to an empty list without any request, so they are
                // never sent to emitLobbyBlockContentUrl, which would fail for them.
                return Single.fromCallable(ArrayList::new);
        }
    }

    private Single<List<LobbyBlock>> fetchAndPrepareLobbyBlocks(long eventId, long componentId, long maxDate) {
        // All pages of blocks newer than maxDate are fetched, each page is checked against the
        // stored state by handleResponseForDifference, and the blocks are upserted.
        return getWholeLobbyBlockListJsonApi(eventId, componentId, maxDate)
                .flatMap(lobbyBlockJsonApis -> handleLobbyBlocks(lobbyBlockJsonApis));
    }

    private Single<List<Session>> fetchAndPrepareSessions(long eventId, long componentId, long maxDate) {
        // handleSessions receives componentId as the event id for UpdateSessionListEvent and
        // maxDate as parentId. A positive maxDate, as in a difference fetch, marks every returned
        // session as updated; a full fetch with 0 does not.
        return getWholeSessionListJsonApi(eventId, componentId, maxDate)
                .flatMap(sessionJsonApis -> handleSessions(componentId, maxDate, sessionJsonApis));
    }

    private DatabaseReference getDatabaseReferenceEventDependentEventId(long eventId, @Nullable String... childNames) {
        // Child names are placed before event_dependent. For example, "v6" and event 42 give
        // root/v6/event_dependent/42, and no names give root/event_dependent/42.
        return getDatabaseReferenceEventDependent(childNames)
                .child(String.valueOf(eventId));
    }

    private DatabaseReference getDatabaseReferenceEventDependentEventIdGroup(long eventId, String... childNames) {
        // Appends group after the event id. Event 42 with "v6" gives
        // root/v6/event_dependent/42/group, the parent of the keys that checkGroupUpdate reads.
        return getDatabaseReferenceEventDependentEventId(eventId, childNames)
                .child("group");
    }

    private DatabaseReference getDatabaseReferenceRoot(@Nullable String... childNames) {
        DatabaseReference ref = getDatabaseReferenceRoot();
        // When isListNotEmpty reports no names, the root itself is returned. Otherwise each name
        // is appended in order.
        if (ListUtils.isListNotEmpty(childNames)) {
            for (String childName : childNames) {
                ref = ref.child(childName);
            }
        }
        return ref;
    }

    private DatabaseReference getDatabaseReferenceUserDependent(String... childNames) {
        DatabaseReference ref = getDatabaseReferenceRoot();
        if (ListUtils.isListNotEmpty(childNames)) {
            for (String childName : childNames) {
                ref = ref.child(childName);
            }
        }
        // Child names come before user_dependent, so no names give root/user_dependent.
        // checkHardRefreshIfNeeded then appends the user id and reads hard_refresh below it.
        return ref.child("user_dependent");
    }

    private Completable handleGroupIdsRealtimeTask(GroupIdsRealtime groupIdsRealtime, GroupIdRealtimeUpdateType
            groupIdUpdateType, @Nullable OnAsyncGetter<Completable, Void> onAsyncGetter) {
        // The same object is handed to checkGroupIdsEligibility twice, once as the update to carry
        // on and once as the source of the group ids that are checked.
        return Single.fromCallable(() -> returnGroupIdsRealtime(groupIdsRealtime))
                .flatMap(groupIdsRealtimeDb -> checkGroupIdsEligibility(groupIdsRealtime, groupIdsRealtimeDb))
                .flatMapCompletable(finalGroupIdsRealtime -> continueGroupIdsUpdate(groupIdUpdateType, onAsyncGetter, finalGroupIdsRealtime));
    }

    private Single<List<Item>> handleItemListResponse(List<ItemJsonApi> itemJsonApiList, long eventId) {
        // Items are merged with their stored versions through
        // ListItemHelper.updateItemListFromRealm before the upsert. The list emitted is the one
        // returned by copyToRealmOrUpdateAsync.
        return Single.just(Item.fromJsonApi(itemJsonApiList))
                .flatMap(EventInteractorImpl::toUpdatedItemList)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(items -> notifyItemListUpdated(eventId, items));
    }

    private Single<List<Session>> handleSessionListResponse(List<SessionJsonApi> sessionJsonApiList, long eventId, boolean saveNotes) {
        // Marking happens before the merge with stored sessions, so the updated flag is part of
        // what is saved.
        return Single.just(Session.fromJsonApi(sessionJsonApiList))
                .flatMap(sessions -> markSessionsUpdated(saveNotes, sessions))
                .flatMap(EventInteractorImpl::toUpdatedSessions)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .flatMap(sessions -> notifySessionListUpdated(eventId, sessions));
    }

    public Single<List<Banner>> getBanners(long eventId) {
        // The event's stored banners are deleted only after the request and the mapping have
        // succeeded, and the new list is then written. Banners dropped on the server therefore
        // disappear locally, while a failed request leaves the stored banners untouched.
        return eventServiceSingle
                .flatMap(eventService -> requestBanners(eventId, eventService))
                .flatMap(document -> toBannerList(document))
                .flatMap(banners -> replaceStoredBanners(eventId, banners));
    }

    @Override
    public Single<List<Event>> getEvents(boolean cacheOnError) {
        // Every page of v1/events is loaded and merged with stored details. saveEventsToRealm then
        // removes stored events that are not in my-events, stores the list and recomputes the
        // community flag. With cacheOnError set and an offline error, the last stored events are
        // emitted instead.
        return getWholeEventListJsonApi()
                .flatMap(EventInteractorImpl::toEventsSingle)
                .flatMap(EventInteractorImpl::updateMidiEvents)
                .flatMap(this::saveEventsToRealm)
                .onErrorResumeNext(throwable -> fallbackToLastEvents(cacheOnError, throwable));
    }

    @Override
    public Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmFeaturedEvents.class);
    }

    @Override
    public Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, @Nullable Long sessionId,
                                                              @Nullable Long itemId, String filter) {
        // filter is appended to the url unchanged. A positive sessionId picks the session path;
        // otherwise a positive itemId picks the live_streams path with itemId as its id; otherwise
        // the component qa_item path is used.
        return getQuestionListPage(filter, eventId, componentId, sessionId, itemId);
    }

    @Override
    public Single<Event> loadEventCompletely(long eventId, OnAsyncSetter<EventProgress> process) {
        return loadEventCompletely(eventId, false, process);
    }

    @Override
    public Single<Event> loadEventCompletely(long eventId, boolean loadStored) {
        // loadStored is passed on as willBeAddedMyEvents. When true, the event is added to the
        // stored my-events list once its detail has been fetched.
        return loadEventCompletely(eventId, loadStored, null);
    }

    @Override
    public synchronized Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress>
            eventProgressOnAsyncSetter) {
        Logger.d(TAG, "removeEventCompletely() called with: eventId = [" + eventId + "], " +
                "eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        EventInteractorImpl impl = this;
        // Components are read and copied inside a short-lived default Realm, so the list stays
        // usable after that Realm closes. They are then removed one at a time with their members,
        // with progress reported as 1..n. A NoSuchElementException counts as nothing to remove.
        return Single.<List<Component>>create(e -> queryComponentsOfEvent(eventId, e))
                .flatMapCompletable(events -> impl.removeComponentsOf(eventProgressOnAsyncSetter, events))
                .onErrorResumeNext(throwable -> impl.handleRemoveEventError(throwable))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // true includes banned attendees, so none of the event's attendees remain
                        // after this step.
                        RealmResults<Attendee> attendees = EventInteractorImpl.this.getEventAttendeesQuery(realm, eventId, true)
                                .findAll();
                        if (ListUtils.isListNotEmpty(attendees)) {
                            RealmInteractorImpl.deleteCascade(realm, attendees);
                        }
                    }
                }))
                .concatWith(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // The reported, liked and commented holders share one id, which WallHelper
                        // derives from the event id, so one lookup id serves all three.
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
                        // Mini attendees are looked up with the type "event" and the event id both
                        // as the owner id and as the event id.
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
                        // Only tracks whose isNoLane is false are deleted; the event's no-lane
                        // tracks are kept.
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
                        Event event = RealmInteractorImpl.getRealmObjectById(realm, Event.class, eventId);
                        if (event != null) {
                            RealmInteractorImpl.deleteCascade(realm, event);
                        }
                    }
                }));
    }

    /**
     * The base reference decides which hard_refresh node is read: the root for the event-wide
     * node, or user_dependent/<userId> for the per-user node.
     */
    private Single<Boolean> checkHardRefresh(long eventId, DatabaseReference eventDatabaseReference, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        // Path: <base>/event_dependent/<eventId>/hard_refresh. setReadAtFirst writes boards for
        // both variants of this path when an event is first loaded.
        DatabaseReference hardRefreshReference = getEventDependentHardRefreshReference(eventDatabaseReference, eventId);
        Profile profile = getProfile();
        if (profile != null) {
            long userId = profile.getUserId();
            EventInteractorImpl impl = this;
            // Reads the locally stored board timestamp of the node, fetches set/single_item
            // entries newer than it once, and runs a hard refresh when at least one exists.
            // Without a profile it reports false and does not query.
            return RealTimeManager.getUserBoardFromLocalAsync(hardRefreshReference, userId)
                    .flatMap(userBoard -> impl.createSingleItemListener(hardRefreshReference, userBoard))
                    .flatMap(dataSnapshot -> impl.onSnapshotReceived(eventId, eventProgressOnAsyncSetter, hardRefreshReference, userId, dataSnapshot));
        }
        return Single.just(false);
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh, long eventId,
                                                                        long lastId, String search,
                                                                        boolean filterGroup,
                                                                        @Nullable List<Group> groups,
                                                                        int groupId) {
        // The empty url means requestAttendeeList adds search, group ids, filter and orderBy.
        // groupId reaches it as the sort type: 1 orders by first name, 3 by title, 4 by company.
        return getAttendeeListPage(refresh, "", eventId, lastId, search, filterGroup, groups, groupId);
    }

    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh,
                                                                        long eventId, long lastId,
                                                                        String search) {
        // -1 as groupId becomes a sort type with no orderBy; filterGroup false and null groups
        // send no group ids.
        return getAttendeeListPage(refresh, eventId, lastId, search, false, null, -1);
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long eventId, int page) {
        return getComponentPosts(realm, eventId, page, -1L);
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean isHidden) {
        // Matches the hidden flag exactly, so true returns only hidden components rather than all
        // of them. Results are ordered by orderValue ascending.
        return realm.where(Component.class)
                .equalTo("eventId", eventId)
                .equalTo("settings.isHidden", isHidden)
                .sort("orderValue", Sort.ASCENDING);
    }

    @Override
    public DatabaseReference getDatabaseReferenceEventDependent(@Nullable String... childNames) {
        return getDatabaseReferenceRoot(childNames)
                .child("event_dependent");
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId, boolean showAll) {
        EventInteractorImpl impl = this;
        // First picks the event's announcement components (typeId 4) with the given hidden flag.
        // Announcements are then limited to those component ids and, when the event has a
        // timezone, to a postTime before now.
        return Single.<RealmResults<Announcement>>create(e -> impl.emitAnnouncementComponents(realm, eventId, showAll, e))
                .flatMap(announcements -> impl.findVisibleEventAnnouncements(realm, eventId, announcements));
    }

    @Override
    public RealmQuery<Attendee> getEventAttendeesQuery(Realm realm, long eventId, boolean showBanned) {
        RealmQuery<Attendee> query = realm.where(Attendee.class)
                .equalTo("eventId", eventId);

        if (!showBanned) {
            query.notEqualTo("status", "banned");
        }

        return query;
    }

    @Override
    public <T extends RealmModel> Single<RealmResults<T>> getEventChildrenWithIds(Realm realm, Class<T> clazz,
                                                                                  long eventId, Integer[] typeIds,
                                                                                  boolean showHidden,
                                                                                  List<Long> componentIds) {
        // The query is built inside a Single and then run with findAll, so subscription must
        // happen on realm's thread.
        return getEventChildrenWithIdsQueryAsync(realm, clazz, eventId, typeIds, showHidden, componentIds)
                .flatMap(query -> findEventChildren(query));
    }

    @Override
    public <T extends RealmModel> Single<ArrayList<T>> getEventChildrenWithIdsCopy(Realm realm, Class<T> clazz,
                                                                                   long eventId, Integer[] typeIds,
                                                                                   boolean showHidden, List<Long>
                                                                                           componentIds) {
        // Returns an ArrayList built by copyArrayListProperties rather than live RealmResults.
        return getEventChildrenWithIds(realm, clazz, eventId, typeIds, showHidden, componentIds)
                .flatMap(children -> copyEventChildren(realm, children));
    }

    @Override
    public <T extends RealmModel> RealmQuery<T> getEventChildrenWithIdsQuery(Realm realm, Class<T> clazz,
                                                                             long eventId, Integer[] typeIds,
                                                                             boolean showHidden,
                                                                             List<Long> componentIds) {
        // Restricts the parents to components of the given type ids and hidden flag. Rows of clazz
        // must have an id in componentIds and a componentId that belongs to one of those parents.
        // componentIds must not be null, because toArray is called on it.
        RealmResults<Component> components = getComponentsQuery(realm, eventId, showHidden)
                .in("typeId", typeIds)
                .findAll();
        return filterByComponentId(components, realm.where(clazz)
                .in("id", componentIds.toArray(new Long[]{})));
    }

    @Override
    public <T extends RealmModel> Single<RealmQuery<T>> getEventChildrenWithIdsQueryAsync(Realm realm, Class<T> clazz, long eventId, Integer[] typeIds, boolean showHidden, List<Long> componentIds) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl.emitEventChildrenQuery(realm, clazz, eventId, typeIds, showHidden, componentIds, e));
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int page, boolean showHidden) {
        EventInteractorImpl impl = this;
        // page is the component type id here; emitEventItemsByType uses it as the typeId filter.
        return Single.<RealmResults<Component>>create(e -> impl.emitEventItemsByType(realm, eventId, showHidden, page, e))
                .flatMap(items -> impl.toItemsSingle(realm, items));
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId, boolean showHidden) {
        return getEventSessionsQueryAsync(realm, eventId, showHidden)
                .flatMap(query -> findEventSessions(query));
    }

    @Override
    public Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId, boolean showHidden) {
        return getEventSessions(realm, eventId, showHidden)
                .flatMap(sessions -> copyEventSessions(realm, sessions));
    }

    @Override
    public Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId,
                                                                     boolean showHidden,
                                                                     long start, long end,
                                                                     Integer typeId,
                                                                     boolean excludeSessionsOfTypeAll) {
        EventInteractorImpl impl = this;
        return getEventSessionsOfTimeframeQueryAsync(realm, eventId, showHidden, start, end)
                .flatMap(query -> impl.sortAndFindSessionsOfTimeframe(excludeSessionsOfTypeAll, typeId, query));
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, boolean showHidden, long start, long end) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl.emitEventSessionsOfTimeframeQuery(realm, eventId, showHidden, start, end, e));
    }

    @Override
    public RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId, boolean isHidden) {
        // typeId 2 is the type whose members are sessions: executeFetchingComponent loads sessions
        // for it and removal deletes sessions for it. Sessions come back ordered by startTime.
        RealmResults<Component> components = getComponentsQuery(realm, eventId, isHidden)
                .equalTo("typeId", Integer.valueOf(2))
                .findAll();
        return filterByComponentId(components, getSessionsQuery(realm));
    }

    @Override
    public Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId, boolean isHidden) {
        EventInteractorImpl impl = this;
        return Single.create(e -> impl.emitEventSessionsQuery(realm, eventId, isHidden, e));
    }

    @Override
    public Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, boolean overlapping, long timestamp) {
        EventInteractorImpl impl = this;
        // overlapping is carried as the hidden flag of the agenda components.
        return Single.create(e -> impl.emitFirstEventSessionAfterTimestampQuery(realm, eventId, overlapping, timestamp, e));
    }

    @Override
    public Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int holderType, long componentId, long relationId) {
        EventInteractorImpl impl = this;
        // relationId goes to getAttendeeHolder as the last argument, in the position that
        // collectHolderAttendees names eventId.
        return Single.create(e -> impl.collectHolderAttendees(realm, holderType, componentId, relationId, e));
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(Realm realm, long eventId, int page, long lastId) {
        // page acts as the row limit and lastId as an exclusive upper bound on createdAt; each
        // applies only when positive.
        return Single.create(e -> emitComponentPosts(realm, eventId, page, lastId, e));
    }

    @Override
    public synchronized Completable handleSessionReminders(Realm realm) {
        return handleSessionReminders(realm, null);
    }

    private Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh, String url, long eventId,
                                                                         long lastId, String search,
                                                                         boolean filterGroup,
                                                                         @Nullable List<Group> groups,
                                                                         int groupId) {
        // lastId goes to processAttendeePage as the holder id. When refresh is true, the holder's
        // attendees are cleared before this page is stored, so the first page starts a fresh list
        // and later pages append to it.
        return getAttendeeListJsonApi(url, eventId, search, filterGroup, groups, groupId)
                .flatMap(document -> processAttendeePage(refresh, lastId, document));
    }

    @Override
    public synchronized Completable handleSessionReminders(long eventId) {
        // The event id is compared with session.getComponentId() in the realm overload, so only
        // sessions whose component id equals it are handled.
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMapCompletable(realm -> handleSessionRemindersFor(eventId, realm));
    }

    @Override
    public Single<Event> loadEventCompletely(long id, boolean willBeAddedMyEvents, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.d(TAG, "loadEventCompletely() called with: id = [" + id + "], willBeAddedMyEvents = [" + willBeAddedMyEvents + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        // The notification token update must complete first. getComponents then fetches and saves
        // the component list, and an empty list fails the whole load in
        // loadEventCompletelyWithComponents.
        return CarbonAppInfoHelper.updateNotificationFcmToken()
                .andThen(getComponents(id))
                .flatMap(components -> loadEventCompletelyWithComponents(eventProgressOnAsyncSetter, id, willBeAddedMyEvents, components));
    }

    @Override
    public Single<RealmResults<Component>> getComponents(final Realm realm, final long eventId) {
        return Single.create(emitter -> emitEventComponents(realm, eventId, emitter));
    }

    @Override
    public Completable sendAppReview(boolean positiveResponse, String feedback, String triggerType, long submitTime) {
        // -1 as event id leaves the review without an event in fillAppReview. The submit time sent
        // is DateHelper.getNowSeconds() taken when this chain is assembled.
        return sendAppReview(positiveResponse, -1, feedback, triggerType, DateHelper.getNowSeconds());
    }

    @Override
    public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmMyEvents.class);
    }

    @Override
    public synchronized Completable handleSessionReminders(final Realm realm, @Nullable Long eventId) {
        final List<Single<Boolean>> sessionReminderSingles = new ArrayList<>();
        // Only attended exchanges with a positive reminderTime count. They are copied into a list
        // before the loop, which then looks up each session by id.
        RealmResults<SessionExchange> realmResults = realm.where(SessionExchange.class).equalTo("isAttending", true).greaterThan("reminderTime", 0).findAll();
        List<SessionExchange> sessionExchanges = RealmInteractorImpl.copyArrayListProperties(realm, realmResults);
        for (SessionExchange se : sessionExchanges) {
            Session session = SessionHelper.getSession(realm, se.getSessionId());
            // A null eventId covers every session. Otherwise it is compared with
            // session.getComponentId(); the null check comes first, so the Long is only unboxed
            // when it is set.
            if (session != null && (eventId == null || eventId == session.getComponentId())) {
                // Each reminder Completable becomes a Single of true so that all of them can be
                // zipped into one result.
                sessionReminderSingles.add(SessionHelper.handleSessionReminder(session, se).toSingleDefault(true));
            }
        }
        if (ListUtils.isListNotEmpty(sessionReminderSingles)) {
            // zip subscribes to every reminder and fails as soon as any of them fails. With no
            // reminders the method completes at once without zipping.
            return Single.zip(sessionReminderSingles, objects -> returnTrue(objects)).ignoreElement();
        }
        return Completable.complete();
    }

    @Override
    public Completable sendAppReview(final boolean positiveResponse, long eventId,
                                     final String feedback, final String triggerType, final long submitTime) {

        // The review is built at subscription, sent, and only after a successful response is the
        // rating tracked in telemetry. The response body itself is not inspected.
        return Single.<Review>create(emitter -> fillAppReview(positiveResponse, eventId, feedback, triggerType, submitTime, emitter))
                .flatMap(appReviewRequest -> sendReviewRequest(appReviewRequest))
                .flatMapCompletable(appReviewResponse -> trackAppRating(eventId, positiveResponse, feedback, appReviewResponse));
    }

    /**
     * A null composite means the group was cleared, so the disposable is dropped. Exceptions from
     * add are logged instead of thrown.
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

    private synchronized Single<Boolean> addEventDependentChangeListenersAsync(long eventId, boolean shouldCheckHardRefresh) {
        // Reference root/event_dependent/<eventId>. On the first load, setReadAtFirst stores now
        // as read for every node before any listener starts. Otherwise a 2-second timer on the
        // computation scheduler delays listener setup.
        return Single.<DatabaseReference>create(emitter -> emitEventReference(eventId, emitter))
                .flatMap(databaseReferenceEventDependent -> getReferenceAfterSetup(shouldCheckHardRefresh, eventId, databaseReferenceEventDependent))
                .flatMapCompletable(databaseReferenceEventDependent -> initChangeListeners(eventId, shouldCheckHardRefresh, databaseReferenceEventDependent))
                .onErrorResumeNext(throwable -> handleChangeListenerError(throwable))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .toSingleDefault(true);
    }

    private synchronized void addGlobalChangeListeners() {
        Logger.d(TAG, "addGlobalChangeListeners() called");
        // The global node root/v5/event is not specific to any event; it carries changes to the
        // event list itself.
        DatabaseReference databaseReferenceEvent = databaseReferenceRoot.child("v5").child("event");
        // Stores now + 1 as the board timestamp of the node for the current user, so only entries
        // written after this moment reach the handlers.
        RealTimeManager.setUserBoardToLocal(databaseReferenceEvent, ChatHelper.getNowForChat() + 1, getUserId());
        // List-level changes refetch every event; single-item changes reload the detail only for
        // events already stored, through getEventDetailAsyncGetter. The subscription is kept in
        // the global composite, so handleRemoveChangeListenerEvent can stop it.
        addDisposableGlobalUpdate(RealTimeManager.addItemChangeListenersCompletable(databaseReferenceEvent, Event.class, getEventsAsyncGetter(), getEventDetailAsyncGetter(), getUserId(), false)
                .toSingleDefault(true).ignoreElement().onErrorResumeNext(throwable -> handleGlobalChangeListenerError(throwable))
                .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribeWith(new FrameCompletableObserver()));
    }

    /**
     * Runs synchronously in its own default Realm transaction and closes the Realm afterwards.
     * When no RealmMyEvents object exists, nothing is added.
     */
    private void addMyEvents(Event event) {

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> addEventToMyEvents(event, realm1));
        }
    }

    private synchronized <T> void addSingleList(List<Single<Boolean>> eventDependentUpdateSingles, long eventId, Class<T> tClass, Completable completablePostNotification) {

        // willContinue runs when the Single is subscribed, not when the list is built. Of two
        // setups for the same event and class, only the first therefore attaches a listener. If
        // the listener fails, the id is forgotten again so a later setup can retry.
        Single<Boolean> eventDependentUpdateCompletable = Single.fromCallable(() -> canAddSingleListener(eventId, tClass))
                .flatMap(shouldUpdateChange -> onAddSingleListContinue(completablePostNotification, eventId, tClass, shouldUpdateChange));

        eventDependentUpdateSingles.add(eventDependentUpdateCompletable);
    }

    /**
     * clear disposes every member, and dispose makes the composite dispose anything added later.
     * Errors from either call are logged instead of thrown, and the callers then set the field to
     * null.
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
        // Removes eventId from the set of every class already in the map, so willContinue accepts
        // it again for each listener. A class with a null set is skipped in effect, since no set
        // is stored for it.
        for (Class<?> key : watchingEventIds.keySet()) {
            Set<Long> longSet = watchingEventIds.get(key);
            if (longSet == null) {
                longSet = new HashSet<>();
            }
            longSet.remove(eventId);
        }

    }

    private synchronized void clearEventIds() {
        // Forgets every event for every class, so the next setup of any event attaches all of its
        // listeners again.
        watchingEventIds.clear();
    }

    private Completable deleteBanner(long eventId, long id) {
        return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // Matches on event id and banner id together, so a banner id shared across events
                // only deletes this event's row.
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
        // The removal Completables are built inside deleteDeprecatedEventsAsync and merged, so the
        // removals run concurrently. The merge fails on the first error.
        return Single.<List<Completable>>create(emitter -> deleteDeprecatedEventsAsync(emitter))
                .flatMapCompletable(Completable::merge);
    }

    private Single<Boolean> doHardRefresh(final long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {

        try (Realm realm = Realm.getDefaultInstance()) {

            // The old event is read as a copy before the removal, so its isInside flag can be
            // carried to the reloaded event after this Realm has closed.
            final Event oldEvent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            // Posted as soon as doHardRefresh is called, while the chain is assembled, not when it
            // is subscribed.
            postBusEvent(new EventLoadingEvent(oldEvent));

            // Removes everything stored for the event, then reloads it with willBeAddedMyEvents
            // set to true and the progress callback. Acceptable realtime errors count as success;
            // IllegalArgumentException and OnPurposeException yield false; other errors propagate.
            return removeEventCompletely(eventId)
                    .andThen(loadEventCompletely(eventId, true, eventProgressOnAsyncSetter))
                    .flatMapCompletable(event -> copyIfInside(oldEvent, event))
                    .toSingleDefault(true)
                    .onErrorResumeNext(throwable -> handleHardRefreshError(throwable));
        }
    }

    /**
     * Loads the members of one component according to its type id. Every branch maps the loaded
     * members away and emits the original component, so the caller only learns that loading has
     * finished.
     */
    private synchronized Single<Component> executeFetchingComponent(Event event, final Component initialComponent) {
        final long eventId = event.getId();
        final int componentType = initialComponent.getTypeId();
        final long componentId = initialComponent.getId();
        // componentType is the component's type id
        switch (componentType) {
            case 2:
                // Session components fetch the user's session exchanges first, whose errors are
                // swallowed, and then every session page.
                return loadSessionComponentCompletely(eventId, componentId).map(sessions -> keepComponentWithSessions(initialComponent, sessions));
            case 3:
                // Type 3 loads the current user's attendee for the event.
                // loadEventCompletelyWithComponents sorts these components first.
                return getMyAttendee(eventId).map(attendee -> keepComponentWithAttendee(initialComponent, attendee));
            case 4:
                return getAnnouncements(eventId, componentId).map(announcements -> keepComponentWithAnnouncements(initialComponent, announcements));
            case 5:
                return getSocialAccounts(eventId, componentId).map(webLinks -> keepComponentWithSocialAccounts(initialComponent, webLinks));
            case 6:
            case 8:
            case 14:
                // Types 6, 8 and 14 are item components: item exchanges first, with errors
                // swallowed, then every item page.
                return loadItemComponentCompletely(eventId, componentId).map(items -> keepComponentWithItems(initialComponent, items));
            case 7:
                // Type 7 stores the reported, liked and commented post ids of the user. Errors are
                // logged and turned into completion, so the component is emitted regardless.
                return getAttendeeSpecificForWall(eventId, componentId).toSingleDefault(initialComponent);
            case 9:
                return getWebItem(eventId, componentId).map(item -> keepComponentWithWebItem(initialComponent, item));
            case 10:
                return getMaps(eventId, componentId).map(maps -> keepComponentWithMaps(initialComponent, maps));
            case 13:
                return getQrItem(eventId, componentId).map(item -> keepComponentWithQrItem(initialComponent, item));
            case 15:
                return getLiveStream(eventId, componentId).map(stream -> keepComponentWithLiveStream(initialComponent, stream));
            case 27:
                // Lobby components load their blocks and then the contents of every block that has
                // content to fetch.
                return loadLobbyComponentCompletely(eventId, componentId).map(lobbyLayouts -> keepComponentWithLobbyBlocks(initialComponent, lobbyLayouts));
            default:
                Logger.e(TAG, "loadEventCompletely: componentType was not fetched: componentType: " + componentType + " componentId: " + componentId);
                // Types without a case are logged and emitted unchanged, without any request.
                return Single.just(initialComponent);
        }
    }

    private Completable fetchBlockContents(long eventId, long componentId, List<LobbyBlock> lobbyBlocks) {
        // Only blocks for which hasContentToFetch is true get a request. Completable.merge runs
        // them concurrently, and an empty list completes at once.
        return Single.<List<Completable>>create(emitter -> fetchEachBlock(lobbyBlocks, eventId, componentId, emitter))
                .flatMapCompletable(Completable::merge);
    }

    private synchronized <T> RealmQuery<T> filterByComponentId(List<Component> components, RealmQuery<T> query) {

        // Builds (componentId == a OR componentId == b …) inside a group, so the condition
        // combines with the caller's other conditions by AND.
        query.beginGroup();
        if (ListUtils.isListNotEmpty(components)) {
            final int size = components.size();
            for (int i = 0; i < size; i++) {
                Component component = components.get(i);
                if (component != null) {
                    query.equalTo("componentId", component.getId());
                    // or() is placed between entries only, so the last id closes the group without
                    // a dangling or().
                    if (i != size - 1) {
                        query.or();
                    }
                }
            }
        } else {
            // With no components, only rows whose componentId is -1 match, instead of the query
            // matching every row.
            query.equalTo("componentId", -1);
        }
        query.endGroup();

        return query;
    }

    private Single<List<AnnouncementListQuery.Node>> getAnnouncementListGraphQl(long componentId) {
        // Fetches announcement nodes through the GraphQL service and logs them; nothing is written
        // to Realm.
        return announcementGraphQlServiceSingle.flatMap(announcementGraphQlService -> requestAnnouncementList(announcementGraphQlService))
                .flatMap(announcementListQueryData -> logAnnouncementNodes(announcementListQueryData));
    }

    /**
     * In requestAttendeeList, include becomes the path suffix, componentId the event id of the
     * url, filter the search text, addUserDetails the group filter flag and page the sort type.
     */
    private Single<CarbonArrayDocument<AttendeeJsonApi>> getAttendeeListJsonApi(final String include, final long componentId, final String filter, final boolean addUserDetails, @Nullable List<Group> groups, int page) {
        return eventServiceSingle.flatMap(eventService -> requestAttendeeListWithAllGroups(componentId, include, filter, addUserDetails, groups, page, eventService));
    }

    private Completable getAttendeeSpecificForWall(final long eventId, final long componentId) {
        // componentId fills the attendee id of the request. Errors are logged and turned into
        // completion, so a failure never stops the component load.
        return eventServiceSingle.flatMap(eventService -> requestWallAttendeeSpecific(eventId, componentId, eventService))
                .flatMapCompletable(response -> saveWallAttendeeSpecific(eventId, response))
                .onErrorResumeNext(throwable -> logWallAttendeeSpecificError(throwable));
    }

    private OnAsyncSetter<Realm> getAttendeeSpecificForWallAsyncSetter(CarbonObjectDocument<WallAttendeeSpecificJsonApi> wallAttendeeSpecificResponse, long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // Synchronizes on the anonymous setter itself, so it only serialises calls made on
                // this same setter object.
                synchronized (this) {

                    WallAttendeeSpecificJsonApi wallAttendeeSpecificJsonApi = wallAttendeeSpecificResponse.get();
                    if (wallAttendeeSpecificJsonApi != null) {
                        List<String> reportedPostIds = Arrays.asList(wallAttendeeSpecificJsonApi.getReportedPostIds());
                        // Each of the three lists is merged into the event's existing holder,
                        // created when missing, through addInteractedPostIdList and saved
                        // synchronously. Empty lists leave their holder untouched.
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
        // componentId fills the attendee id of the request. The exchanges are upserted, and errors
        // are logged and swallowed.
        return eventServiceSingle.flatMap(eventService -> requestItemExchangeList(eventId, componentId, eventService))
                .flatMap(document -> saveItemExchanges(document))
                .ignoreElement()
                .onErrorResumeNext(throwable -> logItemExchangeListError(throwable));
    }

    private Single<RealmQuery<Event>> getCommunityQuery(Realm realm) {
        return getEventQueryByGatheringType(realm, "community");
    }

    /**
     * Used for every member type that has a componentId field; no sort is applied, so callers sort
     * when they need an order.
     */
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

        // Events of gathering type "event" that have at least one location with an endTime, where
        // endTime is now or later. On a to-many link, Realm treats the condition as met when any
        // location matches.
        return getEventLocationEndTimeQuery(realm)
                .flatMap(eventRealmQuery -> filterNotEndedEvents(eventRealmQuery));
    }

    private ValueEventListener getDataSnapshotValueEventListener(SingleEmitter<DataSnapshot> singleEmitter) {
        // Answers one single-value query. The emitter is skipped once the subscriber has disposed,
        // so a late answer is not delivered twice.
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The DatabaseException from toException() is both logged and passed to the emitter.
                DatabaseException ex = databaseError.toException();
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
                // Deletes the component row and its cascade; a component already gone is ignored,
                // so repeated calls are harmless.
                Component component = RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
                if (component != null) {
                    RealmInteractorImpl.deleteCascade(realm, component);
                }
            }
        };
    }

    private ValueEventListener getDoGroupUpdateValueEventListener(final SingleEmitter<DataSnapshot> singleEmitter) {
        // Same contract as getDataSnapshotValueEventListener, only logged under doGroupUpdate.
        return new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                DatabaseException ex = databaseError.toException();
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

    private DatabaseReference getEventDependentHardRefreshReference(DatabaseReference databaseReferenceEventDependent, long eventId) {
        // Appends event_dependent/<eventId>/hard_refresh to the given base, so callers choose
        // between the root and user_dependent/<userId>.
        return databaseReferenceEventDependent.child("event_dependent").child(String.valueOf(eventId)).child("hard_refresh");
    }

    private DatabaseReference getEventDependentNotifyUserComponentReference(long eventId) {
        // root/event_dependent/<eventId>/notify_user/component. This is the same node the
        // ComponentNotify listener watches, and setReadAtFirst marks it as read.
        return getDatabaseReferenceEventDependentEventId(eventId)
                .child("notify_user")
                .child("component");
    }

    private OnAsyncGetter<Completable, RealTime> getEventDetailAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realtime) {
                // The existence check uses its own default Realm, which closes before any network
                // call, so only events already stored locally have their detail reloaded.
                return Single.<Boolean>create(emitter -> {
                            // reload the detail only for events already stored locally
                            try (Realm realm = Realm.getDefaultInstance()) {
                                emitter.onSuccess(RealmInteractorImpl.getRealmObjectById(realm, Event.class,
                                        realtime.getId()) != null);
                            }
                        })
                        .flatMapCompletable(existingEvent -> {
                            if (existingEvent) {
                                return getEventDetail(realtime.getId()).ignoreElement();
                            } else {
                                return Completable.complete();
                            }
                        });
            }
        };
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> getEventListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(eventService -> requestEventListJsonApiPage(requestUrl, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getEventListJsonApiPageAsyncGetter() {
        // Handed to MoshiHelper's getResourceListRecursion, which calls it with each request url.
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> onGet(String requestUrl) {
                return getEventListJsonApiPage(requestUrl);
            }
        };
    }

    private Single<RealmQuery<Event>> getEventLocationEndTimeQuery(Realm realm) {
        // Adds the requirement that an event has at least one location and that its endTime is not
        // null.
        return getEventQuery(realm).flatMap(query -> addEventLocationEndTimeFilter(query));
    }

    private Single<RealmQuery<Event>> getEventQuery(Realm realm) {
        return getEventQueryByGatheringType(realm, "event");
    }

    private Single<RealmQuery<Event>> getEventQueryByGatheringType(Realm realm, String gatheringType) {
        // gatheringType separates events ("event") from communities ("community").
        return Single.create(emitter -> emitEventQueryByGatheringType(realm, gatheringType, emitter));
    }

    private RealmQuery<Session> getEventSessionsAfterTimestampQuery(Realm realm, long endTimestamp) {
        Pair<String[], Sort[]> sorter = getLobbySessionRealmSorter(Sort.ASCENDING);

        // Sessions ending strictly after endTimestamp, ordered by startTime, then endTime, then
        // id, ascending. filterByComponentId then narrows them to the agenda components.
        return realm.where(Session.class)
                .greaterThan("endTime", endTimestamp)
                .sort(sorter.first, sorter.second);
    }

    private OnAsyncGetter<Completable, RealTime> getEventsAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realtime) {
                // Any change in the global node refetches and stores the whole event list.
                return getEvents().ignoreElement();
            }
        };
    }

    private Single<List<Event>> getFeaturedEventsSingle() {
        // The featured list is mapped from the response, not merged here; getFeaturedEvents merges
        // it with stored details afterwards.
        return eventServiceSingle
                .<CarbonArrayDocument>flatMap(service -> requestFeaturedEvents(service))
                .flatMap(document -> toFeaturedEventsSingle(document));
    }

    private OnAsyncSetter<Realm> getHandleGroupIdsRealTimeAsyncSetter(GroupIdsRealtime realtime, GroupIdRealtimeUpdateType type) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                // Used for updates the user is not eligible for: the session, item or banner is
                // deleted locally. Banners are also matched on event id, and any other type
                // deletes nothing.
                long id = realtime.getId();
                RealmModel realmObject = null;
                if (GroupIdRealtimeUpdateType.SESSION == type) {
                    realmObject = SessionHelper.getSessionFromRealm(result, id);
                } else if (GroupIdRealtimeUpdateType.ITEM == type) {
                    realmObject = ListItemHelper.getItemFromRealm(result, id);
                } else if (GroupIdRealtimeUpdateType.BANNER == type) {
                    realmObject = result.where(Banner.class)
                            .equalTo("eventId", realtime.getEventId())
                            .equalTo("id", id)
                            .findFirst();
                }

                if (realmObject != null) {
                    RealmInteractorImpl.deleteCascade(result, realmObject);
                }
            }
        };
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> getItemListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> requestItemListJsonApiPage(requestUrl, service));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String> getItemListJsonApiPageAsyncGetter(
            long eventId, long itemComponentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> onGet(String requestUrl) {
                // Each page passes through handleResponseForDifference with the key "item", the
                // event id and the component id before it is returned to the pager.
                return getItemListJsonApiPage(requestUrl)
                        .flatMap(itemPage -> EventHelper.handleResponseForDifference(itemPage, "item",
                                eventId, itemComponentId));
            }
        };
    }

    private Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> getLobbyBlockContentListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> requestLobbyBlockContentListJsonApiPage(requestUrl, service));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String> getLobbyBlockContentListJsonApiPageAsyncGetter(
            long eventId, long lobbyComponentId, long lobbyBlockId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> onGet(String requestUrl) {
                // Each content page passes through handleResponseForLobbyBlockDifference with the
                // key "lobby", the event, component and block ids.
                return getLobbyBlockContentListJsonApiPage(requestUrl)
                        .flatMap(blockContentPage -> EventHelper.handleResponseForLobbyBlockDifference(blockContentPage,
                                "lobby", eventId, lobbyComponentId, lobbyBlockId));
            }
        };
    }

    private Single<CarbonArrayDocument<LobbyBlockJsonApi>> getLobbyBlockListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> requestLobbyBlockListJsonApiPage(requestUrl, service));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String> getLobbyBlockListJsonApiPageAsyncGetter(
            long eventId, long lobbyComponentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockJsonApi>> onGet(String requestUrl) {
                // Each block page passes through handleResponseForDifference with the key "lobby",
                // the event id and the component id.
                return getLobbyBlockListJsonApiPage(requestUrl)
                        .flatMap(blockPage -> EventHelper.handleResponseForDifference(blockPage, "lobby",
                                eventId, lobbyComponentId));
            }
        };
    }

    private Single<List<Item>> getLobbyItemsFromContentList(List<LobbyBlockContentJsonApi> blockContents) {
        // Items embedded in contents that fail to map are left out of the list.
        return Single.create(emitter -> emitLobbyItemsFromContentList(blockContents, emitter));
    }

    private Single<List<LiveStream>> getLobbyLiveStreamsFromContentList(List<LobbyBlockContentJsonApi> blockContents) {
        return Single.create(emitter -> emitLobbyLiveStreamsFromContentList(blockContents, emitter));
    }

    private Pair<String[], Sort[]> getLobbySessionRealmSorter(Sort sort) {
        // Three sort keys in one direction: startTime, then endTime, then id as the final
        // tie-breaker. Sessions with equal times therefore always come out in a stable order.
        return Pair.create(new String[]{"startTime", "endTime", "id"}, new Sort[]{sort, sort, sort});
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> getMyEventListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> requestMyEventListJsonApiPage(requestUrl, service));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getMyEventListJsonApiPageAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> onGet(String requestUrl) {
                return getMyEventListJsonApiPage(requestUrl);
            }
        };
    }

    private Single<RealmQuery<Event>> getPastEventQuery(Realm realm) {
        return getEventLocationEndTimeQuery(realm).flatMap(query -> addPastEventFilter(query));
    }

    private synchronized Profile getProfile() {
        // Reads the static current profile from SessionManager rather than the injected
        // sessionManager, and may return null.
        return SessionManager.getCurrentProfile();
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String> getQaListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<QuestionJsonApi>> onGet(String lastUpdate) {
                // The same service request is used for each page url that the recursive pager
                // passes in.
                return eventServiceSingle.flatMap(service -> service.getQaListJsonApi(lastUpdate).singleOrError());
            }
        };
    }

    private Single<PaginationHolder<List<Question>>> getQuestionListPage(String url, long eventId, long qaComponentId, @Nullable Long qaSessionId,
                                                            @Nullable Long qaCategoryId) {
        // url is appended to the path as the query. qaCategoryId fills the live-stream position of
        // requestQuestionListPage, so a positive value selects the live_streams path.
        return eventServiceSingle
                .<CarbonArrayDocument>flatMap(service -> requestQuestionListPage(qaSessionId, eventId, qaComponentId, qaCategoryId, url, service))
                .flatMap(document -> processQuestionPage(document));
    }

    private OnAsyncSetter<Realm> getRefreshEventSessionsAsyncSetter(long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                // Deletes every session of the event's visible session components (typeId 2, not
                // hidden).
                RealmInteractorImpl.deleteCascade(result, getEventSessionsQuery(result, eventId).findAll());
            }
        };
    }

    private OnAsyncSetter<Realm> getRefreshItemComponentAsyncSetter(long itemComponentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                // Deletes every item of one component, ahead of loadItemComponentCompletely
                // fetching them again.
                RealmInteractorImpl.deleteCascade(result, getComponentItemsQuery(Item.class, result, itemComponentId).findAll());
            }
        };
    }

    private OnAsyncSetter<Realm> getRefreshSessionComponentAsyncSetter(long sessionComponentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                // Deletes every session of one component, ahead of loadSessionComponentCompletely
                // fetching them again.
                RealmInteractorImpl.deleteCascade(result, getComponentItemsQuery(Session.class, result, sessionComponentId).findAll());
            }
        };
    }

    private OnAsyncSetter<Realm> getRemoveComponentMembersAsyncSetter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                RealmResults realmObjects;
                Component component = RealmInteractorImpl.getRealmObjectById(result, Component.class, componentId);
                // A missing component is logged and left alone, so removing members twice is
                // harmless.
                if (component == null) {
                    Logger.w(TAG, "removeComponentMembers: component is null with id: " + componentId);
                    return;
                }
                int componentType = component.getTypeId();
                long id = component.getId();
                switch (componentType) {
                    case 27:
                        // For lobbies, the blocks are copied and the contents of each block are
                        // deleted by its id through LobbyHelper.
                        realmObjects = getComponentItemsQuery(LobbyBlock.class, result, id).findAll();

                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            for (Object block : RealmInteractorImpl.copyArrayListProperties(result, realmObjects)) {
                                LobbyHelper.deleteBlockContents(((LobbyBlock) block).getId());
                            }
                        }
                        break;
                    case 6:
                    case 8:
                    case 14:
                        // Item components delete their categories except no-lane ones, then the
                        // speakers and item-type lobby contents that point at these item ids, and
                        // finally the items.
                        realmObjects = getComponentItemsQuery(Category.class, result, id)
                                .equalTo("isNoLane", false).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }

                        RealmResults<Item> items = getComponentItemsQuery(Item.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(items)) {
                            Long[] itemIds = items.stream()
                                    .map(Item::getId)
                                    .toArray(Long[]::new);

                            realmObjects = result.where(MiniSpeaker.class)
                                    .in("id", itemIds)
                                    .findAll();
                            if (ListUtils.isListNotEmpty(realmObjects)) {
                                RealmInteractorImpl.deleteCascade(result, realmObjects);
                            }

                            realmObjects = result.where(LobbyBlockContent.class)
                                    .equalTo("itemType", "item")
                                    .in("itemId", itemIds)
                                    .findAll();
                            if (ListUtils.isListNotEmpty(realmObjects)) {
                                RealmInteractorImpl.deleteCascade(result, realmObjects);
                            }
                            RealmInteractorImpl.deleteCascade(result, items);
                        }
                        break;
                    // Session components delete their sessions and their reminders, then fall
                    // through into case 3, so their attendee holders are removed as well.
                    case 2:
                        realmObjects = getComponentItemsQuery(Session.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        ReminderHelper.deleteRemindersByComponent(result, id);
                    case 3:
                        attendeeHolderInteractor.removeWholeComponentAttendeeHolders(result, id);
                        break;
                    case 4:
                        realmObjects = getComponentItemsQuery(Announcement.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    case 5:
                        realmObjects = getComponentItemsQuery(SocialAccount.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    case 7:
                        realmObjects = getComponentItemsQuery(Post.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            // Mini attendees of type "post" belonging to these posts are deleted
                            // before the posts themselves.
                            List miniAttendeeList = AttendeeHelper.getMiniAttendeeListFromRealm(result,
                                    "post",
                                    ((RealmResults<Post>)realmObjects).stream().map(Post::getId).toArray(Long[]::new),
                                    component.getEventId());

                            if (ListUtils.isListNotEmpty(miniAttendeeList)) {
                                RealmInteractorImpl.deleteCascade(result, miniAttendeeList);
                            }
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    case 10:
                        realmObjects = getComponentItemsQuery(Map.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    case 13:
                        realmObjects = getComponentItemsQuery(QrItem.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    case 9:
                        realmObjects = getComponentItemsQuery(WebItem.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    case 15:
                        realmObjects = getComponentItemsQuery(LiveStream.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            // Lobby contents of type live_stream pointing at these streams are
                            // deleted first, then the streams.
                            ArrayList<Long> liveStreamIdList = new ArrayList<>();
                            for (LiveStream liveStream : ((RealmResults<LiveStream>)realmObjects)) {
                                liveStreamIdList.add(liveStream.getId());
                            }

                            RealmResults<LobbyBlockContent> blockContents = result.where(LobbyBlockContent.class)
                                    .equalTo("itemType", "live_stream")
                                    .in("itemId", liveStreamIdList.toArray(new Long[0]))
                                    .findAll();
                            if (ListUtils.isListNotEmpty(blockContents)) {
                                RealmInteractorImpl.deleteCascade(result, blockContents);
                            }

                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        break;
                    default:
                        Logger.e(TAG, "removeComponentMembers: componentType was not handled: " + componentType + " componentId: " + id);
                        break;
                }
            }
        };
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> getSessionListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> requestSessionListPage(requestUrl, service));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>
    getSessionListJsonApiPageAsyncGetter(final long eventId, final long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> onGet(String arg) {
                // Each session page passes through handleResponseForDifference with the key
                // "session" before the pager collects it.
                return getSessionListJsonApiPage(arg)
                        .flatMap(document -> handleSessionDifference(eventId, componentId, document));
            }

            private Single<CarbonArrayDocument<SessionJsonApi>> handleSessionDifference(
                    long eventId, long componentId, CarbonArrayDocument<SessionJsonApi> document) {
                return EventHelper.handleResponseForDifference(document,
                        "session", eventId, componentId);
            }
        };
    }

    private RealmQuery<Session> getSessionsOfTimeframeQuery(Realm realm, long startTime, long endTime) {
        Pair<String[], Sort[]> sorter = getLobbySessionRealmSorter(Sort.ASCENDING);
        // Sessions whose endTime lies within [startTime, endTime]; Realm's between includes both
        // bounds.
        return realm
                .where(Session.class)
                .between("endTime", startTime, endTime)
                .sort(sorter.first, sorter.second);
    }

    private RealmQuery<Session> getSessionsQuery(Realm realm) {
        return realm
                .where(Session.class)
                .sort("startTime", Sort.ASCENDING);
    }

    private OnAsyncGetter<String, Void> getStringFormatterAsyncGetter(final String template,
                                                                      final long arg) {
        return new OnAsyncGetter<String, Void>() {
            @Override
            public String onGet() {
                // Formats each time it is called. For "v1/events/%1$s/items" and 42 it yields
                // v1/events/42/items.
                return String.format(template, arg);
            }
        };
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> getUnknownItemListJsonApi(String url) {
        return eventServiceSingle
                .flatMap(eventService -> requestUnknownItemList(url, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>
    getUnknownItemListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> onGet(String arg) {
                return EventInteractorImpl.this.getUnknownItemListJsonApi(arg);
            }
        };
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> getUnknownSessionListJsonApi(String url) {
        return eventServiceSingle
                .flatMap(eventService -> requestUnknownSessionList(url, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>
    getUnknownSessionListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> onGet(String arg) {
                return EventInteractorImpl.this.getUnknownSessionListJsonApi(arg);
            }
        };
    }

    private synchronized long getUserId() {
        // Throws NullPointerException when no profile is set. The listener setup calls it once per
        // watched node.
        return getProfile().getUserId();
    }

    private Single<CarbonArrayDocument<PostJsonApi>> getWallPostListJsonApiPage(String url,
                                                                                long eventId,
                                                                                long componentId) {
        // requestWallPostListPage receives url as the params appended to the posts path.
        return eventServiceSingle
                .flatMap(eventService ->
                        requestWallPostListPage(eventId, componentId, url, eventService));
    }

    private Single<List<MidiEventJsonApi>> getWholeEventListJsonApi() {
        // Starts at v1/events and lets the recursive pager follow every page, collecting all
        // events into one list.
        return Single.fromCallable(() -> eventListUrl())
                .flatMap((String s) -> loadAllEventPages(s));
    }

    private Single<List<ItemJsonApi>> getWholeItemListJsonApi(long eventId, long componentId,
                                                              long maxPageSize) {
        // The parameter named maxPageSize is the timestamp handed to getTimestampDifferenceUrl; 0
        // gives the url for a full fetch.
        return Single.fromCallable(() -> itemListUrl(eventId, componentId))
                .flatMap((String s) -> addItemTimestampDifference(maxPageSize, s))
                .flatMap((String s) -> loadAllItemPages(eventId, componentId, s));
    }

    private Single<List<LobbyBlockContentJsonApi>> getWholeLobbyBlockContentListJsonApi(long eventId, long componentId, long maxPageSize, String contentType, long maxContent) {
        // The parameter named maxPageSize is used as the block id in the url, and maxContent is
        // the timestamp for the difference url.
        return Single.create((SingleEmitter<String> emitter) ->
                emitLobbyBlockContentUrl(contentType, eventId, componentId, maxPageSize, emitter))
                .flatMap((String url) -> addLobbyBlockContentTimestampDifference(maxContent, url))
                .flatMap(arg -> loadAllLobbyBlockContentPages(eventId, componentId, maxPageSize, arg));
    }

    private Single<List<LobbyBlockJsonApi>> getWholeLobbyBlockListJsonApi(long eventId,
                                                                          long componentId,
                                                                          long maxPageSize) {
        return Single.fromCallable(() -> lobbyBlockListUrl(eventId, componentId))
                .flatMap((String s) -> addLobbyBlockTimestampDifference(maxPageSize, s))
                .flatMap(arg -> loadAllLobbyBlockPages(eventId, componentId, arg));
    }

    private Single<List<MidiEventJsonApi>> getWholeMyEventListJsonApi() {
        return Single.fromCallable(() -> myEventListUrl())
                .flatMap((String s) -> loadAllMyEventPages(s));
    }

    private Single<List<SessionJsonApi>> getWholeSessionListJsonApi(long eventId,
                                                                    long componentId,
                                                                    long maxPageSize) {
        return Single.fromCallable(() -> sessionListUrl(eventId, componentId))
                .flatMap((String s) -> addSessionTimestampDifference(maxPageSize, s))
                .flatMap(arg -> loadAllSessionPages(eventId, componentId, arg));
    }

    private Single<List<ItemJsonApi>> getWholeUnknownItemListJsonApi(long eventId,
                                                                     String url) {
        // Hands EventHelper.getWholeUnknownChildListJsonApi the prepared id url, a formatter for
        // v1/events/<eventId>/items and the page getter.
        return EventHelper.getWholeUnknownChildListJsonApi(url,
                getStringFormatterAsyncGetter("v1/events/%1$s/items", eventId),
                getUnknownItemListJsonApiAsyncGetter());
    }

    private Single<List<SessionJsonApi>> getWholeUnknownSessionListJsonApi(long eventId,
                                                                           String url) {
        return EventHelper.getWholeUnknownChildListJsonApi(url,
                getStringFormatterAsyncGetter("v1/events/%1$s/sessions", eventId),
                getUnknownSessionListJsonApiAsyncGetter());
    }

    private Completable handleAccessAttemptResponse(CarbonBaseDocumentResponse response) {
        Completable c;
        // Error meta in the response becomes an OnPurposeException carrying its code, title and
        // message; otherwise the call completes.
        if (response.getFirstErrorMetaJsonApi() != null) {
            c = Completable.error(new OnPurposeException(response.getRetCode(), response.getRetTitle(),
                    response.getRetMessage()));
        } else {
            c = Completable.complete();
        }
        return c;
    }

    private Single<List<LobbyBlockContent>> handleLobbyBlockContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        // Contents are mapped inside fromCallable, so a mapping exception fails the Single instead
        // of being thrown during assembly.
        return Single.fromCallable(() -> toLobbyBlockContents(listJsonApi))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    private Single<List<LobbyBlockContent>> handleLobbyBlockItemContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        // Items embedded in the contents are upserted before the contents themselves.
        return getLobbyItemsFromContentList(listJsonApi)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .ignoreElement()
                .andThen(handleLobbyBlockContentListResponse(listJsonApi));
    }

    private Single<List<LobbyBlock>> handleLobbyBlockListResponse(List<LobbyBlockJsonApi> listJsonApi) {
        // fromJsonApi runs while the chain is assembled, because the list is passed to
        // Single.just.
        return Single.just(LobbyBlock.fromJsonApi(listJsonApi))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    private Single<List<LobbyBlockContent>> handleLobbyBlockLiveStreamContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        // Live streams embedded in the contents are upserted before the contents themselves.
        return getLobbyLiveStreamsFromContentList(listJsonApi)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .ignoreElement()
                .andThen(handleLobbyBlockContentListResponse(listJsonApi));
    }

    private Single<List<LobbyBlockContent>> handleLobbyBlockSessionContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        // Sessions embedded in agenda or happening_now contents are merged with the stored
        // sessions and upserted. The emitted list is the contents built from the JSON.
        return Single.create((SingleEmitter<List<Session>> emitter) ->
                collectBlockSessions(listJsonApi, emitter))
                .flatMap(sessionListJsonApi -> toUpdatedSessionList(sessionListJsonApi))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .ignoreElement()
                .andThen(Single.just(LobbyBlockContent.fromJsonApi(listJsonApi)));
    }

    // Builds one change-listener task per realtime node of the given event.
    private synchronized List<Single<Boolean>> initChangeListenerList(long eventId, boolean isFirst) {
        // Each entry is one lazy listener task. addEventDependentChangeListenersAsync subscribes
        // to them in order, and willContinue keeps each event and class pair to a single listener.
        List<Single<Boolean>> singleList = new ArrayList<>();
        // Four node families: root/event_dependent/<id> and root/v4, v5 and
        // v6/event_dependent/<id>. Each handler below is bound to one child of these.
        DatabaseReference ref_g_v1 = getDatabaseReferenceEventDependentEventId(eventId);
        DatabaseReference ref_g_v4 = getDatabaseReferenceEventDependentEventId(eventId, "v4");
        DatabaseReference ref_g_v5 = getDatabaseReferenceEventDependentEventId(eventId, "v5");
        DatabaseReference ref_g_v6 = getDatabaseReferenceEventDependentEventId(eventId, "v6");

        // Each listener call gets a list-level handler and a single-item handler, either of which
        // may be null, plus the user id and isFirst. The class given to addSingleList is the key
        // in watchingEventIds, which is why PostLike and others have their own key while their
        // rows are Post or Session.
        addSingleList(singleList, eventId, Announcement.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("announcement"),
                Announcement.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getAnnouncements(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getAnnouncement(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, Post.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.child("post"), Post.class, CreatedAtRealtime.class,
                        new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                            @Override
                            public Completable onGet(CreatedAtRealtime post) {
                                // A change to the post list drops every post of the wall component
                                // with its mini attendees and the component row, then reloads the
                                // first post page.
                                return removeComponentWithItsMembers(post.getComponentId()).andThen(getPostList("", post.getEventId(), post.getComponentId())).ignoreElement();
                            }
                        },
                        new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                            @Override
                            public Completable onGet(CreatedAtRealtime post) {
                                // Single post changes are not fetched; only a PostTimestampEvent
                                // with the entry is posted on the bus.
                                return Completable.create(emitter -> {
                                    postBusEvent(new PostTimestampEvent(post));
                                    emitter.onComplete();
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Comment.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.child("comment"), Comment.class,
                        CommentCreatedAtRealtime.class, null, new OnAsyncGetter<Completable, CommentCreatedAtRealtime>() {
                            @Override
                            public Completable onGet(CommentCreatedAtRealtime comment) {
                                return Completable.create(emitter -> {
                                    postBusEvent(new CommentTimestampEvent(comment));
                                    emitter.onComplete();
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, PostComment.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.child("post_comment"), Post.class,
                        PostComment.class, null, new OnAsyncGetter<Completable, PostComment>() {
                            @Override
                            public Completable onGet(PostComment postComment) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        // Counter updates patch a copy of the stored Post and
                                        // write it back; posts not stored locally are ignored.
                                        Post post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postComment.getId());
                                        if (post != null) {
                                            post.setCommentCount(postComment.getCommentCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(post);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, PostLike.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.child("post_like"), Post.class,
                        PostLike.class, null, new OnAsyncGetter<Completable, PostLike>() {
                            @Override
                            public Completable onGet(PostLike postLike) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Post post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postLike.getId());
                                        if (post != null) {
                                            post.setLikeCount(postLike.getLikeCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(post);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Session.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.child("session"),
                Session.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime groupIdsRealtime) {
                        // Session changes go through the group-id check: sessions outside the
                        // user's groups are deleted locally, and eligible ones complete with no
                        // further work.
                        return handleGroupIdsRealtimeTask(groupIdsRealtime, GroupIdRealtimeUpdateType.SESSION);
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, SessionJoin.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.child("session_join"), Session.class,
                        SessionJoin.class, null, new OnAsyncGetter<Completable, SessionJoin>() {
                            @Override
                            public Completable onGet(SessionJoin sessionJoin) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        // Only the attendee count is updated; the rest of the
                                        // stored session stays as it was.
                                        Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionJoin.getId());
                                        if (session != null) {
                                            session.setAttendeeCount(sessionJoin.getAttendeeCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, SessionRating.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("session_rating"), Session.class,
                        SessionRating.class, null, new OnAsyncGetter<Completable, SessionRating>() {
                            @Override
                            public Completable onGet(SessionRating sessionRating) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionRating.getId());
                                        if (session != null) {
                                            // The rating fields are copied from the entry onto the
                                            // stored session and saved.
                                            session.setAverageRating(sessionRating.getAverageRating());
                                            session.setRatingCount(sessionRating.getRatingCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, SessionDetailRealtime.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("session_detail"), Session.class,
                        SessionDetailRealtime.class, null, new OnAsyncGetter<Completable, SessionDetailRealtime>() {
                            @Override
                            public Completable onGet(SessionDetailRealtime sessionDetailRealtime) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionDetailRealtime.getId());
                                        if (session != null) {
                                            session.setChatEnabled(sessionDetailRealtime.isChatEnabled());
                                            session.setPollingEnabled(sessionDetailRealtime.isPollingEnabled());
                                            session.setQaEnabled(sessionDetailRealtime.isQaEnabled());

                                            boolean customTabEnabled = sessionDetailRealtime.isCustomTabEnabled();
                                            List<CustomTab> customTabs = sessionDetailRealtime.getCustomTabData();
                                            // Custom tabs are switched on only when the flag is
                                            // set and the tab list is non-empty; otherwise the
                                            // flag is cleared and the tabs are set to null.
                                            if (customTabEnabled && ListUtils.isListNotEmpty(customTabs)) {
                                                session.setCustomTabEnabled(true);
                                                session.setCustomTabs(customTabs);
                                            } else {
                                                session.setCustomTabEnabled(false);
                                                session.setCustomTabs(null);
                                            }

                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Component.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("component"), Component.class,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // Any component-list change refetches and saves the component
                                // list. Members are then reloaded only for type 13 components, the
                                // QR item type in executeFetchingComponent, that have an event.
                                return getComponents(realTime.getEventId()).flatMapCompletable(components -> {
                                    List<Single<Component>> componentSingleList = new ArrayList<>();
                                    for (Component component : components) {
                                        if (13 == component.getTypeId()) {
                                            Event event = component.getEvent();
                                            if (event != null)
                                                componentSingleList.add(executeFetchingComponent(event, component));
                                        }
                                    }
                                    if (ListUtils.isListNotEmpty(componentSingleList)) {
                                        // concat loads the QR components one after another;
                                        // lastOrError waits for all of them and cannot be empty
                                        // here.
                                        return Single.concat(componentSingleList).lastOrError().ignoreElement();
                                    } else {
                                        return Completable.complete();
                                    }
                                });
                            }
                        },
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // A single changed component is refetched and saved; only a type
                                // 13 component with an event also reloads its QR item.
                                return getComponent(realTime.getEventId(), realTime.getId()).flatMap(component -> {
                                    if (13 == component.getTypeId()) {
                                        Event event = component.getEvent();
                                        if (event != null)
                                            return executeFetchingComponent(event, component);
                                    }
                                    return Single.just(component);
                                }).ignoreElement();
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, ComponentNotify.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("notify_user").child("component"),
                        ComponentNotify.class, null,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // Posts an UpdateComponentEvent only when notifyUser is set and
                                // the component is already stored locally.
                                if (realTime.isNotifyUser()) {
                                    Component component = ComponentHelper.getComponent(realTime.getId());
                                    if (component != null) {
                                        postBusEvent(new UpdateComponentEvent(component, false, true));
                                    }
                                }
                                return Completable.complete();
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Item.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.child("item"),
                Item.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime groupIdsRealtime) {
                        // Item changes go through the same group-id check as sessions, deleting
                        // items outside the user's groups.
                        return handleGroupIdsRealtimeTask(groupIdsRealtime, GroupIdRealtimeUpdateType.ITEM);
                    }
                },
                getUserId(), isFirst));
        // Track and category nodes are watched, but their single-item handler completes without
        // work.
        addSingleList(singleList, eventId, Track.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.child("track"),
                Track.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Category.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.child("category"),
                Category.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Region.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.child("region"),
                Region.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // Region list changes refetch and upsert every region of the event; single
                        // changes refetch one region by id.
                        return getRegions(realTime.getEventId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getRegion(realTime.getEventId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, SocialAccount.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("social_account"),
                SocialAccount.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getSocialAccounts(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getSocialAccount(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, WebItem.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("web_item"),
                WebItem.class, null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // Web item changes refetch the component's single web item by its
                        // component id.
                        return getWebItem(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, LiveStream.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("live_stream"),
                LiveStream.class, null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getLiveStream(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, Map.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.child("map"),
                Map.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getMaps(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getMap(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, Banner.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.child("banner"),
                Banner.class, GroupIdsRealtime.class,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime realTime) {
                        // Banner list changes refetch all banners, replacing the stored ones.
                        return getBanners(realTime.getEventId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime realTime) {
                        // Unlike the SESSION and ITEM handlers, the banner handler gives
                        // handleGroupIdsRealtimeTask a callback that refetches the single banner by
                        // event id and item id.
                        return handleGroupIdsRealtimeTask(realTime, GroupIdRealtimeUpdateType.BANNER,
                                new OnAsyncGetter<Completable, Void>() {
                                    @Override
                                    public Completable onGet() {
                                        return getBanner(realTime.getEventId(), realTime.getId()).ignoreElement();
                                    }
                                });
                    }
                },
                getUserId(), isFirst));
        // Block and block content nodes are watched, but their handlers complete without work.
        addSingleList(singleList, eventId, LobbyBlock.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v5.child("block"),
                LobbyBlock.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        addSingleList(singleList, eventId, LobbyBlockContent.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v5.child("block_content"),
                LobbyBlockContent.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        return singleList;
    }

    /**
     * On the first load, setReadAtFirst runs inside the Single, so it writes the boards at
     * subscription time rather than at assembly.
     */
    private SingleSource<DatabaseReference> getReferenceAfterSetup(boolean isFirst, long eventId, DatabaseReference databaseReferenceEventDependent) throws Throwable {
        Single<DatabaseReference> single;
        if (isFirst)
            single = Single.<DatabaseReference>create(emitter -> {
                setReadAtFirst(eventId);
                emitter.onSuccess(databaseReferenceEventDependent);
            });
        else
            single = Completable.timer(2L, TimeUnit.SECONDS, Schedulers.computation()).andThen(Single.just(databaseReferenceEventDependent));
        return single;
    }

    private CompletableSource initChangeListeners(long eventId, boolean isFirst, DatabaseReference databaseReferenceEventDependent) throws Throwable {
        // concat subscribes to each listener task only after the previous one has finished, and
        // lastOrError waits for the last one.
        return Single.concat(initChangeListenerList(eventId, isFirst)).lastOrError().ignoreElement();
    }

    private CompletableSource handleChangeListenerError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "addEventDependentChangeListenersAsync apply: ", throwable);
        if (throwable instanceof NoSuchElementException) {
            return Completable.complete();
        } else {
            return Completable.error(throwable);
        }
    }

    private void emitEventReference(long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getDatabaseReferenceEventDependent().child(String.valueOf(eventId)));
    }

    private CompletableSource handleGlobalChangeListenerError(Throwable throwable) throws Throwable {
        // Only NoSuchElementException is treated as completion; every other error fails the global
        // listener subscription.
        Logger.e(TAG, "addGlobalChangeListeners apply: ", throwable);
        if (throwable instanceof NoSuchElementException) {
            return Completable.complete();
        } else {
            return Completable.error(throwable);
        }
    }

    /**
     * Must run inside a transaction on realm. Nothing happens when no RealmMyEvents object exists,
     * and an event already in the list is not added twice.
     */
    private static void addEventToMyEvents(Event fetchedEvent, Realm realm) {
        RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
        if (realmMyEvents == null) {
            return;
        }

        List<Event> events = realmMyEvents.getEvents();
        if (events == null) {
            events = new RealmList<>();
        }

        if (!events.contains(fetchedEvent)) {
            events.add(fetchedEvent);
        }
    }

    private Boolean canAddSingleListener(final long eventId, final Class inputClass) throws Exception {
        return willContinue(eventId, inputClass);
    }

    /**
     * Forgets the event id for this class so that a later setup can attach the listener again,
     * then lets the error through.
     */
    private CompletableSource onAddSingleListError(final long eventId, final Class inputClass, final Throwable throwable) throws Throwable {
        Logger.e(TAG, "addSingleList eventId: " + eventId + " inputClass: " + inputClass + "apply: ", throwable);
        removeEventId(eventId, inputClass);
        return Completable.error(throwable);
    }

    private SingleSource<Boolean> onAddSingleListContinue(final Completable singleCompletable, final long eventId, final Class inputClass, final Boolean aBoolean) throws Throwable {
        // false means another setup already watches this event and class; it is logged and
        // reported as success.
        if (aBoolean) {
            return singleCompletable
                    .onErrorResumeNext(throwable -> {
                        return onAddSingleListError(eventId, inputClass, throwable);
                    })
                    .toSingleDefault(true);
        } else {
            Logger.e(TAG, "addSingleList: change listener ALREADY ADDED to eventId: " + eventId + " inputClass: " + inputClass);
            return Single.just(true);
        }
    }

    private static SingleSource<CarbonObjectDocument<QuestionJsonApi>> postQuestion(String message, boolean anonymous, final Long sessionId, long eventId, final long componentId, final Long liveStreamId, EventService eventService) throws Throwable {
        QARequest request = new QARequest(message, anonymous);
        // Route choice: a positive sessionId wins, then a positive liveStreamId, else the
        // component endpoint. Null and 0 both count as absent. The poll, Q&A and vote requests
        // below use the same order.
        if (sessionId != null && sessionId > 0) {
            return eventService.postSessionQAJsonApi(eventId, componentId, sessionId, request)
                    .singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.postLiveStreamQAJsonApi(eventId, componentId, liveStreamId, request)
                    .singleOrError();
        } else {
            return eventService.postComponentQAJsonApi(eventId, componentId, request)
                    .singleOrError();
        }
    }

    private static SingleSource<Question> toQuestion(CarbonObjectDocument<QuestionJsonApi> prResponse) throws Throwable {
        Question question = Question.fromJsonApi(prResponse.get());
        // A response without a question is an error, not an empty result.
        if (question == null) {
            throw new RuntimeException("Question in the response is null");
        }
        return Single.just(question);
    }

    private static SingleSource<CarbonObjectDocument<VersionCheckJsonApi>> checkAppVersionRequest(EventService eventService) throws Throwable {
        return eventService.checkAppVersion(CarbonAppInfoHelper.getAppId())
                .singleOrError();
    }

    private static SingleSource<VersionCheckJsonApi> toVersionCheck(CarbonObjectDocument<VersionCheckJsonApi> document) throws Throwable {
        VersionCheckJsonApi json = document.get();
        if (json == null) {
            return Single.error(new NullPointerException("versionCheckJsonApi is null"));
        }
        return Single.just(json);
    }

    private SingleSource<String> handleVersionCheck(VersionCheckJsonApi versionCheckJsonApi) throws Throwable {
        Version version = versionCheckJsonApi.getVersion();
        if (version != null) {
            String minAndroidVersion = version.getMinAndroidVersion();
            String appVersion = AppInfoHelper.getVersionName();

            Logger.d(TAG, "checkAppVersion: minVersion: " + minAndroidVersion + " appVersion: " + appVersion);

            // The store url is returned only for a non-development build, with both versions known
            // and compareBuildVersions returning 1. Otherwise the empty string means that no
            // update is required.
            if (!ResourceHelper.getBooleanById(R.bool.is_developing)
                    && TextUtilsFrame.isNotEmpty(minAndroidVersion) && TextUtilsFrame.isNotEmpty(appVersion)) {
                int compareResult = TextUtilsFrame.compareBuildVersions(minAndroidVersion, appVersion);
                String updateUrl = compareResult == 1 ? version.getPlayStoreUrl() : "";
                return Single.just(updateUrl);
            }
        }
        return Single.just("");
    }

    private SingleSource<String> handleVersionCheckError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "checkAppVersion: apply: ", throwable);

        // Treats no-network and server errors as "no update required", so the app start is not
        // blocked by them.
        if (OfflineErrorManager.checkIfOfflineError(throwable)
                || InternalServerErrorManager.checkIfServerError(throwable)) {
            // when there is no internet or when the server has problems just return default success
            return Single.just("");
        } else {
            return Single.error(throwable);
        }
    }

    private void setGroupUpdateResult(boolean[] groupUpdateResult, int[] rIndex, Boolean aBoolean) throws Throwable {
        // results may arrive in parallel
        synchronized (EventInteractorImpl.this) {
            // rIndex is a one-element counter array, so the lambda can advance it; each result
            // lands in the next slot in arrival order.
            groupUpdateResult[rIndex[0]] = aBoolean;
            rIndex[0]++;
        }
    }

    private static SingleSource<Pair<Boolean, Event>> toEventPair(Event event) throws Throwable {
        return Single.just(new Pair<>(true, event));
    }

    private SingleSource<Pair<Boolean, Event>> fetchIfUpdated(boolean[] groupUpdateResult, final long eventId, Boolean allCompleted) throws Throwable {
        // The decision uses the whole results array: one true among the five keys is enough to
        // refetch the event detail, paired with true. Otherwise the result is (false, null).
        boolean fetchNew = false;
        for (boolean result : groupUpdateResult) {
            if (result) {
                fetchNew = true;
                break;
            }
        }

        Logger.d(TAG, "checkGroupUpdate: fetchNew: " + fetchNew);

        if (fetchNew) {
            return getEventDetail(eventId)
                    .flatMap(event -> toEventPair(event));

        } else {
            return Single.just(new Pair<>(false, (Event) null));
        }
    }

    private SingleSource<Boolean> checkHardRefreshIfNeeded(final long eventId, final OnAsyncSetter<EventProgress> onProgressListener, Boolean success) throws Throwable {
        // True means the event-wide node already triggered a refresh, so the per-user node is not
        // checked.
        if (success) {
            return Single.just(success);

        } else {
            Profile profile = getProfile();
            if (profile != null) {
                String userId = String.valueOf(profile.getUserId());
                DatabaseReference userDatabaseReference = getDatabaseReferenceUserDependent().child(userId);
                return checkHardRefresh(eventId, userDatabaseReference, onProgressListener);
            } else {
                return Single.just(success);
            }
        }
    }

    private void setSingleItemListener(DatabaseReference databaseReference, Long lastUpdatedAt, SingleEmitter emitter) throws Throwable {
        // startAt(lastUpdatedAt + 1.0) skips the entry already seen: with a board value of 1000,
        // only entries with last_updated_at of 1001 or more come back. lastUpdatedAt must not be
        // null, since it is unboxed.
        databaseReference.child("set")
                .child("single_item")
                .orderByChild("last_updated_at")
                .startAt(lastUpdatedAt + 1.0)
                .addListenerForSingleValueEvent(getDataSnapshotValueEventListener(emitter));
    }

    private SingleSource<DataSnapshot> createSingleItemListener(DatabaseReference databaseReference, Long lastUpdatedAt) throws Throwable {
        return Single.create(emitter -> setSingleItemListener(databaseReference, lastUpdatedAt, emitter));
    }

    private static void emitHardRefreshResult(Boolean success, RealTime realTime, DatabaseReference databaseReference, long userId, SingleEmitter emitter) throws Throwable {
        // The board advances to the entry's time only after a successful refresh, so a failed
        // refresh is found again on the next check.
        if (success) {
            RealTimeManager.setUserBoardToLocal(databaseReference, realTime.getLastUpdatedAt(), userId);
        }
        emitter.onSuccess(success);
    }

    private static SingleSource<Boolean> saveHardRefreshResult(RealTime realTime, DatabaseReference databaseReference, long userId, Boolean success) throws Throwable {
        return Single.create(emitter -> emitHardRefreshResult(success, realTime, databaseReference, userId, emitter));
    }

    private SingleSource<Boolean> onRealTimeLoaded(final long eventId, final OnAsyncSetter<EventProgress> onProgressListener, DatabaseReference databaseReference, long userId, RealTime realTime) throws Throwable {
        Logger.d(TAG, "checkHardRefresh: getObject: " + realTime);

        return doHardRefresh(eventId, onProgressListener)
                .flatMap(success -> saveHardRefreshResult(realTime, databaseReference, userId, success));
    }

    private SingleSource<Boolean> onSnapshotReceived(final long eventId, final OnAsyncSetter<EventProgress> onProgressListener, DatabaseReference databaseReference, long userId, DataSnapshot dataSnapshot) throws Throwable {
        // Children arrive ordered by last_updated_at, so the loop leaves the newest one in child,
        // and several pending hard refreshes collapse into a single refresh.
        if (dataSnapshot.getChildrenCount() > 0) {
            // only the last child is used
            DataSnapshot child = null;
            Iterable<DataSnapshot> iterable = dataSnapshot.getChildren();
            for (DataSnapshot ds : iterable) {
                child = ds;
            }

            DataSnapshot finalChild = child;
            return RealTimeManager.getObject(finalChild, RealTime.class)
                    .flatMap(realTime -> onRealTimeLoaded(eventId, onProgressListener, databaseReference, userId, realTime));

        } else {
            return Single.just(false);
        }
    }

    private static void updateHasCommunity(Boolean hasCommunity, CompletableEmitter emitter) throws Throwable {
        // Posts UpdateCommunityExistenceEvent only when the stored flag changes; the Completable
        // completes either way.
        if (EventHelper.hasCommunity() != hasCommunity) {
            EventHelper.setHasCommunity(hasCommunity);
            postBusEvent(new UpdateCommunityExistenceEvent(hasCommunity));
            emitter.onComplete();
        }
        emitter.onComplete();
    }

    private static CompletableSource createHasCommunityUpdate(Boolean hasCommunity) throws Throwable {
        return Completable.create(emitter -> updateHasCommunity(hasCommunity, emitter));
    }

    private static SingleSource<CarbonBaseDocumentResponse> requestContactPlanner(long parentConferenceId, ContactPlannerRequest request, EventService eventService) throws Throwable {
        return eventService.contactPlanner(parentConferenceId, request)
                .singleOrError();
    }

    private void deleteDeprecatedEventsAsync(SingleEmitter emitter) throws Throwable {
        // Decides which stored events to remove: all of them when there is no my-events object or
        // its list is empty, otherwise those not in my-events. With no stored events, an empty
        // list is emitted.
        final List<Completable> resultList = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Event> events = realm.where(Event.class).findAll();
            if (ListUtils.isListNotEmpty(events)) {

                final RealmMyEvents myEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);

                if (myEvents == null) {
                    for (Event event : events) {
                        resultList.add(removeEventCompletely(event.getId()));

                    }
                } else {
                    List<Event> myEventList = myEvents.getEvents();

                    if (ListUtils.isListNotEmpty(myEventList)) {

                        for (Event event : events) {
                            if (!myEventList.contains(event)) {
                                resultList.add(removeEventCompletely(event.getId()));
                            }
                        }
                        // Emits and returns early; the final emit below only serves the branches
                        // that did not return.
                        emitter.onSuccess(resultList);
                        return;
                    } else {
                        for (Event event : events) {
                            resultList.add(removeEventCompletely(event.getId()));
                        }
                    }
                }
            }
        }
        emitter.onSuccess(resultList);
    }

    private void setGroupUpdateListener(DatabaseReference databaseReference, Long lastUpdatedAt, SingleEmitter emitter) throws Throwable {
        // Same threshold as setSingleItemListener, computed as a long and then widened: a board
        // value of 1000 starts at 1001.0.
        databaseReference.child("set")
                .child("single_item")
                .orderByChild("last_updated_at")
                .startAt((double) (lastUpdatedAt + 1))
                .addListenerForSingleValueEvent(getDoGroupUpdateValueEventListener(emitter));
    }

    private SingleSource<DataSnapshot> createGroupUpdateListener(DatabaseReference databaseReference, Long lastUpdatedAt) throws Throwable {
        return Single.create(emitter -> setGroupUpdateListener(databaseReference, lastUpdatedAt, emitter));
    }

    private SingleSource<Boolean> handleGroupUpdateError(Throwable throwable) throws Throwable {
        Logger.d(TAG, "executeGroupUpdate apply() called with: throwable = [" + throwable + "]");
        // Acceptable realtime errors count as handled (true), and IllegalArgumentException and
        // OnPurposeException as not handled (false), so one entry does not fail the whole check;
        // other errors propagate.
        if (RealTimeManager.isAcceptableError(throwable)) {
            return Single.just(true);
        } else if (throwable instanceof IllegalArgumentException
                || throwable instanceof OnPurposeException) {
            return Single.just(false);
        } else {
            return Single.error(throwable);
        }
    }

    private static void saveGroupUpdateResult(RealTime realTime, DatabaseReference databaseReference, String userId, Profile profile, Boolean success) throws Throwable {
        // Only a successful entry advances the board of group/<key> to its last_updated_at; the
        // parameter named userId carries the key. A failed entry is therefore read again next
        // time.
        if (success) {
            if (realTime != null) {
                final long lastUpdatedAt = realTime.getLastUpdatedAt();
                RealTimeManager.setUserBoardToLocal(databaseReference.child(userId), lastUpdatedAt, profile.getUserId());
            }
        }
    }

    private SingleSource<Boolean> updateGroupFromTime(OnAsyncGetter onAsyncGetter, DatabaseReference databaseReference, String userId, Profile profile, final RealTime realTime) throws Throwable {
        // GroupUpdateProgressEvent is posted as each entry is handed to its handler, before the
        // handler runs.
        postBusEvent(new GroupUpdateProgressEvent());
        return ((Completable) onAsyncGetter.onGet(realTime))
                .andThen(Single.just(true))
                .onErrorResumeNext(this::handleGroupUpdateError)
                .doOnSuccess(success -> saveGroupUpdateResult(realTime, databaseReference, userId, profile, success));
    }

    private static Boolean toTrue(Boolean lastValue) throws Throwable {
        return true;
    }

    private SingleSource<Boolean> onGroupSnapshot(Class realTimeClass, OnAsyncGetter onAsyncGetter, DatabaseReference databaseReference, String userId, Profile profile, DataSnapshot dataSnapshot) throws Throwable {
        // Entries are handled in last_updated_at order, one after another, so the stored board
        // only moves forward. The result is true once every entry has finished, and false when
        // nothing newer exists.
        if (dataSnapshot.getChildrenCount() > 0) {

            final List<Single<Boolean>> observables = new ArrayList<>();
            final Iterable<DataSnapshot> iterable = dataSnapshot.getChildren();

            for (DataSnapshot ds : iterable) {

                Single<Boolean> updateSingle = RealTimeManager.getObject(ds, realTimeClass)
                        .flatMap(realTime -> updateGroupFromTime(onAsyncGetter, databaseReference, userId, profile, (RealTime) realTime));

                observables.add(updateSingle);
            }

            return Single.concat(observables)
                    .lastOrError()
                    .map(lastValue -> toTrue(lastValue));

        } else {
            return Single.just(false);
        }
    }

    private static CompletableSource copyIfInside(Event currentEvent, Event fetchedEvent) throws Throwable {
        // Restores isInside from the event as it was before the hard refresh and saves it again;
        // events that were not inside stay exactly as fetched.
        if (currentEvent != null && currentEvent.isInside()) {
            fetchedEvent.setInside(true);
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(fetchedEvent)
                    .ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    private SingleSource<Boolean> handleHardRefreshError(Throwable throwable) throws Throwable {
        Logger.d(TAG, "doHardRefresh apply() called with: throwable = [" + throwable + "]");
        if (RealTimeManager.isAcceptableError(throwable)) {
            return Single.just(true);
        } else if (throwable instanceof IllegalArgumentException
                || throwable instanceof OnPurposeException) {
            return Single.just(false);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * These mappers discard what was loaded and return the component, which gives every branch of
     * executeFetchingComponent the same Single<Component> type.
     */
    private static Component keepComponentWithLobbyBlocks(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithSessions(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithAttendee(Component component, Attendee attendee) throws Throwable {
        return component;
    }

    private static Component keepComponentWithAnnouncements(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithSocialAccounts(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithItems(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithMaps(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithWebItem(Component component, WebItem webItem) throws Throwable {
        return component;
    }

    private static Component keepComponentWithQrItem(Component component, QrItem qrItem) throws Throwable {
        return component;
    }

    private static Component keepComponentWithLiveStream(Component component, LiveStream liveStream) throws Throwable {
        return component;
    }

    private SingleSource<List<Item>> fetchItemsResponse(long eventId, List itemJsonApiList) throws Throwable {
        return handleItemListResponse(itemJsonApiList, eventId);
    }

    private SingleSource<List<LobbyBlock>> handleLobbyBlocks(List lobbyBlockApis) throws Throwable {
        return handleLobbyBlockListResponse(lobbyBlockApis);
    }

    private SingleSource<List<Session>> handleSessions(long eventId, long parentId, List sessionApis) throws Throwable {
        return handleSessionListResponse(sessionApis, eventId, parentId > 0);
    }

    private SingleSource<List<LobbyBlockContent>> logBlockContents(LobbyBlock localBlock, List lobbyBlockContents) throws Throwable {
        Logger.d(TAG, "fetchBlockContents: blockId: " + localBlock.getId() + " blockType: " + localBlock.getType() + "lobbyBlockContents.size: " + lobbyBlockContents.size());
        return Single.just(lobbyBlockContents);
    }

    /**
     * Builds one Completable per block that has content to fetch, logging the number of contents
     * each returns. Blocks without content produce no request.
     */
    private void fetchEachBlock(List<LobbyBlock> lobbyBlocks, final long eventId, final long parentId, SingleEmitter emitter) throws Throwable {
        final List<Completable> blockResultList = new ArrayList<>();
        for (LobbyBlock block : lobbyBlocks) {
            if (block.hasContentToFetch()) {
                final LobbyBlock localBlock = block;
                final Completable completable =
                        getLobbyBlockContents(eventId, parentId, block.getId(), block.getType())
                                .flatMap(lobbyBlockContents -> logBlockContents(localBlock, lobbyBlockContents))
                                .ignoreElement();

                blockResultList.add(completable);
            }
        }
        emitter.onSuccess(blockResultList);

    }

    private static SingleSource<Long> getMyAttendeeId(long eventId, Realm realm) throws Throwable {
        // Consent settings need the user's attendee id for the event. Without a stored attendee
        // the chain fails, and loadConsentSettings then returns the old entry.
        Attendee myAttendee = AttendeeHelper.getMyEventAttendee(realm, eventId);
        if (myAttendee == null) {
            return Single.error(new NullPointerException("My event attendee is null with eventId: " + eventId));
        }
        return Single.just(myAttendee.getId());
    }

    private static SingleSource<CarbonObjectDocument<ConsentActionButtonSettingsJsonApi>> requestConsentSettings(long eventId, Long myAttendeeId, EventService eventService) throws Throwable {
        return eventService.getConsentActionSettings(eventId, myAttendeeId)
                .singleOrError();
    }

    /**
     * lastOpenTimestamp is taken from the entry stored when the answer came, not from the response,
     * so it survives a refresh and an opening of the page made while the request ran.
     */
    private static SingleSource<ConsentActionButtonSettings> toConsentSettings(long eventId, ConsentActionButtonSettings storedEntry, CarbonObjectDocument<ConsentActionButtonSettingsJsonApi> prResponse) throws Throwable {
        // The response is expected to carry the settings; a missing payload makes the getter calls
        // throw, and the error is handled in loadConsentSettings.
        ConsentActionButtonSettingsJsonApi restApi = prResponse.get();

        ConsentActionButtonSettings consentSettings = new ConsentActionButtonSettings(eventId,
                restApi.getShowPrivacy(),
                restApi.getHasNewConsentQuestion(),
                restApi.getUpdatedAt()
        );
        consentSettings.setLastOpenTimestamp(storedEntry.getLastOpenTimestamp());
        return Single.just(consentSettings);
    }

    private SingleSource<ConsentActionButtonSettings> saveConsentSettings(long eventId, Long myAttendeeId) throws Throwable {
        return eventServiceSingle
                .flatMap(eventService -> requestConsentSettings(eventId, myAttendeeId, eventService))
                .flatMap(prResponse -> getConsentSettings(eventId).flatMap(storedEntry -> toConsentSettings(eventId, storedEntry, prResponse)))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    private static SingleSource<ConsentActionButtonSettings> keepConsentSettingsOnError(ConsentActionButtonSettings oldEntry, Throwable throwable) throws Throwable {
        return Single.just(oldEntry);
    }

    private SingleSource<ConsentActionButtonSettings> loadConsentSettings(final long eventId, final ConsentActionButtonSettings oldEntry) throws Throwable {
        // Any failure, including a missing attendee or a failed request, yields the previously
        // read entry instead of an error.
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> getMyAttendeeId(eventId, realm))
                .flatMap(myAttendeeId -> saveConsentSettings(eventId, myAttendeeId))
                .onErrorResumeNext(throwable -> keepConsentSettingsOnError(oldEntry, throwable));
    }

    private void emitAgendaComponentsQuery(Realm realm, long eventId, boolean forMeeting, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getAgendaComponentsQuery(realm, eventId, forMeeting));
    }

    private static SingleSource<CarbonObjectDocument<AnnouncementJsonApi>> requestAnnouncement(long eventId, long componentId, long announcementId, EventService eventService) throws Throwable {
        return eventService.getAnnouncement(eventId, componentId, announcementId)
                .singleOrError();
    }

    private static SingleSource<Announcement> toAnnouncement(CarbonObjectDocument<AnnouncementJsonApi> prResponse) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(
                Announcement.fromJsonApi(prResponse.get())
        );
    }

    private static SingleSource<List<AnnouncementListQuery.Node>> requestAnnouncementList(AnnouncementGraphQlService gqService) throws Throwable {
        return gqService.getAnnouncementList(38837L);
    }

    private SingleSource<List<AnnouncementListQuery.Node>> logAnnouncementNodes(List nodeList) throws Throwable {
        Logger.d(TAG, "getAnnouncementListGraphQl: nodeList: " + nodeList);
        return Single.just(nodeList);
    }

    private static SingleSource<CarbonArrayDocument<AnnouncementJsonApi>> requestAnnouncements(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getAnnouncements(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<Announcement>> saveAnnouncements(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Announcement.fromJsonApi(document));
    }

    private static SingleSource<List<Announcement>> notifyAnnouncementsUpdated(long componentId, List announcements) throws Throwable {
        // Only non-empty lists notify, and the event carries the component id.
        if (ListUtils.isListNotEmpty(announcements)) {
            postBusEvent(new UpdateAnnouncementListEvent(componentId));
        }
        return Single.just(announcements);
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> requestAttendee(long eventId, long attendeeId, EventService service)
            throws Throwable {
        return service.getAttendeeJsonApi(eventId, attendeeId).singleOrError();
    }

    private static SingleSource<Attendee> toAttendeeOrError(long eventId, long attendeeId, CarbonObjectDocument document)
            throws Throwable {
        // A response that does not map to an attendee is an error naming both ids.
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) document.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId
                    + " attendeeId: " + attendeeId));
        }
        return Single.just(attendee);
    }

    private static SingleSource<Attendee> mergeAttendeeFromRealm(Attendee attendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(attendee));
    }

    private static SingleSource<ArrayList<Group>> copyGroupsFromRealm(Realm realm, RealmResults groups) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, groups));
    }

    private SingleSource<ArrayList<Group>> loadCopiedEventGroups(long eventId, Realm realm) throws Throwable {
        return getEventGroups(realm, eventId).flatMap(groups -> copyGroupsFromRealm(realm, groups));
    }

    private static int compareGroupsById(Group first, Group second) {
        return Long.compare(first.getId(), second.getId());
    }

    private static SingleSource<CarbonArrayDocument<AttendeeJsonApi>> requestAttendeeList(long eventId, String path, String search,
            boolean filterEnabled, List selectedGroups, int sortType, EventService service, ArrayList allGroups)
            throws Throwable {
        // url is v1/events/<eventId>/attendees with path appended as given. For event 42 and the
        // path "?page=2" it is v1/events/42/attendees?page=2.
        String url = new StringBuilder().append(String.format("v1/events/%1$s/attendees", Long.valueOf(eventId)))
                .append(TextUtilsFrame.isNotEmpty(path) ? path : "").toString();
        boolean hasPath = TextUtilsFrame.isNotEmpty(path);
        String orderBy = null;
        Boolean filter;
        String groupIds;
        // Extra parameters are built only when there is no path; with a path, the else branch
        // sends search, group ids, order and filter as null.
        if (!hasPath) {
            // An empty search is sent as null.
            if (!TextUtilsFrame.isNotEmpty(search)) {
                search = null;
            }
            groupFilter: {
                // With filterEnabled, filter=true is sent and no group ids.
                if (filterEnabled) {
                    filter = Boolean.TRUE;
                    groupIds = null;
                } else {
                    // group ids are only sent when the selection does not cover all groups
                    if (ListUtils.isListNotEmpty(selectedGroups)) {
                        // Looks for a group the selection does not cover; a no-lane group counts
                        // as covered when any selected group is no-lane. At the first uncovered
                        // group the selection is sorted by id and joined, with -1 for no-lane:
                        // selected groups 7 and 3 give "3,7". If every group is covered, both
                        // parameters stay null.
                        nextGroup: for (Group group : (ArrayList<Group>) allGroups) {
                            if (group.isNoLane()) {
                                for (Group selected : (List<Group>) selectedGroups) {
                                    if (selected.isNoLane()) {
                                        continue nextGroup;
                                    }
                                }
                            }
                            if (!selectedGroups.contains(group)) {
                                StringJoinerFrame joiner = new StringJoinerFrame(",");
                                // Sorting changes the caller's selectedGroups list in place.
                                selectedGroups.sort((Comparator<Group>) (group1, group2) ->
                                        compareGroupsById(group1, group2));
                                for (Group selected : (List<Group>) selectedGroups) {
                                    joiner.add(String.valueOf(selected.isNoLane() ? -1L : selected.getId()));
                                }
                                groupIds = joiner.toString();
                                if (TextUtilsFrame.isNotEmpty(groupIds)) {
                                    filter = null;
                                    break groupFilter;
                                }
                                // Reached only when the joined string is empty; execution then
                                // ends up with both parameters null.
                                break;
                            }
                        }
                    }
                    groupIds = null;
                    filter = null;
                }
            }
            // Sort type 1 orders by first_name, 3 by title, 4 by company; any other value sends no
            // orderBy.
            if (sortType != 1) {
                if (sortType != 3) {
                    if (sortType == 4) {
                        orderBy = "company";
                    }
                } else {
                    orderBy = "title";
                }
            } else {
                orderBy = "first_name";
            }
        } else {
            search = null;
            groupIds = null;
            orderBy = null;
            filter = null;
        }
        return service.getAttendeeListJsonApi(url, search, groupIds, orderBy, filter).singleOrError();
    }

    private SingleSource<CarbonArrayDocument<AttendeeJsonApi>> requestAttendeeListWithAllGroups(long eventId, String path, String search,
            boolean filterEnabled, List selectedGroups, int sortType, EventService service) throws Throwable {
        // The event's groups are read from Realm and copied first, so the selection can be
        // compared with the full set of groups.
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> loadCopiedEventGroups(eventId, realm))
                .flatMap(allGroups -> requestAttendeeList(eventId, path, search, filterEnabled,
                        selectedGroups, sortType, service, (ArrayList) allGroups));
    }

    private static SingleSource<List<Attendee>> mergeAttendeesFromRealm(List attendees) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeListFromRealm(attendees));
    }

    private SingleSource<List<Attendee>> clearHolderAttendeesOnFirstPage(boolean firstPage, long eventId, List attendees)
            throws Throwable {
        // Holder type 1 for this id is emptied only for the first page, so later pages append to
        // it.
        if (firstPage) {
            return attendeeHolderInteractor.removeHolderAttendeesAsync(1, eventId).andThen(Single.just(attendees));
        }
        return Single.just(attendees);
    }

    private SingleSource<List<Attendee>> storeHolderAttendees(long eventId, List attendees) throws Throwable {
        return attendeeHolderInteractor.insertHolderAttendeesAsync(1, eventId, attendees, false)
                .andThen(Single.just(attendees));
    }

    private static SingleSource<PaginationHolder<List<Attendee>>> toAttendeePage(CarbonArrayDocument document, List attendees)
            throws Throwable {
        return Single.just(new PaginationHolder<>(attendees, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    private SingleSource<PaginationHolder<List<Attendee>>> processAttendeePage(boolean firstPage, long eventId, CarbonArrayDocument document)
            throws Throwable {
        // Attendees are merged with their stored data, the holder is cleared on the first page and
        // then filled, and the list is wrapped with the page's meta and links.
        return Single.just(Attendee.fromJsonApi(document))
                .flatMap(attendees -> mergeAttendeesFromRealm((List) attendees))
                .flatMap(attendees -> clearHolderAttendeesOnFirstPage(firstPage, eventId, (List) attendees))
                .flatMap(attendees -> storeHolderAttendees(eventId, (List) attendees))
                .flatMap(attendees -> toAttendeePage(document, (List) attendees));
    }

    private static SingleSource<CarbonObjectDocument<WallAttendeeSpecificJsonApi>> requestWallAttendeeSpecific(long eventId, long attendeeId,
            EventService service) throws Throwable {
        return service.getAttendeeSpecificWall(eventId, attendeeId).singleOrError();
    }

    private CompletableSource saveWallAttendeeSpecific(long eventId, CarbonObjectDocument document)
            throws Throwable {
        // Runs the merge of reported, liked and commented post ids inside a Realm provided by
        // continueWithRealm.
        return RealmInteractorImpl.continueWithRealm(getAttendeeSpecificForWallAsyncSetter(document, eventId));
    }

    private CompletableSource logWallAttendeeSpecificError(Throwable e) throws Throwable {
        Logger.e(TAG, "getAttendeeSpecificForWall: ", e);
        return Completable.complete();
    }

    private static SingleSource<CarbonArrayDocument<ItemExchangeJsonApi>> requestItemExchangeList(long eventId, long attendeeId,
            EventService service) throws Throwable {
        return service.getAttendeeSpecificItemExchangeList(eventId, attendeeId).singleOrError();
    }

    private static SingleSource<List<ItemExchange>> saveItemExchanges(CarbonArrayDocument document)
            throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(ItemExchange.fromJsonApi(document));
    }

    private CompletableSource logItemExchangeListError(Throwable e) throws Throwable {
        Logger.e(TAG, "getAttendeeSpecificItemExchangeList: ", e);
        return Completable.complete();
    }

    private static SingleSource<CarbonArrayDocument<SessionExchangeJoinJsonApi>> requestSessionExchangeList(long eventId, long attendeeId,
            EventService service) throws Throwable {
        return service.getAttendeeSpecificSessionExchangeList(eventId, attendeeId).singleOrError();
    }

    private static SingleSource<List<SessionExchange>> saveSessionExchanges(CarbonArrayDocument document)
            throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SessionExchange.fromJsonApi(document));
    }

    private CompletableSource logSessionExchangeListError(Throwable e) throws Throwable {
        Logger.e(TAG, "getAttendeeSpecificSessionExchangeList: ", e);
        return Completable.complete();
    }

    private static SingleSource<CarbonObjectDocument<BannerJsonApi>> requestBanner(long eventId, long bannerId, EventService service)
            throws Throwable {
        return service.getBanner(eventId, bannerId).singleOrError();
    }

    private SingleSource<Banner> toBannerOrDeleteLocal(long eventId, long bannerId, CarbonObjectDocument document)
            throws Throwable {
        // A banner missing from a successful response is deleted locally and the chain then fails.
        // The id used is the second argument of getBanner.
        Banner banner = Banner.fromJsonApi((BannerJsonApi) document.get());
        return banner == null
                ? deleteBanner(eventId, bannerId).andThen(Single.error(new NullPointerException("banner is null")))
                : Single.just(banner);
    }

    private static SingleSource<CarbonArrayDocument<BannerJsonApi>> requestBanners(long eventId, EventService service) throws Throwable {
        return service.getBanners(eventId).singleOrError();
    }

    private static SingleSource<List<Banner>> toBannerList(CarbonArrayDocument document) throws Throwable {
        return Single.just(Banner.fromJsonApi(document));
    }

    private SingleSource<List<Banner>> replaceStoredBanners(long eventId, List banners) throws Throwable {
        return deleteBanners(eventId).andThen(RealmInteractorImpl.copyToRealmOrUpdateAsync(banners));
    }

    private void emitEventBanners(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getEventBannersQuery(realm, eventId).findAll());
    }

    private static SingleSource<RealmResults<Event>> findCommunities(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource<CarbonObjectDocument<ComponentJsonApi>> requestComponent(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getComponent(eventId, componentId).singleOrError();
    }

    private static SingleSource<Component> saveComponent(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi((ComponentJsonApi) document.get()));
    }

    private void emitVisibleComponentAnnouncements(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        // Newest first. realm is used for the result, while the component, event and timezone are
        // read from a separate default Realm that closes before findAll.
        RealmQuery query = getComponentItemsQuery(Announcement.class, realm, componentId)
                .sort("postTime", Sort.DESCENDING);
        // hide announcements scheduled for later in the event's timezone
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(defaultInstance,
                    Component.class, componentId);
            // Without a component, event, location or timezone, no time cut-off is applied, so
            // announcements scheduled for later are included.
            if (component != null) {
                Event event = component.getEvent(defaultInstance);
                if (event != null) {
                    EventLocation eventLocation = event.getEventLocation();
                    if (eventLocation != null) {
                        String timezone = eventLocation.getTimezone();
                        if (TextUtilsFrame.isNotEmpty(timezone)) {
                            query = query.lessThan("postTime", DateHelper.getNowSeconds(timezone));
                        }
                    }
                }
            }
        }
        emitter.onSuccess(query.findAll());
    }

    private void emitComponentCategories(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Category.class, realm, componentId).findAll());
    }

    private void emitComponentItems(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Item.class, realm, componentId)
                .sort("orderValue", Sort.ASCENDING).findAll());
    }

    private void emitComponentLiveStreams(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(LiveStream.class, realm, componentId).findAll());
    }

    private void emitComponentMaps(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Map.class, realm, componentId)
                .sort("orderValue", Sort.ASCENDING).findAll());
    }

    private void emitComponentPosts(Realm realm, long componentId, int limit, long before,
            SingleEmitter emitter) throws Throwable {
        // Reported posts are excluded and the newest come first. A positive limit caps the number
        // of rows, and a positive before keeps only posts created strictly earlier than it.
        RealmQuery query = getComponentItemsQuery(Post.class, realm, componentId)
                .equalTo("isReporting", Boolean.FALSE)
                .sort("createdAt", Sort.DESCENDING);
        if (limit > 0) {
            query = query.limit(limit);
        }
        emitter.onSuccess((before > 0L ? query.lessThan("createdAt", before) : query).findAll());
    }

    private void emitComponentRegions(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Region.class, realm, componentId).findAll());
    }

    private void emitComponentSessions(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        // Sessions of one component, ordered by startTime ascending.
        emitter.onSuccess(getSessionsQuery(realm).equalTo("componentId", Long.valueOf(componentId)).findAll());
    }

    private void emitComponentSocialAccounts(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        // Ordered by id so the accounts keep a stable order across refreshes.
        emitter.onSuccess(getComponentItemsQuery(SocialAccount.class, realm, componentId)
                .sort("id", Sort.ASCENDING).findAll());
    }

    private void emitComponentWebItems(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(WebItem.class, realm, componentId).findAll());
    }

    private static SingleSource<List<Component>> notifyComponentsUpdated(long eventId, List components) throws Throwable {
        if (ListUtils.isListNotEmpty(components)) {
            postBusEvent(new UpdateComponentListEvent(eventId));
        }
        return Single.just(components);
    }

    private void emitEventComponents(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getComponentsQuery(realm, eventId).findAll());
    }

    private static SingleSource<CarbonArrayDocument<ComponentJsonApi>> requestComponents(long eventId, EventService service) throws Throwable {
        return service.getComponents(eventId).singleOrError();
    }

    private static SingleSource<List<Component>> saveComponents(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi(document));
    }

    private static SingleSource<ConsentActionButtonSettings> fallBackToDefaultConsentSettings(ConsentActionButtonSettings settings, Throwable e)
            throws Throwable {
        return Single.just(settings);
    }

    private SingleSource<ConsentActionButtonSettings> readConsentSettings(long eventId, Realm realm) throws Throwable {
        // With no stored entry, a fresh default for the event is returned. A stored entry is
        // returned as a copy, so it stays usable after realm closes.
        ConsentActionButtonSettings defaultSettings = new ConsentActionButtonSettings(eventId);
        ConsentActionButtonSettings storedSettings = (ConsentActionButtonSettings) getConsentActionSettingsQuery(realm,
                eventId).findFirst();
        if (storedSettings == null) {
            return Single.just(defaultSettings);
        }
        return Single.just((ConsentActionButtonSettings) RealmInteractorImpl.copyObjectProperties(realm,
                        storedSettings))
                .onErrorResumeNext(e -> fallBackToDefaultConsentSettings(defaultSettings, e));
    }

    private static SingleSource<RealmResults<Event>> findCurrentAndUpcomingEvents(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource<RealmQuery<Event>> filterNotEndedEvents(RealmQuery query) throws Throwable {
        // The link condition means an event qualifies when any of its locations ends now or later.
        return Single.just(query.greaterThanOrEqualTo("eventLocations.endTime", ChatHelper.getNowForChat()));
    }

    private void emitAnnouncementComponents(Realm realm, long eventId, boolean isCommunitySection,
            SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getComponentsQuery(realm, eventId, isCommunitySection)
                .equalTo("typeId", Integer.valueOf(4)).findAll());
    }

    private SingleSource<RealmResults<Announcement>> findVisibleEventAnnouncements(Realm realm, long eventId, RealmResults components)
            throws Throwable {
        // All announcements newest first, cut off at now in the event's timezone when that is
        // known, then limited to the given components.
        RealmQuery query = realm.where(Announcement.class).sort("postTime", Sort.DESCENDING);
        // hide announcements scheduled for later in the event's timezone
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.getAndCopyFromRealmById(defaultInstance, Event.class, eventId);
            if (event != null) {
                EventLocation eventLocation = event.getEventLocation();
                if (eventLocation != null) {
                    String timezone = eventLocation.getTimezone();
                    if (TextUtilsFrame.isNotEmpty(timezone)) {
                        query = query.lessThan("postTime", DateHelper.getNowSeconds(timezone));
                    }
                }
            }
        }
        return Single.just(filterByComponentId(components, query).findAll());
    }

    private static SingleSource<RealmResults<Attendee>> findEventAttendees(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private RealmQuery createEventAttendeesQuery(Realm realm, long eventId) throws Exception {
        return getEventAttendeesQuery(realm, eventId);
    }

    private static <T extends RealmModel> SingleSource<RealmResults<T>> findEventChildren(RealmQuery<T> query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static <T extends RealmModel> SingleSource<ArrayList<T>> copyEventChildren(Realm realm, RealmResults<T> results)
            throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
    }

    private void emitEventChildrenQuery(Realm realm, Class modelClass, long eventId,
            Integer[] typeIds, boolean flag, List ids, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getEventChildrenWithIdsQuery(realm, modelClass, eventId, typeIds, flag, ids));
    }

    private static SingleSource<CarbonObjectDocument<EventJsonApi>> requestEventDetail(long eventId, EventService service) throws Throwable {
        return service.getEventJsonApi(eventId).singleOrError();
    }

    private static SingleSource<Event> toEventOrError(long eventId, CarbonObjectDocument document)
            throws Throwable {
        // A response that does not map to an event is an error naming the id.
        Event event = Event.fromJsonApi((EventJsonApi) document.get());
        if (event != null) {
            return Single.just(event);
        }
        return Single.error(new NullPointerException("Could not fetch event by id: " + eventId));
    }

    private static SingleSource<Event> mergeAndSaveEvent(Event event) throws Throwable {
        // The event is merged with its stored copy through EventHelper before the upsert; a null
        // merge result is an error.
        Event updatedEvent = EventHelper.updateEventDetailFromRealm(event);
        if (updatedEvent != null) {
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(updatedEvent);
        }
        return Single.error(new NullPointerException("Event is null after update from Realm with id: "
                + event.getId()));
    }

    private static SingleSource<Event> fallBackToCachedEvent(long eventId, Throwable e) throws Throwable {
        // when offline, fall back to the cached event
        if (OfflineErrorManager.checkIfOfflineError(e)) {
            try (Realm defaultInstance = Realm.getDefaultInstance()) {
                Event event = RealmInteractorImpl.getAndCopyFromRealmById(defaultInstance, Event.class, eventId);
                if (event != null) {
                    return Single.just(event);
                }
            }
        }
        return Single.error(e);
    }

    private SingleSource<Event> checkCommunityThenEmitEvent(Event event) throws Throwable {
        // The community flag is recomputed before the event is emitted, on both the fresh and the
        // cached path.
        return checkHasCommunity().andThen(Single.just(event));
    }

    private static void emitEventGroups(final Realm realm,
                                        final long eventId,
                                        final SingleEmitter emitter)
            throws Throwable {
        // With the event stored, the result is its own groups plus the event's no-lane group,
        // looked up by id. Without it, every stored group of the event is returned, sorted by id.
        Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
        if (event != null) {
            List<Long> groupIdList = new ArrayList<>();
            List<Group> groups = event.getGroups();
            if (ListUtils.isListNotEmpty(groups)) {
                int size = groups.size();
                for (int i = 0; i < size; i++) {
                    Group group = groups.get(i);
                    if (group != null) {
                        groupIdList.add(group.getId());
                    }
                }
            }
            // Also include the event's no-lane group, if there is one
            Group noLaneGroup = realm.where(Group.class)
                    .equalTo("eventId", event.getId())
                    .equalTo("isNoLane", Boolean.TRUE)
                    .findFirst();
            if (noLaneGroup != null) {
                groupIdList.add(noLaneGroup.getId());
            }
            emitter.onSuccess(RealmInteractorImpl.getRealmResultsByIds(realm, Group.class, groupIdList));
            return;
        }
        emitter.onSuccess(realm.where(Group.class)
                .equalTo("eventId", eventId)
                .sort("id", Sort.ASCENDING)
                .findAll());
    }

    private void emitEventItemsByType(final Realm realm,
                                      final long eventId,
                                      final boolean includeAll,
                                      final int itemType,
                                      final SingleEmitter<RealmResults<Component>> emitter)
            throws Throwable {
        // includeAll is the hidden flag of the components and itemType their typeId.
        RealmResults<Component> results = getComponentsQuery(realm, eventId, includeAll)
                .equalTo("typeId", itemType)
                .findAll();
        emitter.onSuccess(results);
    }

    private SingleSource<RealmResults<Item>> toItemsSingle(Realm realm, RealmResults<Component> components) throws Throwable {
        // Items of the given components ordered by orderValue ascending.
        RealmResults<Item> items = filterByComponentId(
                components,
                realm.where(Item.class).sort("orderValue", Sort.ASCENDING))
                .findAll();
        return Single.just(items);
    }

    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> requestEventListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getEventListJsonApi(pageURL).singleOrError();
    }

    private static SingleSource<RealmQuery<Event>> addEventLocationEndTimeFilter(RealmQuery query) throws Throwable {
        // Events must have at least one location, and the link condition requires an endTime that
        // is not null.
        return Single.just(query.isNotEmpty("eventLocations")
                .isNotNull("eventLocations.endTime"));
    }

    private static void emitEventQueryByGatheringType(final Realm realm,
                                                      final String gatheringType,
                                                      final SingleEmitter<RealmQuery<Event>> emitter)
            throws Throwable {
        RealmQuery<Event> query = realm.where(Event.class).equalTo("gatheringType", gatheringType);
        emitter.onSuccess(query);
    }

    private static SingleSource<RealmResults<Session>> findEventSessions(final RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource<ArrayList<Session>> copyEventSessions(Realm realm, final RealmResults sessionList) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, sessionList));
    }

    private SingleSource<RealmResults<Session>> sortAndFindSessionsOfTimeframe(final boolean isAscending,
                                                        final Integer limit,
                                                        final RealmQuery query) throws Throwable {
        // Sorts by startTime, endTime and id in the requested direction. A null limit returns
        // every matching session.
        final Sort realmSortOrder = isAscending ? Sort.ASCENDING : Sort.DESCENDING;
        Pair<String[], Sort[]> sorter = getLobbySessionRealmSorter(realmSortOrder);
        RealmQuery realmQuery = query.sort(sorter.first, sorter.second);

        if (limit != null) {
            realmQuery = realmQuery.limit(limit);
        }
        return Single.just(realmQuery.findAll());
    }

    private void emitEventSessionsOfTimeframeQuery(final Realm realm,
                                                   final long eventId,
                                                   final boolean excludeOldSessions,
                                                   final long limit,
                                                   final long beforeTimestamp,
                                                   final SingleEmitter emitter)
            throws Throwable {
        // The parameter names do not match their meaning here: excludeOldSessions is the hidden
        // flag, and limit and beforeTimestamp are the start and end of the time frame.
        emitter.onSuccess(getEventSessionsOfTimeframeQuery(realm, eventId, excludeOldSessions, limit, beforeTimestamp));
    }

    private void emitEventSessionsQuery(final Realm realm,
                                        final long eventId,
                                        final boolean includeAll,
                                        final SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getEventSessionsQuery(realm, eventId, includeAll));
    }

    private void emitEventTracks(final Realm realm,
                                 final long eventId,
                                 final SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getEventTracksQuery(realm, eventId).findAll());
    }

    private static SingleSource<List<Event>> toEventsSingle(List eventList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventList));
    }

    private static SingleSource<List<Event>> updateMidiEvents(List events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource<List<Event>> saveEventsToRealm(List list) throws Throwable {
        // Removes stored events not in my-events, stores the new list, then recomputes the
        // community flag from stored data. The fetched list is emitted unchanged.
        RealmList<Event> eventList = new RealmList<>();
        eventList.addAll(list);
        return deleteDeprecatedEvents()
                .andThen(realmInteractor.loadAllEventList(eventList))
                .andThen(checkHasCommunity())
                .andThen(Single.just(list));
    }

    private static SingleSource<List<Event>> fallbackToLastEvents(final boolean localIfError, final Throwable throwable) throws Throwable {
        // Falls back only when cacheOnError is set and the error is an offline error, and only to
        // a non-empty stored list copied out of Realm.
        if (localIfError && OfflineErrorManager.checkIfOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Event> eventList = RealmInteractorImpl.getLastResult(realm, Event.class);
                if (ListUtils.isListNotEmpty(eventList)) {
                    ArrayList<Event> results = RealmInteractorImpl.copyArrayListProperties(realm, eventList);
                    if (ListUtils.isListNotEmpty(results)) {
                        return Single.just(results);
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private SingleSource<List<Event>> saveFeaturedEvents(List list) throws Throwable {
        Logger.d(TAG, "flatMap events to realm called");
        RealmList<Event> event = new RealmList<>();
        event.addAll(list);
        // The list is wrapped in RealmFeaturedEvents and stored through realmInteractor before it
        // is emitted unchanged.
        return realmInteractor.loadFeaturedEvents(new RealmFeaturedEvents(event))
                .andThen(Single.just(list));
    }

    private SingleSource<List<Event>> fallbackToLastFeaturedEvents(Throwable throwable) throws Throwable {
        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
        // Offline errors and IllegalStateException fall back to the stored featured list. The copy
        // is made before realm.close(), so the returned events stay usable.
        if (OfflineErrorManager.checkIfOfflineError(throwable) || throwable instanceof IllegalStateException) {
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmFeaturedEvents featuredEvent = RealmInteractorImpl.getLastObject(realm, RealmFeaturedEvents.class);
                if (featuredEvent != null) {
                    List eventList = featuredEvent.getEvents();
                    if (eventList != null) {
                        ArrayList<Event> results = RealmInteractorImpl.copyArrayListProperties(realm,
                                eventList);
                        if (ListUtils.isListNotEmpty(results)) {
                            return Single.just(results);
                        }
                    }
                }
            } finally {
                realm.close();
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource<CarbonArrayDocument<EventJsonApi>> requestFeaturedEvents(final EventService eventService) throws Throwable {
        return eventService.getFeaturedEvents().singleOrError();
    }

    private static SingleSource<List<Event>> toFeaturedEventsSingle(CarbonArrayDocument eventsResponse) throws Throwable {
        return Single.just(Event.fromJsonApi(eventsResponse));
    }

    private static SingleSource<Component> copyFirstAgendaComponent(Realm realm, final long eventId, final RealmQuery query) throws Throwable {
        // The first match in orderValue order; getAgendaComponentsQuery sorts through
        // getComponentsQuery. A missing agenda component is an error.
        final Component agendaComponent = RealmInteractorImpl.copyObjectProperties(realm, (Component) query.findFirst());
        if (agendaComponent != null) {
            return Single.just(agendaComponent);
        }
        return Single.error(new NullPointerException("There is no agenda component with eventId: " + eventId));
    }

    private void emitFirstEventSessionAfterTimestampQuery(final Realm realm,
                                                          final long eventId,
                                                          final boolean includeAll,
                                                          final long timestamp,
                                                          final SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getFirstEventSessionAfterTimestampQuery(realm, eventId, includeAll, timestamp));
    }

    private void collectHolderAttendees(final Realm realm,
                                        final int holderType,
                                        final long holderId,
                                        final long eventId,
                                        final SingleEmitter emitter)
            throws Throwable {
        // Emits a new list with the holder's attendees, or an empty list when there is no holder.
        // Only the first onSuccess on a Single emitter reaches the subscriber.
        final AttendeeHolder holder = attendeeHolderInteractor
                .getAttendeeHolder(realm, holderType, holderId, eventId);
        if (holder != null) {
            List list = new ArrayList<>(holder.getAttendeeList());
            emitter.onSuccess(list);
        }
        emitter.onSuccess(new ArrayList<>());
    }

    private static SingleSource<CarbonObjectDocument<ItemJsonApi>> requestItem(final long eventId, final long componentId, final long itemId, final EventService eventService) throws Throwable {
        return eventService.getItemJsonApi(eventId, componentId, itemId).singleOrError();
    }

    private static SingleSource<Item> toItemSingle(long itemId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        final Item item = Item.fromJsonApi((ItemJsonApi) carbonObjectDocument.get());
        if (item != null) {
            return Single.just(item);
        }
        return Single.error(new NullPointerException("Could not fetch item by id: " + itemId));
    }

    private static SingleSource<Item> updateItemFromRealm(Item item) throws Throwable {
        return Single.just(ListItemHelper.updateItemFromRealm(item));
    }

    private static SingleSource<CarbonArrayDocument<ItemJsonApi>> requestItemListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getItemListJsonApi(pageURL).singleOrError();
    }

    private static Long getItemTimestamp(long eventId, long componentId) throws Exception {
        // 0 when no item timestamp is stored for the component.
        UserBoard userBoard = EventHelper.getTimestampForComponent("item", eventId, componentId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource<List<Item>> fetchItemsByTimestamp(final long eventId,
                                               final long componentId,
                                               final Long timestamp)
            throws Throwable {
        return fetchAndPrepareItems(eventId, componentId, timestamp);
    }

    private SingleSource<List<Item>> logItemsDifferenceError(Throwable throwable) throws Throwable {
        // Any error in the difference fetch is logged and reported as an empty list.
        Logger.e(TAG, "getItemsDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource<CarbonObjectDocument<LiveStreamJsonApi>> requestLiveStream(final long eventId, final long liveStreamId, final EventService eventService) throws Throwable {
        return eventService.getLiveStreamJsonApi(eventId, liveStreamId).singleOrError();
    }

    private static SingleSource<LiveStream> toLiveStreamSingle(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        final LiveStreamJsonApi liveStreamJsonApi = (LiveStreamJsonApi) carbonObjectDocument.get();
        // A missing payload and a failed mapping end in the same error.
        if (liveStreamJsonApi != null) {
            LiveStream mapResponse = LiveStream.fromJsonApi(liveStreamJsonApi);
            if (mapResponse != null) {
                return Single.just(mapResponse);
            }
        }
        return Single.error(new NullPointerException("Couldn't retrieve live stream"));
    }

    private static SingleSource<CarbonArrayDocument<LobbyBlockContentJsonApi>> requestLobbyBlockContentListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getLobbyBlockContents(pageURL).singleOrError();
    }

    private static Long getLobbyBlockContentTimestamp(long eventId, long componentId, long lobbyBlockId) throws Exception {
        UserBoard timeStampForLobbyBlock =
                EventHelper.getTimestampForLobbyBlock("lobby", eventId, componentId, lobbyBlockId);
        return timeStampForLobbyBlock != null ? timeStampForLobbyBlock.getTimestamp() : 0L;
    }

    private SingleSource<List<LobbyBlockContent>> fetchLobbyBlockContentsByTimestamp(final long eventId,
                                                            final long componentId,
                                                            final long lobbyBlockId,
                                                            final String blockType,
                                                            final Long timestamp)
            throws Throwable {
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, lobbyBlockId, blockType, timestamp);
    }

    private SingleSource<List<LobbyBlockContent>> logLobbyBlockContentsDifferenceError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource<CarbonArrayDocument<LobbyBlockJsonApi>> requestLobbyBlockListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getLobbyBlocks(pageURL).singleOrError();
    }

    private static Long getLobbyBlocksTimestamp(long eventId, long componentId) throws Exception {
        UserBoard timeStampForComponent = EventHelper.getTimestampForComponent("lobby", eventId, componentId);
        return timeStampForComponent != null ? timeStampForComponent.getTimestamp() : 0L;
    }

    private SingleSource<List<LobbyBlock>> fetchLobbyBlocksByTimestamp(final long eventId,
                                                     final long componentId,
                                                     final Long timestamp)
            throws Throwable {
        return fetchAndPrepareLobbyBlocks(eventId, componentId, timestamp);
    }

    private SingleSource<List<LobbyBlock>> logLobbyBlocksDifferenceError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static void emitLobbyItemsFromContentList(final List contentList, final SingleEmitter<List<Item>> emitter)
            throws Throwable {
        final List<Item> items = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            // Contents whose embedded item does not map are skipped.
            LobbyBlockContentJsonApi singleResult = (LobbyBlockContentJsonApi) contentList.get(i);
            final Item mapResponse = Item.fromJsonApi(singleResult.getBlockItemJsonApi());
            if (mapResponse != null) {
                items.add(mapResponse);
            }
        }
        emitter.onSuccess(items);
    }

    private static void emitLobbyLiveStreamsFromContentList(final List contentList, final SingleEmitter<List<LiveStream>> emitter)
            throws Throwable {
        final List<LiveStream> items = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            LobbyBlockContentJsonApi singleResult = (LobbyBlockContentJsonApi) contentList.get(i);
            // Contents whose embedded live stream does not map are skipped.
            final LiveStream mapResponse = LiveStream.fromJsonApi(singleResult.getBlockLiveStreamJsonApi());
            if (mapResponse != null) {
                items.add(mapResponse);
            }
        }
        emitter.onSuccess(items);
    }

    private static SingleSource<CarbonObjectDocument<MapJsonApi>> requestMap(final long eventId, final long componentId, final long mapId, final EventService eventService) throws Throwable {
        return eventService.getMap(eventId, componentId, mapId).singleOrError();
    }

    private static SingleSource<Map> toMapSingle(CarbonObjectDocument mapResponse) throws Throwable {
        final Map resultMap = Map.fromJsonApi((MapJsonApi) mapResponse.get());
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultMap);
    }

    private static SingleSource<CarbonArrayDocument<MapJsonApi>> requestMaps(final long eventId, final long componentId, final EventService eventService) throws Throwable {
        return eventService.getMaps(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<Map>> toMapsSingle(CarbonArrayDocument mapsResponse) throws Throwable {
        return Single.just(Map.fromJsonApi(mapsResponse));
    }

    private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> requestMyAttendee(final long eventId, final EventService eventService) throws Throwable {
        return eventService.getMyAttendeeJsonApi(eventId).singleOrError();
    }

    private static SingleSource<Attendee> toMyAttendeeSingle(long eventId, CarbonObjectDocument myAttendeeResponse) throws Throwable {
        // A response that does not map to an attendee is an error.
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) myAttendeeResponse.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId));
        }
        return Single.just(attendee);
    }

    private static SingleSource<Attendee> updateMyAttendeeFromRealm(Attendee myAttendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(myAttendee));
    }

    private SingleSource<Attendee> fallbackToLocalAttendee(long eventId, Throwable throwable) throws Throwable {
        Logger.e(TAG, "getMyAttendee: ", throwable);
        // Falls back to the stored attendee of the current user for any error, not only for
        // offline ones.
        final Attendee attendee = AttendeeHelper.getMyEventAttendee(eventId);
        if (attendee != null) {
            return Single.just(attendee);
        }
        return Single.error(throwable);
    }

    private static SingleSource<CarbonArrayDocument<MidiEventJsonApi>> requestMyEventListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getMyEventListJsonApi(pageURL).singleOrError();
    }

    private static SingleSource<List<Event>> toMyEventsSingle(List eventList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventList));
    }

    private static SingleSource<List<Event>> updateMyMidiEvents(List events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource<List<Event>> saveMyEventsToRealm(List list) throws Throwable {
        Logger.d(TAG, "flatMap events to realm called");
        RealmList<Event> event = new RealmList<>();
        event.addAll(list);
        // The list is wrapped in RealmMyEvents and stored through realmInteractor.
        return realmInteractor.loadMyEvents(new RealmMyEvents(event))
                .andThen(Single.just(list));
    }

    private SingleSource<List<Event>> fallbackToLastMyEvents(Throwable throwable) throws Throwable {
        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
        // Emits the stored list when it is non-empty; otherwise an empty RealmMyEvents is stored
        // and the original error propagates.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmMyEvents myEvent = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
            if (myEvent != null) {
                List eventList = myEvent.getEvents();
                if (eventList != null) {
                    ArrayList<Event> results = RealmInteractorImpl.copyArrayListProperties(realm,
                            eventList);
                    if (ListUtils.isListNotEmpty(results)) {
                        return Single.just(results);
                    }
                }
            }
        } finally {
            realm.close();
        }
        return realmInteractor.loadMyEvents(new RealmMyEvents(new RealmList<Event>()))
                .andThen(Single.error(throwable));
    }

    private static SingleSource<RealmResults<Event>> findPastEvents(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource<RealmQuery<Event>> addPastEventFilter(RealmQuery query) throws Throwable {
        // Events whose locations include one that ended before now; with the link condition, any
        // location that matches is enough.
        return Single.just(query.lessThan("eventLocations.endTime",
                ChatHelper.getNowForChat()));
    }

    private static SingleSource<CarbonObjectDocument<PollJsonApi>> requestPoll(Long sessionId, long eventId, long place, long pollId, Long liveStreamId, EventService eventService) throws Throwable {
        // Same routing order as postQuestion; the parameter named place fills the component
        // position of each endpoint.
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPoll(eventId, place, sessionId, pollId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.getLiveStreamPoll(eventId, place, liveStreamId, pollId).singleOrError();
        }
        return eventService.getComponentPoll(eventId, place, pollId).singleOrError();
    }

    private static SingleSource<PollResponse> toPollSingle(CarbonObjectDocument pollResponse) throws Throwable {
        final Poll poll = Poll.fromJsonApi((PollJsonApi) pollResponse.get());
        // The poll is wrapped even when the mapping yields null.
        return Single.just(new PollResponse(poll));
    }

    private static SingleSource<CarbonArrayDocument<PollAnswerJsonApi>> requestPollAnswers(Long sessionId, long eventId, long place, Long liveStreamId, EventService eventService) throws Throwable {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPollAnswers(eventId, place, sessionId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.getLiveStreamPollAnswers(eventId, place, liveStreamId).singleOrError();
        }
        return eventService.getComponentPollAnswers(eventId, place)
                .singleOrError();
    }

    private static SingleSource<PollAnswersResponse> toPollAnswersSingle(CarbonArrayDocument pollAnswersResponse) throws Throwable {
        return Single.just(
                new PollAnswersResponse(new ArrayList<PollAnswer>(PollAnswer.fromJsonApi(pollAnswersResponse)))
        );
    }

    private static SingleSource<CarbonArrayDocument<PollJsonApi>> requestPollList(Long sessionId, long eventId, long place, Long liveStreamId, EventService eventService) throws Throwable {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPollList(eventId, place, sessionId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.getLiveStreamPollList(eventId, place, liveStreamId).singleOrError();
        }
        return eventService.getComponentPollList(eventId, place).singleOrError();
    }

    private static SingleSource<PollListResponse> toPollListSingle(CarbonArrayDocument poll) throws Throwable {
        return Single.just(
                new PollListResponse(new ArrayList<Poll>(Poll.fromJsonApi(poll)))
        );
    }

    private static SingleSource<CarbonObjectDocument<PostJsonApi>> requestPost(final long eventId,
                                            final long componentId,
                                            final long postId,
                                            final EventService eventService)
            throws Throwable {
        return eventService.getPostJsonApi(eventId, componentId, postId).singleOrError();
    }

    private static SingleSource<Post> loadPostForEvent(long eventId, Post wall) throws Throwable {
        // WallHelper.loadPost completes the post for the event before it is emitted.
        return WallHelper.loadPost(wall, eventId);
    }

    /**
     * Falls back to the locally stored post when the request failed because the device is offline.
     */
    private static SingleSource<Post> fallBackToCachedPost(final long postId, final Throwable ex) throws Throwable {
        if (OfflineErrorManager.checkIfOfflineError(ex)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                Post post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
                if (post != null) {
                    return Single.just(post);
                }
            }
        }
        return Single.error(ex);
    }

    private static Profile toPostProfile(Post post) {
        // Every post must have a profile holder, because getProfileHolder() is dereferenced
        // directly.
        return post.getProfileHolder().getProfile();
    }

    /**
     * Refreshes the authors' profiles of the posts from local data and saves them.
     *
     * @param posts Post list
     * @return The same post list
     */
    private static SingleSource<List<Post>> mergeAndSavePostProfiles(List<Post> posts) throws Throwable {
        List<Profile> profiles = posts.stream()
                .map(post -> toPostProfile(post))
                .collect(Collectors.toList());
        if (ListUtils.isListNotEmpty(profiles)) {
            // Profiles are refreshed from local data and saved synchronously before the page is
            // built.
            ProfileHelper.updateMiniProfileListFromLocal(profiles);
            RealmInteractorImpl.copyToRealmOrUpdateSync(profiles);
        }

        return Single.just(posts);
    }

    /**
     * Wraps the posts together with the meta and link data of the document
     *
     * @param carbonArrayDocument {@link CarbonArrayDocument}
     * @param posts               Posts list
     * @return Post list with meta and link json api
     */
    private static SingleSource<PaginationHolder<List<Post>>> toPostPage(CarbonArrayDocument carbonArrayDocument, List posts) throws Throwable {
        return Single.just(new PaginationHolder<>(posts, carbonArrayDocument.getMetaJsonApi(), carbonArrayDocument.getLinkJsonApi()));
    }

    /**
     * Retrieve posts from CarbonArrayDocument
     *
     * @param carbonArrayDocument {@link CarbonArrayDocument}
     * @return Retrieved posts page
     */
    private static SingleSource<PaginationHolder<List<Post>>> processPostPage(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return Single.just((List<Post>) Post.fromJsonApi(carbonArrayDocument))
                .flatMap(posts -> mergeAndSavePostProfiles(posts))
                .flatMap(posts -> toPostPage(carbonArrayDocument, posts));
    }

    private static SingleSource<PaginationHolder<List<Post>>> setLoadedPosts(PaginationHolder postList, List posts) throws Throwable {
        // Replaces the holder's data in place with the loaded posts and emits the same holder.
        postList.setPaginatedData(posts);
        return Single.just(postList);
    }

    private static SingleSource<PaginationHolder<List<Post>>> loadPostsIntoPage(long eventId, long componentId, PaginationHolder posts) throws Throwable {
        // WallHelper.loadPostList completes the page's posts for the event and component.
        return WallHelper.loadPostList((List<Post>) posts.getPaginatedData(), eventId, componentId)
                .flatMap(newPosts -> setLoadedPosts(posts, newPosts));
    }

    private static SingleSource<CarbonObjectDocument<QuestionAndAnswerJsonApi>> requestQaItem(Long sessionId, long eventId, long componentId, Long liveStreamId, EventService eventService) throws Throwable {
        // Same routing order as postQuestion: session, then live stream, then component.
        return (sessionId != null && sessionId > 0) ?
                eventService.getSessionQAItemJsonApi(eventId, componentId, sessionId).singleOrError() :
                (liveStreamId != null && liveStreamId > 0) ?
                        eventService.getLiveStreamQAItemJsonApi(eventId, componentId, liveStreamId).singleOrError() :
                        eventService.getComponentQAItemJsonApi(eventId, componentId).singleOrError();
    }

    private static SingleSource<QuestionAndAnswer[]> toQaItemArray(CarbonObjectDocument document) throws Throwable {
        QuestionAndAnswer qa = QuestionAndAnswer.fromJsonApi((QuestionAndAnswerJsonApi) document.get());
        // A missing Q&A item gives an empty array rather than an error.
        if (qa != null) return Single.just(ListUtils.toArray(new QuestionAndAnswer[]{qa}));
        else return Single.just(new QuestionAndAnswer[0]);
    }

    private static SingleSource<CarbonObjectDocument<QuestionJsonApi>> requestQaQuestion(Long sessionId, long eventId, long componentId, long qaItemId, Long liveStreamId, EventService eventService) throws Throwable {
        return (sessionId != null && sessionId > 0) ?
                eventService.getSessionQaQuestionJsonApi(eventId, componentId, sessionId, qaItemId).singleOrError() :
                (liveStreamId != null && liveStreamId > 0) ?
                        eventService.getLiveStreamQaQuestionJsonApi(eventId, componentId, liveStreamId, qaItemId).singleOrError() :
                        eventService.getComponentQaQuestionJsonApi(eventId, componentId, qaItemId).singleOrError();
    }

    private static SingleSource<Question[]> toQuestionArray(CarbonObjectDocument document) throws Throwable {
        Question question = Question.fromJsonApi((QuestionJsonApi) document.get());
        // A missing question gives an empty array rather than an error.
        if (question != null) return Single.just(ListUtils.toArray(new Question[]{question}));
        else return Single.just(new Question[0]);
    }

    private static SingleSource<CarbonObjectDocument<QrItemJsonApi>> requestQrItem(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getQrItem(eventId, componentId).singleOrError();
    }

    private static SingleSource<QrItem> saveQrItemWithImage(final long eventId, final long componentId, CarbonObjectDocument document) throws Throwable {
        final QrItem qrItem = QrItem.fromJsonApi((QrItemJsonApi) document.get());
        if (qrItem != null) {
            // The QR bitmap is generated from the item's code and stored as a string. If
            // generation returns null, the item is saved without an image.
            Bitmap qr = EventHelper.generateQr(qrItem.getCode());
            if (qr != null) {
                qrItem.setQrImage(EventHelper.bitmapToString(qr));
            }
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(qrItem);
        } else {
            return Single.error(new NullPointerException("Could not fetch QrItem by eventId: " + eventId + " componentId: " + componentId));
        }
    }

    private static SingleSource<CarbonArrayDocument<QuestionJsonApi>> requestQuestionListPage(Long sessionId, long eventId, long componentId, Long liveStreamId, final String query, EventService eventService) throws Throwable {
        // With sessionId 5, event 42 and component 7 the url is
        // v1/events/42/components/7/sessions/5/question_and_answer/questions, with query appended
        // unchanged.
        final String url = ((sessionId != null && sessionId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions", eventId, componentId, "/sessions", sessionId) : (liveStreamId != null && liveStreamId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions", eventId, componentId, "/live_streams", liveStreamId) :
                String.format("v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions", eventId, componentId)) + ((TextUtilsFrame.isNotEmpty(query)) ? query : "");
        return eventService.getQaListJsonApi(url).singleOrError();
    }

    private static SingleSource<PaginationHolder<List<Question>>> toQuestionPage(CarbonArrayDocument carbonArrayDocument, List questions) throws Throwable {
        return Single.just(new PaginationHolder<>(questions, carbonArrayDocument.getMetaJsonApi(), carbonArrayDocument.getLinkJsonApi()));
    }

    private static SingleSource<PaginationHolder<List<Question>>> processQuestionPage(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        return Single.just(Question.fromJsonApi(carbonArrayDocument))
                .flatMap(questions -> toQuestionPage(carbonArrayDocument, questions));
    }

    private static SingleSource<CarbonObjectDocument<IdentifierJsonApi>> requestReferIdentifier(EventService eventService) throws Throwable {
        return eventService.getReferIdentifier().singleOrError();
    }

    private static SingleSource<String> toReferIdentifier(CarbonObjectDocument document) throws Throwable {
        // The identifier document is dereferenced without a null check.
        return Single.just(((IdentifierJsonApi) document.get()).getIdentifier());
    }

    private static SingleSource<CarbonObjectDocument<RegionJsonApi>> requestRegion(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getRegion(eventId, componentId).singleOrError();
    }

    private static SingleSource<Region> saveRegion(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi((RegionJsonApi) document.get()));
    }

    private static SingleSource<CarbonArrayDocument<RegionJsonApi>> requestRegions(final long eventId, EventService eventService) throws Throwable {
        return eventService.getRegions(eventId).singleOrError();
    }

    private static SingleSource<List<Region>> saveRegions(CarbonArrayDocument collection) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi(collection));
    }

    private static SingleSource<CarbonObjectDocument<RoomJsonApi>> requestRoom(final RoomRequest roomRequest, EventService eventService) throws Throwable {
        return eventService.getRoom(roomRequest).singleOrError();
    }

    private static SingleSource<String> toRoomId(CarbonObjectDocument document) throws Throwable {
        // The room document is dereferenced without a null check.
        return Single.just(((RoomJsonApi) document.get()).getRoomId());
    }

    private static SingleSource<CarbonObjectDocument<SessionJsonApi>> requestSession(final long eventId, final long componentId, final long sessionId, EventService eventService) throws Throwable {
        return eventService.getSessionJsonApi(eventId, componentId, sessionId).singleOrError();
    }

    private static SingleSource<Session> toSessionOrError(final long sessionId, CarbonObjectDocument document) throws Throwable {
        // The id given here is used only in the error message.
        Session session = Session.fromJsonApi((SessionJsonApi) document.get());
        if (session != null) {
            return Single.just(session);
        } else {
            return Single.error(new NullPointerException("Could not fetch session by id: " + sessionId));
        }
    }

    private static SingleSource<Session> mergeSessionFromRealm(Session session) throws Throwable {
        // The session is merged with its stored copy; a null result is an error naming the id.
        Session updatedSession = SessionHelper.updateSessionFromRealm(session);
        if (updatedSession != null) {
            return Single.just(updatedSession);
        } else {
            return Single.error(new NullPointerException("Update session from realm is null with id: " + session.getId()));
        }
    }

    private static SingleSource<CarbonArrayDocument<SessionJsonApi>> requestSessionListPage(String url, EventService eventService) throws Throwable {
        return eventService.getSessionListJsonApi(url).singleOrError();
    }

    private static Stream streamSessionTracks(Session session) {
        // getTracks() must not be null for any session passed in.
        return session.getTracks().stream();
    }

    /**
     * Emits the distinct tracks of all given sessions.
     */
    private static void emitDistinctSessionTracks(List<Session> sessions, SingleEmitter emitter) throws Throwable {
        // distinct relies on the tracks' equals, so equal tracks from different sessions appear
        // once.
        List tracks = (List) sessions.stream()
                .flatMap(session -> streamSessionTracks(session))
                .distinct()
                .collect(Collectors.toList());
        emitter.onSuccess(new ArrayList<>(tracks));
    }

    /**
     * Returns the last stored session timestamp of the component, or 0 when there is none.
     */
    private static Long readSessionTimestamp(final long eventId, final long componentId) throws Exception {
        // Looks up the board stored under the "session" key for the event and component.
        UserBoard timestampForComponent = EventHelper.getTimestampForComponent("session", eventId, componentId);
        return timestampForComponent != null ? timestampForComponent.getTimestamp() : 0L;
    }

    private SingleSource<List<Session>> fetchSessionsSince(final long eventId, final long componentId, Long lastUpdated) throws Throwable {
        // The stored timestamp is unboxed here, so it must not be null.
        return fetchAndPrepareSessions(eventId, componentId, lastUpdated.longValue());
    }

    private SingleSource<List<Session>> logSessionsDifferenceError(Throwable e) throws Throwable {
        // Any error in the difference fetch is logged and reported as an empty list.
        Logger.e(TAG, "getSessionsDifference: ", e);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource<CarbonObjectDocument<SocialAccountJsonApi>> requestSocialAccount(final long eventId, final long componentId, final long socialAccountId, EventService eventService) throws Throwable {
        return eventService.getSocialAccount(eventId, componentId, socialAccountId).singleOrError();
    }

    private static SingleSource<SocialAccount> saveSocialAccount(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SocialAccount.fromJsonApi((SocialAccountJsonApi) document.get()));
    }

    private static SingleSource<CarbonArrayDocument<SocialAccountJsonApi>> requestSocialAccounts(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getSocialAccounts(eventId, componentId).singleOrError();
    }

    private static SingleSource<List<SocialAccount>> saveSocialAccounts(CarbonArrayDocument collection) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SocialAccount.fromJsonApi(collection));
    }

    private static SingleSource<CarbonObjectDocument<StreamInfoJsonApi>> requestStreamInfo(final long eventId, final String authZoomKey, final long streamId, EventService eventService) throws Throwable {
        return eventService.getStreamInfoJsonApi(eventId, authZoomKey, streamId).singleOrError();
    }

    private static SingleSource<StreamInfoJsonApi> toStreamInfoOrError(CarbonObjectDocument document) throws Throwable {
        // A missing payload is turned into a NullPointerException error.
        StreamInfoJsonApi streamInfo = (StreamInfoJsonApi) document.get();
        if (streamInfo == null) {
            return Single.error(new NullPointerException("streamInfoJsonApi is null"));
        } else {
            return Single.just(streamInfo);
        }
    }

    private static SingleSource<CarbonObjectDocument<StreamSseTokenJsonApi>> requestStreamSseToken(final long eventId, final String apiKey, final long streamId, EventService eventService) throws Throwable {
        return eventService.getStreamSseTokenJsonApi(eventId, apiKey, streamId).singleOrError();
    }

    private static SingleSource<StreamSseTokenJsonApi> toStreamSseTokenOrError(CarbonObjectDocument document) throws Throwable {
        StreamSseTokenJsonApi streamSseToken = (StreamSseTokenJsonApi) document.get();
        if (streamSseToken == null) {
            return Single.error(new NullPointerException("streamSseTokenJsonApi is null"));
        } else {
            return Single.just(streamSseToken);
        }
    }

    private static SingleSource<CarbonArrayDocument<ItemJsonApi>> requestUnknownItemList(String url, EventService eventService) throws Throwable {
        return eventService.getUnknownItemListJsonApi(url).singleOrError();
    }

    private static SingleSource<CarbonArrayDocument<SessionJsonApi>> requestUnknownSessionList(String url, EventService eventService) throws Throwable {
        return eventService.getUnknownSessionListJsonApi(url).singleOrError();
    }

    private static SingleSource<CarbonObjectDocument<VideoRoomJsonApi>> requestVideoRoom(long eventId, long componentId, long videoRoomId, EventService eventService) throws Throwable {
        return eventService.getVideoRoom(eventId, componentId, videoRoomId).singleOrError();
    }

    private static SingleSource<VideoRoomResponse> toVideoRoomResponse(CarbonObjectDocument document) throws Throwable {
        // The video room is wrapped even when the mapping yields null.
        return Single.just(new VideoRoomResponse(VideoRoom.fromJsonApi((VideoRoomJsonApi) document.get())));
    }

    private static SingleSource<CarbonArrayDocument<VideoRoomJsonApi>> requestVideoRoomList(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getVideoRoomList(eventId, componentId).singleOrError();
    }

    private static SingleSource<ArrayList<VideoRoom>> toVideoRoomList(CarbonArrayDocument collection) throws Throwable {
        return Single.just(new ArrayList<>(VideoRoom.fromJsonApi(collection)));
    }

    private static String buildWaitingQaListUrl(Long sessionId, long eventId, long componentId, Long liveStreamId) throws Exception {
        // Same paths as requestQuestionListPage with /waiting appended.
        return (sessionId != null && sessionId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting", eventId, componentId, "/sessions", sessionId) : (liveStreamId != null && liveStreamId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting", eventId, componentId, "/live_streams", liveStreamId) :
                String.format("v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions/waiting", eventId, componentId);
    }

    private SingleSource<List<QuestionJsonApi>> loadAllWaitingQuestions(String nextPageLink) throws Throwable {
        // The whole waiting list is loaded through the recursive pager, starting at this url.
        return MoshiHelper.getInstance().getResourceListRecursion(nextPageLink, getQaListJsonApiAsyncGetter());
    }

    private static SingleSource<List<Question>> toQuestionList(List jsonApiList) throws Throwable {
        return Single.just(Question.fromJsonApi(jsonApiList));
    }

    private static SingleSource<CarbonArrayDocument<PostJsonApi>> requestWallPostListPage(final long eventId, final long componentId, String params, EventService eventService) throws Throwable {
        // params is appended unchanged: for event 42 and component 7, "?page=2" gives
        // v1/events/42/components/7/posts?page=2.
        String url = String.format("v1/events/%1$s/components/%2$s/posts", eventId, componentId) + (TextUtilsFrame.isNotEmpty(params) ? params : "");
        return eventService.getPostListJsonApi(url).singleOrError();
    }

    private static SingleSource<CarbonObjectDocument<WebItemJsonApi>> requestWebItem(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getWebItem(eventId, componentId).singleOrError();
    }

    private static SingleSource<WebItem> saveWebItem(CarbonObjectDocument webItemJsonApiCarbonObjectDocument) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(WebItem.fromJsonApi((WebItemJsonApi) webItemJsonApiCarbonObjectDocument.get()));
    }

    private static String eventListUrl() throws Exception {
        return "v1/events";
    }

    private SingleSource<List<MidiEventJsonApi>> loadAllEventPages(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getEventListJsonApiPageAsyncGetter());
    }

    private static String itemListUrl(final long eventId, final long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/items", eventId, componentId);
    }

    private static SingleSource<String> addItemTimestampDifference(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource<List<ItemJsonApi>> loadAllItemPages(final long eventId, final long componentId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getItemListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    /**
     * Picks the url for the contents of a lobby block from the block type.
     */
    private static void emitLobbyBlockContentUrl(String blockType, final long eventId, final long componentId, final long blockId, SingleEmitter emitter) throws Throwable {
        String urlFormat;
        // The url depends on the block type: item-like types use /items, agenda /sessions,
        // live_stream /live_streams, happening_now /happening_now_sessions.
        switch (blockType) {
            case "item_list":
            case "speaker":
            case "sponsor":
            case "custom_list":
            case "exhibitor":
                urlFormat = "v1/events/%1$s/components/%2$s/blocks/%3$s/items";
                break;
            case "agenda":
                urlFormat = "v1/events/%1$s/components/%2$s/blocks/%3$s/sessions";
                break;
            case "live_stream":
                urlFormat = "v1/events/%1$s/components/%2$s/blocks/%3$s/live_streams";
                break;
            case "happening_now":
                urlFormat = "v1/events/%1$s/components/%2$s/blocks/%3$s/happening_now_sessions";
                break;
            default:
                urlFormat = "";
                break;
        }
        if (TextUtilsFrame.isNotEmpty(urlFormat)) {
            emitter.onSuccess(String.format(urlFormat, eventId, componentId, blockId));
            return;
        }
        // Unknown types fail with RuntimeException. fetchAndPrepareLobbyBlockContents returns
        // early for them, so only direct callers reach this error.
        emitter.onError(new RuntimeException("Couldn't decide url to get block contents of block with id " + blockId));
    }

    private static SingleSource<String> addLobbyBlockContentTimestampDifference(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource<List<LobbyBlockContentJsonApi>> loadAllLobbyBlockContentPages(final long eventId, final long componentId, final long blockId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getLobbyBlockContentListJsonApiPageAsyncGetter(eventId, componentId, blockId), true);
    }

    private static String lobbyBlockListUrl(final long eventId, final long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/blocks", eventId, componentId);
    }

    private static SingleSource<String> addLobbyBlockTimestampDifference(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource<List<LobbyBlockJsonApi>> loadAllLobbyBlockPages(final long eventId, final long componentId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getLobbyBlockListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    private static String myEventListUrl() throws Exception {
        return "v1/events/attended";
    }

    private SingleSource<List<MidiEventJsonApi>> loadAllMyEventPages(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getMyEventListJsonApiPageAsyncGetter());
    }

    private static String sessionListUrl(final long eventId, final long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/sessions", eventId, componentId);
    }

    private static SingleSource<String> addSessionTimestampDifference(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource<List<SessionJsonApi>> loadAllSessionPages(final long eventId, final long componentId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getSessionListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    private static GroupIdsRealtime returnGroupIdsRealtime(GroupIdsRealtime groupIdsRealtime) throws Exception {
        return groupIdsRealtime;
    }

  /**
   * Pairs an update with its eligibility decision, so continueGroupIdsUpdate can act on both
   * together.
   */
  private static class GroupIdsRealtimeHolder {
    private final boolean isEligible;
    private final GroupIdsRealtime groupIdsRealtime;

    public GroupIdsRealtimeHolder(boolean isEligible, GroupIdsRealtime groupIdsRealtime) {
      this.isEligible = isEligible;
      this.groupIdsRealtime = groupIdsRealtime;
    }
  }

  // eligible when the update has no group ids or shares one with my attendee of the event
  private static SingleSource<GroupIdsRealtimeHolder> checkGroupIdsEligibility(GroupIdsRealtime groupIdsRealtime,
      GroupIdsRealtime current) throws Throwable {
    // No group ids on the update means it applies to everyone.
    Collection groupIds = current.getGroupIds();
    if (ListUtils.isListEmpty(groupIds)) {
      return Single.just(new GroupIdsRealtimeHolder(true, groupIdsRealtime));
    }
    // The user's attendee is looked up by the event id of the update. Without one, a grouped
    // update is not eligible.
    Attendee myEventAttendee = AttendeeHelper.getMyEventAttendee(current.getEventId());
    if (myEventAttendee != null) {
      List myGroupIds = myEventAttendee.getGroupIds();
      // Any shared group id makes the update eligible; an attendee with no groups is never
      // eligible for a grouped update.
      if (ListUtils.isListNotEmpty(myGroupIds) && groupIds.stream().anyMatch(myGroupIds::contains)) {
        return Single.just(new GroupIdsRealtimeHolder(true, groupIdsRealtime));
      }
    }
    return Single.just(new GroupIdsRealtimeHolder(false, groupIdsRealtime));
  }

  private CompletableSource continueGroupIdsUpdate(GroupIdRealtimeUpdateType componentType,
      OnAsyncGetter onUpdateComponent,
      GroupIdsRealtimeHolder pair) throws Throwable {
    // Ineligible updates are marked not to notify and deleted locally in a transaction.
    if (!pair.isEligible) {
      pair.groupIdsRealtime.setNotifyUser(false);
      return RealmInteractorImpl.continueWithRealmTransaction(getHandleGroupIdsRealTimeAsyncSetter(pair.groupIdsRealtime, componentType));
    }
    // Eligible updates run the optional callback, for banners a refetch by id, or simply complete.
    if (onUpdateComponent != null) {
      return (CompletableSource) onUpdateComponent.onGet();
    }
    return Completable.complete();
  }

  private static SingleSource<List<Item>> toUpdatedItemList(List items) throws Throwable {
    return Single.just(ListItemHelper.updateItemListFromRealm(items));
  }

  private static SingleSource<List<Item>> notifyItemListUpdated(long eventId, List items) throws Throwable {
    // Posts only for a non-empty list and a positive event id.
    if (ListUtils.isListNotEmpty(items) && eventId > 0) {
      postBusEvent(new UpdateItemListEvent(eventId));
    }
    return Single.just(items);
  }

  private static List<LobbyBlockContent> toLobbyBlockContents(List list) throws Exception {
    return LobbyBlockContent.fromJsonApi(list);
  }

  private static void collectBlockSessions(List list, SingleEmitter emitter) throws Throwable {
    List<Session> sessions = new ArrayList<>();
    LobbyBlockContentJsonApi jsonApi;
    Session session;
    for (Object jsonApiObj : list) {
      jsonApi = (LobbyBlockContentJsonApi) jsonApiObj;
      // Sessions that fail to map are skipped.
      session = Session.fromJsonApi(jsonApi.getBlockSessionRelation());
      if (session != null) {
        sessions.add(session);
      }
    }
    emitter.onSuccess(sessions);
  }

  private static SingleSource<List<Session>> toUpdatedSessionList(List<Session> ss) throws Throwable {
    return Single.just(SessionHelper.updateSessionListFromRealm(ss));
  }

  private static SingleSource<List<Session>> markSessionsUpdated(boolean markUpdates, List<Session> list) throws Throwable {
    // Only difference fetches, with a positive maxDate, mark the sessions as updated.
    if (markUpdates) {
      for (Session session : list) {
        session.setUpdated(true);
      }
    }
    return Single.just(list);
  }

  private static SingleSource<List<Session>> toUpdatedSessions(List<Session> list) throws Throwable {
    return Single.just(SessionHelper.updateSessionListFromRealm(list));
  }

  private static SingleSource<List<Session>> notifySessionListUpdated(long eventId, List<Session> sessionList) throws Throwable {
    // Posts only for a non-empty list and a positive event id.
    if (ListUtils.isListNotEmpty(sessionList) && eventId > 0) {
      postBusEvent(new UpdateSessionListEvent(eventId));
    }
    return Single.just(sessionList);
  }

  private CompletableSource handleSessionRemindersFor(long eventId, Realm realm) throws Throwable {
    // The event id is boxed so that it reaches the realm overload as a filter rather than as "all
    // sessions".
    return handleSessionReminders(realm, Long.valueOf(eventId));
  }

  private static Boolean returnTrue(Object[] o) throws Throwable {
    return true;
  }

  private static SingleSource<Long> countCommunityQuery(RealmQuery query) throws Throwable {
    return Single.just(query.count());
  }

  private static Boolean isCommunityCountPositive(Long count) throws Throwable {
    return count > 0;
  }

  private static SingleSource<Long> countCurrentAndUpcomingQuery(RealmQuery query) throws Throwable {
    return Single.just(query.count());
  }

  private static Boolean isCurrentAndUpcomingCountPositive(Long count) throws Throwable {
    return count > 0;
  }

  private static SingleSource<Long> countPastEventQuery(RealmQuery query) throws Throwable {
    return Single.just(query.count());
  }

  private static Boolean isPastEventCountPositive(Long count) throws Throwable {
    return count > 0;
  }

  private static SingleSource<CarbonObjectDocument<AttendeeJsonApi>> joinWithPassphrase(String passPhrase, Event e, EventService service) throws Throwable {
    // The passphrase is the only field set on the join request.
    JoinEventRequest body = new JoinEventRequest();
    body.setPassphrase(passPhrase);
    return service.joinEvent(e.getId(), body).singleOrError();
  }

  private SingleSource<Profile> handleJoinResponse(CarbonObjectDocument response) throws Throwable {
    // A response error becomes OnPurposeException. With an attendee and a profile, the attendee is
    // saved and its profile emitted; otherwise the profile is reloaded through sessionManager.
    if (response.getError() != null) {
      return Single.error(new OnPurposeException(response.getRetCode(), response.getRetTitle(), response.getRetMessage()));
    }
    AttendeeJsonApi attendeeJsonApi = (AttendeeJsonApi) response.get();
    if (attendeeJsonApi == null) {
      return Single.error(new NullPointerException("attendeeJsonApi is null"));
    }
    Attendee ac = Attendee.fromJsonApi(attendeeJsonApi);
    if (ac != null) {
      Profile p = ac.getProfile();
      if (p != null) {
        RealmInteractorImpl.copyToRealmOrUpdateSync(ac);
        return Single.just(p);
      } else {
        return sessionManager.getProfileAsync();
      }
    } else {
      return sessionManager.getProfileAsync();
    }
  }

  private SingleSource<Profile> addMyEventsAndPassProfile(Event event, Profile profile) throws Throwable {
    // Adds the joined event to the stored my-events list synchronously before the profile is
    // passed on.
    addMyEvents(event);
    return Single.just(profile);
  }

  private SingleSource<Profile> saveProfileAndContinue(Profile profile) throws Throwable {
    // The profile is set on the session first and then saved to Realm; the same profile is
    // emitted.
    return sessionManager.setProfileAsync(profile).flatMapCompletable(ss -> realmInteractor.saveProfileAsync(profile)).andThen(Single.just(profile));
  }

  private SingleSource<Event> loadEventCompletelyWithComponents(OnAsyncSetter<EventProgress> onAsyncSetter,
      long eventId,
      boolean addToMyEvents,
      List<Component> componentList) throws Throwable {
    // An empty component list fails the load before the event detail is requested.
    if (ListUtils.isListEmpty(componentList)) {
      return Single.error(new NullPointerException("Component list is empty"));
    }
    if (onAsyncSetter != null) {
      // Progress (100, 2) and (100, 3) are fixed milestone steps reported before the per-component
      // progress starts.
      onAsyncSetter.onObjectResult(new EventProgress(100, 2));
    }
    return (Single<Event>) getEventDetail(eventId)
        .flatMap(event -> {
          // Banners are only fetched for the "banners" home layout; getHomeLayout() must not be
          // null.
          if (event.getHomeLayout().equals("banners")) {
            return getBanners(event.getId()).flatMap(ss -> Single.just(event));
          } else {
            return Single.just(event);
          }
        })
        .flatMap(event -> getRegions(event.getId()).flatMap(ss -> Single.just(event)))
        .flatMap(event -> {

          if (onAsyncSetter != null) {
            onAsyncSetter.onObjectResult(new EventProgress(100, 3));
          }//end if

          if (addToMyEvents) {
            addMyEvents(event);
          }//end if

          // Sorting puts type 3 components first, then the rest by id. Since zip subscribes in
          // list order, this is the order in which the loads start.
          sortComponentListForFetchingOrder(componentList);

          //async
          List<Single<Integer>> loadComponentTasks = new ArrayList<>();
          int total = 0;
          for (int i = 0, size = componentList.size(); i < size; i++) {
            Component component = componentList.get(i);
            // components of type 2, 6 and 8 weigh double in the progress
            int weight = (component.getTypeId() == 2
                || component.getTypeId() == 6
                || component.getTypeId() == 8) ? 2 : 1;
            // For components of types 2, 6, 3 and 9 the total is 2 + 2 + 1 + 1 = 6.
            total += weight;
            final int fWeight = weight;
            // Each component loads on its own new thread. A failure is logged and replaced by the
            // component, so one broken component does not fail the load; the weight is then
            // emitted for progress.
            loadComponentTasks.add(executeFetchingComponent(event, component)
                .subscribeOn(Schedulers.newThread())
                .onErrorResumeNext(e -> {
                  Logger.e(TAG, "apply: component id: " + component.getId(), e);
                  return Single.just(component);
                })
                .map(c -> fWeight));
          }//end for

          if (onAsyncSetter != null && ListUtils.isListNotEmpty(loadComponentTasks)) {
            // progress counts down the remaining weight: with a total of 6, after a type 2
            // component finishes it is 4, and the callback reports 2 of 6.
            final int[] progress = {total};
            final int ftotal = total;
            for (int i = 0, size = loadComponentTasks.size(); i < size; i++) {
              loadComponentTasks.set(i, loadComponentTasks.get(i)
                  .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer increment) {
                      Logger.d(TAG, "accept() called with increment = [" + increment + "]");
                      synchronized (progress) {
                        //multithread sync
                        progress[0] -= increment;
                        onAsyncSetter.onObjectResult(new EventProgress(event, ftotal, ftotal - progress[0]));
                      }//end sync
                    }//end accept
                  })
              );
            }//end for
          }//end if

          // zip waits for every component to finish; the combined value is discarded.
          return Single.zip(loadComponentTasks, os -> (Object) os[0])
              .flatMap(ca -> {
                return Single.<Event>create(emitter -> {
                  try (Realm realm = Realm.getDefaultInstance()) {
                    // The result is emitted after the transaction, so what runs downstream doesn't
                    // wait for locks while holding Realm's write lock.
                    final Event[] loaded = new Event[1];
                    realm.executeTransaction(ss -> {
                      Event realmEvent = RealmInteractorImpl.getRealmObjectById(ss, Event.class, event.getId());
                      if (realmEvent != null) {
                        realmEvent.setSuccessfullyLoaded(true);
                        // save to myEvents if the event is not in that list
                        RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(ss, RealmMyEvents.class);
                        if (realmMyEvents != null) {
                          List<Event> events = realmMyEvents.getEvents();
                          // A non-empty my-events list gains the event when it is missing; an
                          // empty or missing list is left alone.
                          if (ListUtils.isListNotEmpty(events) && !events.contains(realmEvent)) {
                            events.add(realmEvent);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(realmMyEvents);
                          }//end if
                        }//end if

                        // The event is copied inside the transaction, so the copy can be emitted
                        // after the Realm closes.
                        loaded[0] = RealmInteractorImpl.copyObjectProperties(ss, realmEvent);
                      }//end if
                    });//end realm myEvents update
                    if (loaded[0] != null) {
                      emitter.onSuccess(loaded[0]);
                    } else {
                      // No stored event after loading fails the chain.
                      emitter.onError(new NullPointerException("Event is null"));
                    }
                  }//end realm
                });
              });
        })
        .flatMap(event -> {
          // isFirst is true, so every watched node is marked as read as of now before the
          // listeners start.
          return addEventDependentChangeListenersAsync(event.getId(), true).map(r -> event);
        })
        .flatMap(event -> {
          // handle session reminders with delay
          return Completable.timer(500L,
                  TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
              .andThen(RealmInteractorImpl.getRealmInstanceAsync())
              .flatMapCompletable(realm -> handleSessionReminders(realm, (Long) null))
              .andThen(Single.just(event));
        })
        ;
  }

  private SingleSource<RealmResults<Component>> findSessionComponents(long eventId, Realm realm) throws Throwable {
    // Visible components of typeId 2 only; hidden session components are not reloaded.
    RealmQuery<Component> query = getComponentsQuery(realm, eventId, false);
    query.equalTo("typeId", Integer.valueOf(2));
    RealmResults<Component> components = query.findAll();
    return Single.just(components);
  }

  private SingleSource<List<Completable>> loadSessionsForComponents(long eventId, RealmResults<Component> components) throws Throwable {
    // One Completable per session component; the caller merges them, so they load concurrently.
    List<Completable> loadSessionTasks = new ArrayList<>();
    for (Component component : components) {
      loadSessionTasks.add(loadSessionComponentCompletely(eventId, component.getId())
          .ignoreElement());
    }
    return Single.just(loadSessionTasks);
  }

  private SingleSource<List<LobbyBlock>> fetchLobbyBlockContents(long eventId, long componentId,
      List blocks) throws Throwable {
    // Block contents are fetched first, then the block list is emitted unchanged.
    return fetchBlockContents(eventId, componentId, blocks)
        .andThen(Single.just(blocks));
  }

  private static SingleSource<CarbonBaseDocumentResponse> callPreCheckAccessCodeDialog(EventService service) throws Throwable {
    return service.preCheckAccessCodeDialog().singleOrError();
  }

  private static SingleSource<CarbonBaseDocumentResponse> callPreCheckEventCodeDialog(long eventId, EventService service) throws Throwable {
    return service.preCheckEventCodeDialog(eventId).singleOrError();
  }

  private static void queryComponentsOfEvent(long eventId, SingleEmitter emitter) throws Throwable {
    Realm realm;
    // The components are copied before the Realm closes. No stored components gives an empty list,
    // which removeComponentsOf treats as nothing to do.
    try (Realm realm1 = Realm.getDefaultInstance()) {
      realm = realm1;
      RealmResults<Component> components = realm.where(Component.class)
          .equalTo("eventId", Long.valueOf(eventId))
          .findAll();
      if (ListUtils.isListNotEmpty(components)) {
        List<Component> componentList = RealmInteractorImpl.copyArrayListProperties(realm, components);
        if (ListUtils.isListNotEmpty(componentList)) {
          emitter.onSuccess(componentList);
          return;
        } //end if
      }//end if
    }//end realm
    emitter.onSuccess(new ArrayList<Component>());
  }//end queryComponentsOfEvent()

  private CompletableSource removeComponentsOf(OnAsyncSetter<EventProgress> onAsyncSetter, List<Component> componentList) throws Throwable {
    if (ListUtils.isListNotEmpty(componentList)) {
      List<Single<Integer>> deleteTasks = new ArrayList<>();
      int index = 0;
      for (Component component : componentList) {
        // The 1-based index is the progress value emitted when that component's removal completes.
        index++; // 1-based index
        final int finalIndex = index;
        deleteTasks.add(
            removeComponentWithItsMembers(component.getId())
                .onErrorResumeNext(e -> {
                  Logger.e(TAG, "removeEventCompletely removeComponentWithItsMembers apply: ", e);
                  if (e instanceof NoSuchElementException) {
                    return Completable.complete();
                  } else {
                    return Completable.error(e);
                  }//end else
                })
                .toSingleDefault(finalIndex)
        );
      }//end for

      if (ListUtils.isListNotEmpty(deleteTasks)) {
        final int total = deleteTasks.size();
        // concat runs the removals one at a time, so the progress reaches the total only after the
        // last one.
        return Single.concat(deleteTasks)
            .doOnNext(prog -> {
              Logger.d(TAG, "removeEventCompletely accept() called with: index = ["
                  + prog + "] total = [" + total + "]");
              if (onAsyncSetter != null) {
                onAsyncSetter.onObjectResult(new EventProgress(total, prog));
              }//end if
            })
            .lastOrError()
            .ignoreElement();
      }//end if
    }//end if
    return Completable.complete();
  }//end removeComponentsOf

  private CompletableSource handleRemoveEventError(Throwable e) throws Throwable {
    Logger.e(TAG, "removeEventCompletely apply: ", e);
    // Only NoSuchElementException is treated as nothing to remove; other errors fail the removal
    // before the later steps run.
    if (e instanceof NoSuchElementException) {
      return Completable.complete();
    } else {
      return Completable.error(e);
    }//end if
  }//end handleRemoveEventError()

  private static SingleSource<PaginationHolder<List<Event>>> toPaginationHolderSingle(CarbonArrayDocument response) throws Throwable {
    // Events from the search response, wrapped with the response's meta and links.
    return Single.just(Event.fromJsonApi(response))
        .flatMap(events -> Single.just(new PaginationHolder<>(events,
                response.getMetaJsonApi(),
                response.getLinkJsonApi())
        ));
  }

  private static SingleSource<CarbonArrayDocument<EventJsonApi>> callSearch(String url, String query, String searchType, EventService service) throws Throwable {
    return service.search(url, query, searchType)
        .singleOrError();
  }

  private static SingleSource<CarbonArrayDocument<EventJsonApi>> callSearchWithAccessCode(String accessCode, EventService service) throws Throwable {
    return service.searchWithAccessCode(accessCode)
        .singleOrError();
  }

  private static SingleSource<Event> toAccessCodeEvent(CarbonArrayDocument response) throws Throwable {
    // Only the first event of the result is used; no result fails with the generic error string.
    List<Event> eventList = Event.fromJsonApi(response);
    if (ListUtils.isListNotEmpty(eventList)) {
      Event event = eventList.get(0);
      if (event != null) {
        return Single.just(event);
      }//end if
    }//end if
    return Single.error(new NullPointerException(ResourceHelper.getStringById(R.string.error_generic)));
  }

  private void fillAppReview(boolean appReview, long eventId, String feedback, String triggerType, long submitTime, SingleEmitter emitter) throws Throwable {
    Review review = new Review(appReview);
    // eventId -1 leaves the event unset. A missing profile throws on the next line, which fails
    // the Single.
    if (eventId != -1) {
      review.setEventId(eventId);
    }//end if
    review.setUserId(getProfile().getUserId());
    review.setFeedback(feedback);
    review.setTriggerType(triggerType);
    review.setSubmitTime(submitTime);

    emitter.onSuccess(review);
  }//end fillAppReview()

  private static SingleSource<CarbonBaseDocumentResponse> sendAppReviewCall(Review review, EventService service) throws Throwable {
    // The app id is sent alongside the review request.
    return service.sendAppReview(new ReviewRequest(review), CarbonAppInfoHelper.getAppId())
        .singleOrError();
  }

    private SingleSource<CarbonBaseDocumentResponse> sendReviewRequest(Review review) throws Throwable {

        return eventServiceSingle.flatMap(
                eventService -> sendAppReviewCall(review, eventService));
    }

    private CompletableSource trackAppRating(long eventId,
            boolean positiveResponse,
            String feedback,
            CarbonBaseDocumentResponse response) throws Throwable {

        // The rating is tracked only after the request succeeded; the response is not inspected.
        telemetry.trackAppRate(eventId, positiveResponse, feedback);
        return Completable.complete();
    }

    private static SingleSource<CarbonObjectDocument<WatcherJsonApi>> postStreamWatcher(long eventId,
            String status,
            long liveStreamId,
            EventService eventService) throws Throwable {

        // The status and the live stream id are the body of the watcher request.
        return eventService.sendStreamWatcher(eventId, new WatcherRequest(status, liveStreamId))
                .singleOrError();
    }

    private static SingleSource<WatcherResponse> toWatcherResponse(CarbonObjectDocument document)
            throws Throwable {

        WatcherJsonApi watcherJsonApi = (WatcherJsonApi) document.get();
        // The viewer count and the enabled flag are unboxed, so a null value fails the chain,
        // which sendStreamWatcher turns into an empty WatcherResponse.
        return Single.just(new WatcherResponse(watcherJsonApi.getViewerCount().longValue(),
                watcherJsonApi.getViewerCountEnabled().booleanValue()));
    }

    private SingleSource<WatcherResponse> fallBackToEmptyWatcherResponse(Throwable throwable) throws Throwable {

        Logger.e(TAG, "sendStreamWatcher: ", throwable);
        // Any failure gives an empty WatcherResponse instead of an error.
        return Single.just(new WatcherResponse());
    }

    // components of type 3 come first, the rest are ordered by id
    private static int compareForFetchingOrder(Component component,
            Component otherComponent) {

        boolean isFirst = 3 == component.getTypeId();
        boolean isOtherFirst = 3 == otherComponent.getTypeId();

        if (isFirst && !isOtherFirst) {

            return -1;
        }

        if (isOtherFirst && !isFirst) {

            return 1;
        }

        // Example: types 3 (id 9), 2 (id 4) and 6 (id 5) sort as 9, 4, 5.
        return Long.compare(component.getId(), otherComponent.getId());
    }

    private static SingleSource<CarbonObjectDocument<PollJsonApi>> postPollAnswer(Long sessionId,
            Long answerId,
            long eventId,
            long componentId,
            Long pollId,
            Long liveStreamId,
            EventService eventService) throws Throwable {

        // Same routing order as postQuestion; answerId is the body of the vote request.
        if (sessionId != null && sessionId > 0L) {

            return eventService.voteSessionPoll(new VotePollRequest(answerId), eventId, componentId,
                    sessionId, pollId).singleOrError();
        }

        if (liveStreamId != null && liveStreamId > 0L) {

            return eventService.voteLiveStreamPoll(new VotePollRequest(answerId), eventId,
                    componentId, liveStreamId, pollId).singleOrError();
        }

        return eventService.voteComponentPoll(new VotePollRequest(answerId), eventId, componentId,
                pollId).singleOrError();
    }

    private static SingleSource<PollResponse> toPollResponse(CarbonObjectDocument document)
            throws Throwable {

        return Single.just(new PollResponse(Poll.fromJsonApi((PollJsonApi) document.get())));
    }

    private void clearEventSubscriptions(long eventId,
            CompletableEmitter emitter) throws Throwable {

        // Removes the event-dependent references registered for this event in RealTimeManager,
        // disposes the event composite and sets it to null, then forgets the event id so that
        // listeners can be added again.
        RealTimeManager.removeChildEventDependentReferences(eventId);
        clearDisposableEventDependent();
        clearEventId(eventId);
        emitter.onComplete();
    }

    private Completable refreshSessionComponent(long eventId,
            long componentId) {

        // Deletes the component's sessions in one transaction, then fetches exchanges and sessions
        // again.
        return RealmInteractorImpl.continueWithRealmTransaction(
                        getRefreshSessionComponentAsyncSetter(componentId))
                .andThen(loadSessionComponentCompletely(eventId, componentId).ignoreElement());
    }

    private Completable loadEventSessionsCompletely(long eventId) {

        // Reloads every visible session component of the event concurrently through merge.
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> findSessionComponents(eventId, realm))
                .flatMap(sessions -> loadSessionsForComponents(eventId, sessions))
                .flatMapCompletable(Completable::merge);
    }

    private Single<List<Session>> loadSessionComponentCompletely(long eventId,
            long componentId) {

        // Exchange errors are swallowed, so sessions load even without them.
        return getAttendeeSpecificSessionExchangeList(eventId, componentId).andThen(
                getSessions(eventId, componentId));
    }

    private Single<List<LobbyBlock>> loadLobbyComponentCompletely(long eventId,
            long componentId) {

        // Blocks are fetched and saved first, then the contents of each block that has any.
        return getLobbyBlocks(eventId, componentId).flatMap(
                lobbyBlocks -> fetchLobbyBlockContents(eventId, componentId,
                        lobbyBlocks));
    }

    private static void postBusEvent(Object object) {

        // Posts on the shared static bus whether or not this instance registered on it.
        EVENT_BUS_MANAGER.post(object);
    }

    private Completable refreshItemComponent(long eventId,
            long componentId) {

        return RealmInteractorImpl.continueWithRealmTransaction(
                        getRefreshItemComponentAsyncSetter(componentId))
                .andThen(loadItemComponentCompletely(eventId, componentId).ignoreElement());
    }

    private Single<List<Item>> loadItemComponentCompletely(long eventId,
            long componentId) {

        // Exchange errors are swallowed, so items load even without them.
        return getAttendeeSpecificItemExchangeList(eventId, componentId).andThen(
                getItems(eventId, componentId));
    }

    private Completable refreshEventSessions(long eventId) {

        // Deletes the sessions of the event's visible session components, then reloads all of
        // those components.
        return RealmInteractorImpl.continueWithRealmTransaction(
                getRefreshEventSessionsAsyncSetter(eventId)).andThen(
                loadEventSessionsCompletely(eventId));
    }

    public static synchronized Completable removeComponentWithItsMembersGlobal(long componentId) {

        // Uses the interactor held by HomeActivity's controller component, not necessarily this
        // instance.
        return HomeActivity.getHomeControllerComponent().eventInteractor()
                .removeComponentWithItsMembers(componentId);
    }

    public static synchronized Completable removeEventCompletelyGlobal(long eventId) {

        return HomeActivity.getHomeControllerComponent().eventInteractor()
                .removeEventCompletely(eventId);
    }

    private synchronized <T> void removeEventId(long eventId,
            Class<T> tClass) {

        // Creates an empty set when the class has none, so after this call the map always holds an
        // entry for tClass.
        Set<Long> eventIdSet = watchingEventIds.get(tClass);

        if (eventIdSet == null) {

            eventIdSet = new HashSet<>();
        } else {

            eventIdSet.remove(eventId);
        }

        watchingEventIds.put(tClass, eventIdSet);
    }

    private Single<CarbonArrayDocument<EventJsonApi>> searchJsonApi(String url,
            String query,
            String searchType) {

        return eventServiceSingle.flatMap(
                eventService -> callSearch(url, query, searchType, eventService));
    }

    private synchronized void setReadAtFirst(long eventId) {

        // Stores now + 1 as the board of every node that the listeners, group checks and hard
        // refresh checks read, so only entries written afterwards are processed. Without a profile
        // nothing is stored.
        Logger.d(TAG, "setReadAtFirst() called with: eventId = [" + eventId + "]");

        Profile profile = getProfile();

        if (profile != null) {

            long userId = profile.getUserId();
            long readAt = ChatHelper.getNowForChat() + 1L;

            DatabaseReference eventReference = getDatabaseReferenceEventDependentEventId(eventId);
            // Board keys for the unversioned node family. A listener node that is added needs a
            // matching entry here, or it keeps its older board.
            String[] eventKeys = { "session_rating", "session_detail", "track", "region",
                    "component", "attendee", "social_account", "web_item", "map", "announcement",
                    "live_stream" };

            for (String key : eventKeys) {

                RealTimeManager.setUserBoardToLocal(eventReference.child(key), readAt, userId);
            }

            DatabaseReference eventReferenceV4 = getDatabaseReferenceEventDependentEventId(eventId,
                    "v4");
            String[] eventKeysV4 = { "post", "post_comment", "comment", "post_like",
                    "session_join" };

            for (String key : eventKeysV4) {

                RealTimeManager.setUserBoardToLocal(eventReferenceV4.child(key), readAt, userId);
            }

            DatabaseReference eventReferenceV5 = getDatabaseReferenceEventDependentEventId(eventId,
                    "v5");
            String[] eventKeysV5 = { "block", "block_content" };

            for (String key : eventKeysV5) {

                RealTimeManager.setUserBoardToLocal(eventReferenceV5.child(key), readAt, userId);
            }

            DatabaseReference eventReferenceV6 = getDatabaseReferenceEventDependentEventId(eventId,
                    "v6");
            // v6 item-level keys, matching the session, item, banner, track and category
            // listeners.
            String[] eventKeysV6 = { "track", "category", "session", "item", "banner" };

            for (String key : eventKeysV6) {

                RealTimeManager.setUserBoardToLocal(eventReferenceV6.child(key), readAt, userId);
            }

            DatabaseReference groupReferenceV6 = getDatabaseReferenceEventDependentEventIdGroup(
                    eventId, "v6");
            // The same five keys that checkGroupUpdate reads under group in v6.
            String[] groupKeysV6 = { "announcement", "component", "attendee", "track",
                    "category" };

            for (String key : groupKeysV6) {

                RealTimeManager.setUserBoardToLocal(groupReferenceV6.child(key), readAt, userId);
            }

            // Both hard_refresh variants are covered, matching the two paths that checkHardRefresh
            // reads.
            RealTimeManager.setUserBoardToLocal(
                    getEventDependentHardRefreshReference(databaseReferenceRoot, eventId), readAt,
                    userId);
            RealTimeManager.setUserBoardToLocal(getEventDependentHardRefreshReference(
                    getDatabaseReferenceUserDependent().child(String.valueOf(userId)), eventId), readAt,
                    userId);
            RealTimeManager.setUserBoardToLocal(
                    getEventDependentNotifyUserComponentReference(eventId), readAt, userId);
        }
    }

    private void sortComponentListForFetchingOrder(List<Component> componentList) {

        if (ListUtils.isListNotEmpty(componentList)) {

            // Sorts in place, putting type 3 first and the rest by id.
            componentList.sort(EventInteractorImpl::compareForFetchingOrder);
        }
    }

    private synchronized <T> boolean willContinue(long eventId,
            Class<T> tClass) {

        // Checks and records in one synchronized step: true only for the first caller for each
        // event and class.
        boolean willContinue = false;

        Set<Long> eventIdList = watchingEventIds.get(tClass);

        if (eventIdList == null) {

            eventIdList = new HashSet<>();
        }

        if (!eventIdList.contains(eventId)) {

            willContinue = true;
            eventIdList.add(eventId);
            watchingEventIds.put(tClass, eventIdList);
        }

        return willContinue;
    }

    @Override
    public Single<Question> askQuestion(String question,
            boolean anonymous,
            long eventId,
            long componentId,
            @Nullable Long sessionId,
            @Nullable Long liveStreamId) {

        // The posted question must come back in the response, or toQuestion throws.
        return eventServiceSingle.flatMap(
                eventService -> postQuestion(question, anonymous, sessionId, eventId,
                        componentId, liveStreamId, eventService)).flatMap(
                document -> toQuestion(document));
    }

    @Override
    public Single<String> checkAppVersion() {

        // The app version is checked against the minimum Android version; offline and server
        // errors resolve to the empty string.
        return eventServiceSingle.flatMap(eventService -> checkAppVersionRequest(eventService))
                .flatMap(document -> toVersionCheck(document))
                .flatMap(jsonApi -> handleVersionCheck(jsonApi))
                .onErrorResumeNext(throwable -> handleVersionCheckError(throwable));
    }

    @Override
    public synchronized Single<Pair<Boolean, Event>> checkGroupUpdate(long eventId,
            OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {

        Logger.d(TAG, "checkGroupUpdate() called with: eventId = [" + eventId
                + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

        // Offline: (false, null) without any Firebase read.
        if (!NetworkUtil.isOnline()) {

            return Single.just(new Pair<>(Boolean.FALSE, null));
        }

        List<Single<Boolean>> groupUpdateList = new ArrayList<>();
        DatabaseReference groupReference = getDatabaseReferenceEventDependentEventIdGroup(eventId,
                "v6");
        // The five group keys are checked one after another. Only attendee gets the progress
        // callback, since only its handler can start a hard refresh.
        groupUpdateList.add(executeGroupUpdate(groupReference, "track"));
        groupUpdateList.add(executeGroupUpdate(groupReference, "category"));
        groupUpdateList.add(executeGroupUpdate(groupReference, "announcement"));
        groupUpdateList.add(executeGroupUpdate(groupReference, "component"));
        groupUpdateList.add(
                executeGroupUpdate(groupReference, "attendee", eventProgressOnAsyncSetter));

        // updates records each key's result in order; concat keeps that order equal to the order
        // of the list.
        int[] counter = new int[1];
        Arrays.fill(counter, 0);
        boolean[] updates = new boolean[groupUpdateList.size()];
        Arrays.fill(updates, false);

        return Single.concat(groupUpdateList)
                .doOnNext(updated -> setGroupUpdateResult(updates, counter, updated))
                .lastOrError()
                .flatMap(updated -> fetchIfUpdated(updates, eventId, updated));
    }

    @Override
    public Completable checkHasCommunity() {

        // The community flag is true when at least one stored event has the gathering type
        // "community".
        return RealmInteractorImpl.getRealmInstanceAsync().flatMap(this::hasCommunity)
                .flatMapCompletable(hasCommunity -> createHasCommunityUpdate(hasCommunity));
    }

    @Override
    public Completable contactPlanner(long eventId, String email) {

        ContactPlannerRequest contactPlannerRequest = new ContactPlannerRequest();
        contactPlannerRequest.setEmail(email);

        // Only completion matters; the response document is dropped.
        return eventServiceSingle.flatMap(
                eventService -> requestContactPlanner(eventId, contactPlannerRequest,
                        eventService)).ignoreElement();
    }

    @Override
    public Single<ConsentActionButtonSettings> fetchConsentSettings(long eventId) {

        // Reads the stored entry first, so it can be returned unchanged when the network step
        // fails.
        return getConsentSettings(eventId).flatMap(
                consentActionButtonSettings -> loadConsentSettings(eventId,
                        consentActionButtonSettings));
    }

    @Override
    public Single<List<Item>> fetchItemList(long eventId, Set<Long> itemIds) {

        // The ids are prepared by EventHelper.prepareUnknownIds. The list is merged and saved
        // without UpdateItemListEvent, because of the -1 event id.
        return getWholeUnknownItemListJsonApi(eventId, EventHelper.prepareUnknownIds(itemIds))
                .flatMap(itemList -> handleItemListResponse(itemList));
    }

    @Override
    public Single<List<Session>> fetchSessionList(long eventId, Set<Long> sessionIds) {

        // Same as fetchItemList for sessions: merged and saved, with no bus event and no update
        // marking.
        return getWholeUnknownSessionListJsonApi(eventId, EventHelper.prepareUnknownIds(sessionIds))
                .flatMap(sessionList -> handleSessionListResponse(sessionList));
    }

    @Override
    public RealmQuery<Component> getAgendaComponentsQuery(Realm realm,
            long eventId,
            boolean desc) {

        // desc is the hidden flag of the agenda components (typeId 2), not a sort order.
        return getComponentsQuery(realm, eventId, desc).equalTo("typeId", Integer.valueOf(2));
    }

    @Override
    public Single<RealmQuery<Component>> getAgendaComponentsQueryAsync(Realm realm,
            long eventId,
            boolean desc) {

        return Single.create(
                emitter -> emitAgendaComponentsQuery(realm, eventId, desc, emitter));
    }

    @Override
    public Single<Announcement> getAnnouncement(long eventId, long componentId, long announcementId) {

        // The fetched announcement is upserted before it is emitted.
        return eventServiceSingle.flatMap(
                eventService -> requestAnnouncement(eventId, componentId, announcementId,
                        eventService)).flatMap(document -> toAnnouncement(document));
    }

    @Override
    public Single<List<Announcement>> getAnnouncements(long eventId, long componentId) {

        // Fetches, upserts and, for a non-empty list, posts UpdateAnnouncementListEvent with the
        // component id.
        return eventServiceSingle.flatMap(
                eventService -> requestAnnouncements(eventId, componentId,
                        eventService)).flatMap(document -> saveAnnouncements(document))
                .flatMap(announcementList -> notifyAnnouncementsUpdated(componentId,
                        announcementList));
    }

    @Override
    public Single<Attendee> getAttendee(long eventId, long attendeeId) {

        // The fetched attendee is merged with the stored one through AttendeeHelper before the
        // upsert.
        return eventServiceSingle.flatMap(
                eventService -> requestAttendee(eventId, attendeeId, eventService)).flatMap(
                document -> toAttendeeOrError(eventId, attendeeId, document)).flatMap(
                attendee -> mergeAttendeeFromRealm(attendee)).flatMap(
                RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Completable getAttendeeSpecificSessionExchangeList(long eventId, long componentId) {

        // componentId fills the attendee id of the request; errors are logged and swallowed.
        return eventServiceSingle.flatMap(
                eventService -> requestSessionExchangeList(eventId,
                        componentId, eventService)).flatMap(
                document -> saveSessionExchanges(document))
                .ignoreElement().onErrorResumeNext(
                        throwable -> logSessionExchangeListError(throwable));
    }

    public Single<Banner> getBanner(long eventId, long componentId) {

        // The second argument is used as the banner id; the realtime banner handler passes
        // realTime.getId().
        return eventServiceSingle.flatMap(
                eventService -> requestBanner(eventId, componentId, eventService)).flatMap(
                document -> toBannerOrDeleteLocal(eventId, componentId, document)).flatMap(
                RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<RealmResults<Event>> getCommunityList(Realm realm) {

        return getCommunityQuery(realm).flatMap(query -> findCommunities(query));
    }

    @Override
    public Single<Component> getComponent(long eventId,
            long componentId) {

        // The fetched component is upserted before it is emitted.
        return eventServiceSingle.flatMap(
                eventService -> requestComponent(eventId, componentId, eventService)).flatMap(
                document -> saveComponent(document));
    }

    @Override
    public Single<RealmResults<Announcement>> getComponentAnnouncements(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitVisibleComponentAnnouncements(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Category>> getComponentCategories(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitComponentCategories(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Item>> getComponentItems(Realm realm,
            long componentId) {

        return Single.create(emitter -> emitComponentItems(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<LiveStream>> getComponentLiveStreamList(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitComponentLiveStreams(realm, componentId, emitter));
    }

    @Override
    public Single<List<Map>> getComponentMaps(Realm realm,
            long componentId) {

        return Single.create(emitter -> emitComponentMaps(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Region>> getComponentRegions(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitComponentRegions(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Session>> getComponentSessions(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitComponentSessions(realm, componentId, emitter));
    }

    @Override
    public Single<ArrayList<Session>> getComponentSessionsCopy(long componentId) {

        // The sessions come back copied through RealmInteractorImpl.getCopyOfRealmNeededList
        // rather than as live results.
        return RealmInteractorImpl.getCopyOfRealmNeededList(
                getComponentSessionsAsyncGetter(componentId));
    }

    @Override
    public Single<ConsentActionButtonSettings> getConsentSettings(long eventId) {

        // Opens a Realm asynchronously and returns the stored entry or a fresh default.
        return RealmInteractorImpl.getRealmInstanceAsync().flatMap(
                realm -> readConsentSettings(eventId, realm));
    }

    @Override
    public RealmQuery<ConsentActionButtonSettings> getConsentActionSettingsQuery(Realm realm,
            long eventId) {

        return realm.where(ConsentActionButtonSettings.class).equalTo("eventId", eventId);
    }

    @Override
    public Single<RealmResults<SocialAccount>> getComponentSocialAccountList(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitComponentSocialAccounts(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<WebItem>> getComponentWebItems(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> emitComponentWebItems(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Event>> getCurrentAndUpcomingEventList(Realm realm) {

        return getCurrentAndUpcomingEventQuery(realm).flatMap(
                query -> findCurrentAndUpcomingEvents(query));
    }

    @Override
    public Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId) {
        // The query is built in fromCallable and run with findAll; subscribe on realm's thread.
        return getEventAttendeesQueryAsync(realm, eventId).flatMap(query -> {
            return findEventAttendees(query);
        });
    }

    @Override
    public Single<RealmQuery<Attendee>> getEventAttendeesQueryAsync(Realm realm, long eventId) {
        return Single.fromCallable(() -> {
            return createEventAttendeesQuery(realm, eventId);
        });
    }

    @Override
    public RealmQuery<Banner> getEventBannersQuery(Realm realm, long eventId) {
        return realm.where(Banner.class).equalTo("eventId", eventId);
    }

    @Override
    public Single<Event> getEventDetail(long eventId) {
        // Merge and save happen only for a fresh response; the cached fallback is emitted as it
        // is. In both cases the community flag is recomputed before the event is emitted.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestEventDetail(eventId, service);
                })
                .flatMap(document -> toEventOrError(eventId, document))
                .flatMap(event -> mergeAndSaveEvent(event))
                .onErrorResumeNext(throwable -> {
                    return fallBackToCachedEvent(eventId, throwable);
                })
                .flatMap(event -> checkCommunityThenEmitEvent(event));
    }

    @Override
    public Single<RealmResults<Group>> getEventGroups(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitEventGroups(realm, eventId, singleEmitter));
    }

    @Override
    public RealmQuery<Region> getEventRegionsQuery(Realm realm, long eventId) {
        return realm.where(Region.class).equalTo("eventId", eventId);
    }

    @Override
    public RealmQuery<Session> getEventSessionsOfTimeframeQuery(Realm realm, long eventId, boolean isSponsorsAgendaOnly, long from, long to) {
        // isSponsorsAgendaOnly is the hidden flag of the agenda components whose sessions are
        // searched.
        RealmResults<Component> agendaComponentsRealmResults =
                getAgendaComponentsQuery(realm, eventId, isSponsorsAgendaOnly)
                        .findAll();
        return filterByComponentId(agendaComponentsRealmResults, getSessionsOfTimeframeQuery(realm, from, to));
    }

    @Override
    public Single<RealmResults<Track>> getEventTracks(Realm realm, long eventId) {
        return Single.create(singleEmitter -> emitEventTracks(realm, eventId, singleEmitter));
    }

    @Override
    public RealmQuery<Track> getEventTracksQuery(Realm realm, long eventId) {
        return realm.where(Track.class).equalTo("eventId", eventId);
    }

    @Override
    public Single<Component> getFirstAgendaComponent(Realm realm, long eventId) {
        // Emits a copy of the first visible agenda component, or an error when there is none.
        return getAgendaComponentsQueryAsync(realm, eventId, false).flatMap(query -> {
            return copyFirstAgendaComponent(realm, eventId, query);
        });
    }

    @Override
    public RealmQuery<Session> getFirstEventSessionAfterTimestampQuery(Realm realm, long eventId, boolean isSponsorsAgendaOnly, long timestamp) {
        RealmResults<Component> agendaComponentsRealmResults =
                getAgendaComponentsQuery(realm, eventId, isSponsorsAgendaOnly)
                        .findAll();
        return filterByComponentId(agendaComponentsRealmResults, getEventSessionsAfterTimestampQuery(realm, timestamp));
    }

    @Override
    public Single<Item> getItem(long eventId, long mapId, long itemId) {
        // The item is merged with its stored copy before the upsert.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestItem(eventId, mapId, itemId, service);
                })
                .flatMap(document -> toItemSingle(itemId, document))
                .flatMap(item -> updateItemFromRealm(item))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<Item>> getItems(long eventId, long mapId) {
        return fetchAndPrepareItems(eventId, mapId);
    }

    @Override
    public Single<List<Item>> getItemsDifference(long eventId, long mapId) {
        // Reads the stored item timestamp, fetches only newer items, and returns an empty list on
        // any error.
        return Single.fromCallable(() -> {
            return getItemTimestamp(eventId, mapId);
        })
                .flatMap(maxUpdatedAt -> {
                    return fetchItemsByTimestamp(eventId, mapId, maxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return logItemsDifferenceError(throwable);
                });
    }

    @Override
    public Single<LiveStream> getLiveStream(long eventId, long liveStreamId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestLiveStream(eventId, liveStreamId, service);
                })
                .flatMap(document -> toLiveStreamSingle(document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long mapId, long lobbyBlockId, String maxUpdatedAt) {
        // maxUpdatedAt is passed as the block type, which chooses the url and the response
        // handler.
        return fetchAndPrepareLobbyBlockContents(eventId, mapId, lobbyBlockId, maxUpdatedAt);
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContentsDifference(long eventId, long mapId, long lobbyBlockId, String maxUpdatedAt) {
        // Reads the stored block content timestamp, fetches only newer contents, and returns an
        // empty list on any error.
        return Single.fromCallable(() -> {
            return getLobbyBlockContentTimestamp(eventId, mapId, lobbyBlockId);
        })
                .flatMap(localMaxUpdatedAt -> {
                    return fetchLobbyBlockContentsByTimestamp(eventId, mapId, lobbyBlockId, maxUpdatedAt, localMaxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return logLobbyBlockContentsDifferenceError(throwable);
                });
    }

    @Override
    public Single<List<LobbyBlock>> getLobbyBlocks(long eventId, long mapId) {
        return fetchAndPrepareLobbyBlocks(eventId, mapId);
    }

    @Override
    public Single<List<LobbyBlock>> getLobbyBlocksDifference(long eventId, long mapId) {
        // Reads the stored block timestamp, fetches only newer blocks, and returns an empty list
        // on any error.
        return Single.fromCallable(() -> {
            return getLobbyBlocksTimestamp(eventId, mapId);
        })
                .flatMap(maxUpdatedAt -> {
                    return fetchLobbyBlocksByTimestamp(eventId, mapId, maxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return logLobbyBlocksDifferenceError(throwable);
                });
    }

    @Override
    public Single<Map> getMap(long eventId, long profileId, long mapId) {
        // profileId fills the component position of the map request.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestMap(eventId, profileId, mapId, service);
                })
                .flatMap(document -> toMapSingle(document));
    }

    @Override
    public Single<List<Map>> getMaps(long eventId, long profileId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestMaps(eventId, profileId, service);
                })
                .flatMap(document -> toMapsSingle(document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<Attendee> getMyAttendee(long eventId) {
        // Fresh data is merged and saved; any error falls back to the stored attendee.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestMyAttendee(eventId, service);
                })
                .flatMap(document -> toMyAttendeeSingle(eventId, document))
                .flatMap(attendee -> updateMyAttendeeFromRealm(attendee))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .onErrorResumeNext(throwable -> {
                    return fallbackToLocalAttendee(eventId, throwable);
                });
    }

    @Override
    public Single<RealmResults<Event>> getPastEventList(Realm realm) {
        return getPastEventQuery(realm).flatMap(query -> {
            return findPastEvents(query);
        });
    }

    @Override
    public Single<PollResponse> getPoll(long eventId, long profileId, Long eventComponentId, Long eventSessionId, long pollId) {
        // eventComponentId goes to the position requestPoll checks for a session, and
        // eventSessionId to the live-stream position.
        return eventServiceSingle.flatMap(service -> {
            return requestPoll(eventComponentId, eventId, profileId, pollId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return toPollSingle(document);
                });
    }

    @Override
    public Single<PollAnswersResponse> getPollAnswers(long eventId, long profileId, Long eventComponentId, Long eventSessionId) {
        return eventServiceSingle.flatMap(service -> {
            return requestPollAnswers(eventComponentId, eventId, profileId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return toPollAnswersSingle(document);
                });
    }

    @Override
    public Single<PollListResponse> getPollList(long eventId, long profileId, Long eventComponentId, Long eventSessionId) {
        return eventServiceSingle.flatMap(service -> {
            return requestPollList(eventComponentId, eventId, profileId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return toPollListSingle(document);
                });
    }

    @Override
    public Single<Post> getPost(long eventId, long profileId, long postId) {
        // handlePostJsonApi maps the response, loadPost completes it for the event, and only
        // offline errors fall back to the stored post.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestPost(eventId, profileId, postId, service);
                })
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(post -> loadPostForEvent(eventId, post))
                .onErrorResumeNext(throwable -> {
                    return fallBackToCachedPost(postId, throwable);
                });
    }

    @Override
    public Single<PaginationHolder<List<Post>>> getPostList(String url, long eventId, long profileId) {
        // Fetches one wall page, refreshes the authors' profiles and loads the posts into the
        // page.
        return getWallPostListJsonApiPage(url, eventId, profileId)
                .flatMap(document -> processPostPage(document))
                .flatMap(wallPostPaginationHolder -> loadPostsIntoPage(eventId, profileId, wallPostPaginationHolder));
    }

    @Override
    public Single<QuestionAndAnswer[]> getQaItem(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId) {
        return eventServiceSingle.flatMap(service -> {
            return requestQaItem(eventComponentId, eventId, profileId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return toQaItemArray(document);
                });
    }

    @Override
    public Single<Question[]> getQaQuestion(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId, long questionId) {
        return eventServiceSingle.flatMap(service -> {
            return requestQaQuestion(eventComponentId, eventId, profileId, questionId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return toQuestionArray(document);
                });
    }

    @Override
    public Single<QrItem> getQrItem(long eventId, long qrItemId) {
        // The QR item is saved with its generated image before it is emitted.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestQrItem(eventId, qrItemId, service);
                })
                .flatMap(document -> saveQrItemWithImage(eventId, qrItemId, document));
    }

    @Deprecated
    @Override
    public Single<String> getReferIdentifier() {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestReferIdentifier(service);
                })
                .flatMap(responseDocument -> toReferIdentifier(responseDocument));
    }

    @Override
    public Single<Region> getRegion(long eventId, long regionId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestRegion(eventId, regionId, service);
                })
                .flatMap(document -> saveRegion(document));
    }

    @Override
    public Single<List<Region>> getRegions(long eventId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestRegions(eventId, service);
                })
                .flatMap(document -> saveRegions(document));
    }

    @Override
    public Single<String> getRoomId(String latitude, String longitude) {
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.setLatitude(latitude);
        roomRequest.setLongitude(longitude);
        return eventServiceSingle
                .flatMap(service -> {
                    return requestRoom(roomRequest, service);
                })
                .flatMap(document -> toRoomId(document));
    }

    @Override
    public Single<Session> getSession(long eventId, long sessionId, long eventComponentId) {
        // The second argument fills the component position of the request and the third the
        // session position.
        return eventServiceSingle
                .flatMap(service -> {
                    return requestSession(eventId, sessionId, eventComponentId, service);
                })
                .flatMap(document -> toSessionOrError(eventComponentId, document))
                .flatMap(session -> mergeSessionFromRealm(session))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<ArrayList<Track>> getSessionTracks(List<Session> eventSessionList) {
        return Single.create(singleEmitter -> emitDistinctSessionTracks(eventSessionList, singleEmitter));
    }

    @Override
    public Single<List<Session>> getSessions(long eventId, long profileId) {
        return fetchAndPrepareSessions(eventId, profileId);
    }

    @Override
    public Single<List<Session>> getSessionsDifference(long eventId, long profileId) {
        // Reads the stored session timestamp, fetches only newer sessions and marks them updated;
        // errors give an empty list.
        return Single.fromCallable(() -> {
            return readSessionTimestamp(eventId, profileId);
        })
                .flatMap(maxUpdatedAt -> {
                    return fetchSessionsSince(eventId, profileId, maxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return logSessionsDifferenceError(throwable);
                });
    }

    @Override
    public Single<SocialAccount> getSocialAccount(long eventId, long profileId, long socialAccountId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestSocialAccount(eventId, profileId, socialAccountId, service);
                })
                .flatMap(document -> saveSocialAccount(document));
    }

    @Override
    public Single<List<SocialAccount>> getSocialAccounts(long eventId, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return requestSocialAccounts(eventId, profileId, service);
        })
                .flatMap(document -> saveSocialAccounts(document));
    }

    @Override
    public Single<StreamInfoJsonApi> getStreamInfo(long eventId, String liveStreamSlug, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return requestStreamInfo(eventId, liveStreamSlug, profileId, service);
        })
                .flatMap(document -> {
                    return toStreamInfoOrError(document);
                });
    }

    @Override
    public Single<StreamSseTokenJsonApi> getStreamSseToken(long eventId, String liveStreamSlug, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return requestStreamSseToken(eventId, liveStreamSlug, profileId, service);
        })
                .flatMap(document -> {
                    return toStreamSseTokenOrError(document);
                });
    }

    @Override
    public Single<VideoRoomResponse> getVideoRoom(long eventId, long profileId, long videoRoomId) {
        return eventServiceSingle.flatMap(service -> {
            return requestVideoRoom(eventId, profileId, videoRoomId, service);
        })
                .flatMap(document -> {
                    return toVideoRoomResponse(document);
                });
    }

    @Override
    public Single<ArrayList<VideoRoom>> getVideoRoomList(long eventId, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return requestVideoRoomList(eventId, profileId, service);
        })
                .flatMap(document -> {
                    return toVideoRoomList(document);
                });
    }

    @Override
    public Single<List<Question>> getWaitingQaList(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId) {
        // The url is built at subscription; every waiting page is then loaded and mapped to
        // questions.
        return Single.fromCallable(() -> {
            return buildWaitingQaListUrl(eventComponentId, eventId, profileId, eventSessionId);
        })
                .flatMap(query -> {
                    return loadAllWaitingQuestions(query);
                })
                .flatMap(rn -> {
                    return toQuestionList(rn);
                });
    }

    @Override
    public Single<WebItem> getWebItem(long eventId, long webItemId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return requestWebItem(eventId, webItemId, service);
                })
                .flatMap(document -> saveWebItem(document));
    }

    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.d(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        EVENT_BUS_MANAGER.unregister(this);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        clearDisposableEventDependent();
        clearDisposableGlobalUpdate();
        clearEventIds();
    }

    @Override
    public Single<Boolean> hasCommunity(Realm realm) {
        // Counts the stored communities; any positive count gives true.
        return getCommunityQuery(realm)
                .flatMap(query -> {
                    return countCommunityQuery(query);
                })
                .map(res -> isCommunityCountPositive(res));
    }

    @Override
    public Single<Boolean> hasCurrentAndUpcomingEvent(Realm realm) {
        return getCurrentAndUpcomingEventQuery(realm)
                .flatMap(query -> {
                    return countCurrentAndUpcomingQuery(query);
                })
                .map(res -> isCurrentAndUpcomingCountPositive(res));
    }

    @Override
    public Single<Boolean> hasPastEvent(Realm realm) {
        return getPastEventQuery(realm).flatMap(query -> {
            return countPastEventQuery(query);
        })
                .map(res -> isPastEventCountPositive(res));
    }

    @Override
    public Single<Profile> joinEvent(Event event, String password) {
        // Order: join with the passphrase, save the attendee or reload the profile, add the event
        // to my-events, then set the profile on the session and save it to Realm.
        return eventServiceSingle
                .flatMap(service -> {
                    return joinWithPassphrase(password, event, service);
                })
                .flatMap(document -> handleJoinResponse(document))
                .flatMap(profile ->
                        addMyEventsAndPassProfile(event, profile))
                .flatMap(profile ->
                        saveProfileAndContinue(profile));
    }

    @Override
    public Completable preCheckAccessCodeDialog() {
        // Completes unless the response carries error meta, which becomes an OnPurposeException.
        return eventServiceSingle
                .flatMap(eventService -> {
                    return callPreCheckAccessCodeDialog(eventService);
                })
                .flatMapCompletable(documentResponse -> {
                    return handleAccessAttemptResponse(documentResponse);
                });
    }

    @Override
    public Completable preCheckEventCodeDialog(long eventId) {
        return eventServiceSingle
                .flatMap(eventService -> callPreCheckEventCodeDialog(eventId, eventService))
                .flatMapCompletable(documentResponse -> {
                    return handleAccessAttemptResponse(documentResponse);
                });
    }

    @Override
    public synchronized Completable removeComponentMembers(long componentId) {
        Logger.d(TAG, "removeComponentMembers() called with: componentId = [" + componentId + "]");
        // Deletes the component's members by type in one transaction, but keeps the component row.
        return RealmInteractorImpl.continueWithRealmTransaction(getRemoveComponentMembersAsyncSetter(componentId));
    }

    @Override
    public synchronized Completable removeComponentWithItsMembers(long componentId) {
        Logger.d(TAG, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        // Members go first in their own transaction, then the component row. A missing component
        // makes both steps do nothing.
        return removeComponentMembers(componentId)
                .andThen(RealmInteractorImpl.continueWithRealmTransaction(getDeleteComponentAsyncSetter(componentId)));
    }

    @Override
    public Single<PaginationHolder<List<Event>>> search(@Nullable String dynamicUrl, String query, String searchType) {
        // The dynamicUrl is appended as-is, with no separator. Null or empty gives "v1/events/search",
        // and "/abc" gives "v1/events/search/abc".
        String searchPath = "v1/events/search" + (TextUtilsFrame.isNotEmpty(dynamicUrl) ? dynamicUrl : "");
        return searchJsonApi(searchPath, query, searchType)
                .flatMap(document -> toPaginationHolderSingle(document));
    }

    @Override
    public Single<Event> searchWithAccessCode(String accessCode) {
        // Only the first event matching the access code is emitted.
        return eventServiceSingle
                .flatMap(service -> {
                    return callSearchWithAccessCode(accessCode, service);
                })
                .flatMap(document -> toAccessCodeEvent(document));
    }

    @Override
    public Single<WatcherResponse> sendStreamWatcher(long eventId, String uid, long profileId) {
        // Any error yields an empty WatcherResponse instead of failing.
        return eventServiceSingle.flatMap(service -> {
            return postStreamWatcher(eventId, uid, profileId, service);
        })
                .flatMap(document -> {
                    return toWatcherResponse(document);
                })
                .onErrorResumeNext(throwable -> {
                    return fallBackToEmptyWatcherResponse(throwable);
                });
    }

    @Override
    public Single<PollResponse> submitPollAnswer(long eventId, long profileId, Long eventComponentId, Long eventSessionId, Long pollId, Long questionId) {

        // eventComponentId is checked as the session id and eventSessionId as the live stream id;
        // questionId is sent as the answer id.
        return eventServiceSingle.flatMap(service -> {
            return postPollAnswer(eventComponentId, questionId, eventId, profileId, pollId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return toPollResponse(document);
                });

    }

    @Override
    public synchronized Completable subscribeToEvent(long eventId) {
        Logger.d(TAG, "subscribeToEvent() called with: evenId = [" + eventId + "]");
        // isFirst is false: it waits 2 seconds and keeps the stored boards instead of marking
        // nodes read. Event and class pairs already watched are skipped.
        return addEventDependentChangeListenersAsync(eventId, false)
                .ignoreElement();
    }

    @Override
    public synchronized Completable unsubscribeFromEvent(long eventId) {
        Logger.d(TAG, "unsubscribeFromEvent() called with: eventId = [" + eventId + "]");
        // Runs at subscription: removes the references, disposes the event composite and forgets
        // the event id.
        return Completable.create(emitter -> clearEventSubscriptions(eventId, emitter));
    }
}
