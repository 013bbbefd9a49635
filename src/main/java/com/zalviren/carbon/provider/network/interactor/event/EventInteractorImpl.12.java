package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Network reads go through eventServiceSingle and many results are then written to Realm.
 * watchingEventIds records, per entity class, which events are already being watched.
 */
public class EventInteractorImpl
        implements EventInteractor {

    /**
     * Shared across all instances. postBusEvent always posts through this manager.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private final CarbonTelemetryListener telemetry;
    private final DatabaseReference databaseReferenceRoot;
    private final HashMap<Class<?>, Set<Long>> watchingEventIds;
    private final Single<EventService> eventServiceSingle;

    private SingleSource _lambda$sendAppReview$249(Review review) throws Throwable {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$sendAppReview$248(review, eventService));
    }

    /**
     * The rating is sent to telemetry only after the server call has succeeded. The response body
     * itself is not read.
     */
    private CompletableSource _lambda$sendAppReview$250(long rating,
            boolean isPositive,
            String comment,
            CarbonBaseDocumentResponse response) throws Throwable {

        telemetry.trackAppRate(rating, isPositive, comment);
        return Completable.complete();
    }

    private static SingleSource _lambda$sendStreamWatcher$251(long eventId,
            String status,
            long liveStreamId,
            EventService eventService) throws Throwable {

        return eventService.sendStreamWatcher(eventId, new WatcherRequest(status, liveStreamId))
                .singleOrError();
    }

    /**
     * Both viewer count fields must be present, because unboxing a missing value throws and fails
     * the Single.
     */
    private static SingleSource _lambda$sendStreamWatcher$252(CarbonObjectDocument document)
            throws Throwable {

        WatcherJsonApi watcherJsonApi = (WatcherJsonApi) document.get();
        return Single.just(new WatcherResponse(watcherJsonApi.getViewerCount().longValue(),
                watcherJsonApi.getViewerCountEnabled().booleanValue()));
    }

    /**
     * A failed watcher call is logged and replaced by a default response, so callers of
     * sendStreamWatcher never receive an error.
     */
    private SingleSource _lambda$sendStreamWatcher$253(Throwable throwable) throws Throwable {

        Logger.e(TAG, "sendStreamWatcher: ", throwable);
        return Single.just(new WatcherResponse());
    }

    // components of type 3 come first, the rest are ordered by id
    private static int _lambda$sortComponentListForFetchingOrder$87(Component component,
            Component otherComponent) {

        boolean isFirst = 3 == component.getTypeId();
        boolean isOtherFirst = 3 == otherComponent.getTypeId();

        if (isFirst && !isOtherFirst) {

            return -1;
        }

        if (isOtherFirst && !isFirst) {

            return 1;
        }

        // Long.compare is used because subtracting two distant ids could overflow to the wrong
        // sign.
        return Long.compare(component.getId(), otherComponent.getId());
    }

    private static SingleSource _lambda$submitPollAnswer$276(Long sessionId,
            Long answerId,
            long eventId,
            long componentId,
            Long pollId,
            Long liveStreamId,
            EventService eventService) throws Throwable {

        // A session id wins over a live stream id, and only positive values count. If neither
        // applies, the vote goes to the component poll itself.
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

    private static SingleSource _lambda$submitPollAnswer$277(CarbonObjectDocument document)
            throws Throwable {

        return Single.just(new PollResponse(Poll.fromJsonApi((PollJsonApi) document.get())));
    }

    /**
     * Order matters here. Realtime references are removed and disposables cleared before the id is
     * released. A subscribe that follows then starts from a clean state instead of being refused
     * by willContinue.
     */
    private void _lambda$unsubscribeFromEvent$7(long eventId,
            CompletableEmitter emitter) throws Throwable {

        RealTimeManager.removeChildEventDependentReferences(eventId);
        clearDisposableEventDependent();
        clearEventId(eventId);
        emitter.onComplete();
    }

    /**
     * The local Realm transaction finishes before the reload starts, so the sessions fetched
     * afterwards are written over the refreshed local state.
     */
    private Completable refreshSessionComponent(long eventId,
            long componentId) {

        return RealmInteractorImpl.continueWithRealmTransaction(
                        getRefreshSessionComponentAsyncSetter(componentId))
                .andThen(loadSessionComponentCompletely(eventId, componentId).ignoreElement());
    }

    /**
     * Builds one completable per session source and merges them, so they run concurrently. The
     * whole step fails if any of them fails.
     */
    private Completable loadEventSessionsCompletely(long eventId) {

        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> _lambda$loadEventSessionsCompletely$235(eventId, realm))
                .flatMap(sessions -> _lambda$loadEventSessionsCompletely$236(eventId, sessions))
                .flatMapCompletable(Completable::merge);
    }

    /**
     * andThen means sessions are requested only after the exchange list step has completed.
     */
    private Single<List<Session>> loadSessionComponentCompletely(long eventId,
            long componentId) {

        return getAttendeeSpecificSessionExchangeList(eventId, componentId).andThen(
                getSessions(eventId, componentId));
    }

    private Single<List<LobbyBlock>> loadLobbyComponentCompletely(long eventId,
            long componentId) {

        return getLobbyBlocks(eventId, componentId).flatMap(
                lobbyBlocks -> _lambda$loadLobbyComponentCompletely$287(eventId, componentId,
                        lobbyBlocks));
    }

    private static void postBusEvent(Object object) {

        EVENT_BUS_MANAGER.post(object);
    }

    private Completable refreshItemComponent(long eventId,
            long componentId) {

        return RealmInteractorImpl.continueWithRealmTransaction(
                        getRefreshItemComponentAsyncSetter(componentId))
                .andThen(loadItemComponentCompletely(eventId, componentId).ignoreElement());
    }

    /**
     * Same ordering as for sessions: the item exchange list is loaded first, then the items.
     */
    private Single<List<Item>> loadItemComponentCompletely(long eventId,
            long componentId) {

        return getAttendeeSpecificItemExchangeList(eventId, componentId).andThen(
                getItems(eventId, componentId));
    }

    /**
     * The local transaction for the event's sessions completes before any session is reloaded.
     */
    private Completable refreshEventSessions(long eventId) {

        return RealmInteractorImpl.continueWithRealmTransaction(
                getRefreshEventSessionsAsyncSetter(eventId)).andThen(
                loadEventSessionsCompletely(eventId));
    }

    /**
     * Static entry point that goes through the home controller's interactor. It is synchronized on
     * the class, so concurrent global removals are serialized.
     */
    public static synchronized Completable removeComponentWithItsMembersGlobal(long componentId) {

        return HomeActivity.getHomeControllerComponent().eventInteractor()
                .removeComponentWithItsMembers(componentId);
    }

    public static synchronized Completable removeEventCompletelyGlobal(long eventId) {

        return HomeActivity.getHomeControllerComponent().eventInteractor()
                .removeEventCompletely(eventId);
    }

    /**
     * Undoes willContinue for one class. If that class has no set yet, an empty one is stored.
     * Removing an id that isn't present does nothing.
     */
    private synchronized <T> void removeEventId(long eventId,
            Class<T> tClass) {

        Set<Long> eventIdSet = watchingEventIds.get(tClass);

        if (eventIdSet == null) {

            eventIdSet = new HashSet<>();
        } else {

            eventIdSet.remove(eventId);
        }

        watchingEventIds.put(tClass, eventIdSet);
    }

    private Single<CarbonArrayDocument<EventJsonApi>> searchJsonApi(String type,
            String searchText,
            String filter) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$searchJsonApi$50(type, searchText, filter, eventService));
    }

    /**
     * Marks every listed realtime board as read for the current user, all with the same readAt. If
     * there is no profile, nothing is marked.
     */
    private synchronized void setReadAtFirst(long eventId) {

        Logger.d(TAG, "setReadAtFirst() called with: eventId = [" + eventId + "]");

        Profile profile = getProfile();

        if (profile != null) {

            long userId = profile.getUserId();
            // Set one past the current chat time, so every board gets a value strictly later than
            // now.
            long readAt = ChatHelper.getNowForChat() + 1L;

            DatabaseReference eventReference = getDatabaseReferenceEventDependentEventId(eventId);
            // These keys are path segments under the event node, and each versioned path has its
            // own list. A key left out here is not marked as read.
            String[] eventKeys = { "session_rating", "session_detail", "track", "region",
                    "component", "attendee", "social_account", "web_item", "map", "announcement",
                    "live_stream" };

            for (String key : eventKeys) {

                RealTimeManager.setUserBoardToLocal(eventReference.q(key), readAt, userId);
            }

            DatabaseReference eventReferenceV4 = getDatabaseReferenceEventDependentEventId(eventId,
                    "v4");
            String[] eventKeysV4 = { "post", "post_comment", "comment", "post_like",
                    "session_join" };

            for (String key : eventKeysV4) {

                RealTimeManager.setUserBoardToLocal(eventReferenceV4.q(key), readAt, userId);
            }

            DatabaseReference eventReferenceV5 = getDatabaseReferenceEventDependentEventId(eventId,
                    "v5");
            String[] eventKeysV5 = { "block", "block_content" };

            for (String key : eventKeysV5) {

                RealTimeManager.setUserBoardToLocal(eventReferenceV5.q(key), readAt, userId);
            }

            DatabaseReference eventReferenceV6 = getDatabaseReferenceEventDependentEventId(eventId,
                    "v6");
            String[] eventKeysV6 = { "track", "category", "session", "item", "banner" };

            for (String key : eventKeysV6) {

                RealTimeManager.setUserBoardToLocal(eventReferenceV6.q(key), readAt, userId);
            }

            DatabaseReference groupReferenceV6 = getDatabaseReferenceEventDependentEventIdGroup(
                    eventId, "v6");
            String[] groupKeysV6 = { "announcement", "component", "attendee", "track",
                    "category" };

            for (String key : groupKeysV6) {

                RealTimeManager.setUserBoardToLocal(groupReferenceV6.q(key), readAt, userId);
            }

            // The hard-refresh marker exists both at the root and under the user's own node, so
            // both are marked.
            RealTimeManager.setUserBoardToLocal(
                    getEventDependentHardRefreshReference(databaseReferenceRoot, eventId), readAt,
                    userId);
            RealTimeManager.setUserBoardToLocal(getEventDependentHardRefreshReference(
                    getDatabaseReferenceUserDependent().q(String.valueOf(userId)), eventId), readAt,
                    userId);
            RealTimeManager.setUserBoardToLocal(
                    getEventDependentNotifyUserComponentReference(eventId), readAt, userId);
        }
    }

    /**
     * Sorts in place. A null or empty list is left as it is.
     */
    private void sortComponentListForFetchingOrder(List<Component> componentList) {

        if (ListUtils.isListNotEmpty(componentList)) {

            componentList.sort(EventInteractorImpl::_lambda$sortComponentListForFetchingOrder$87);
        }
    }

    /**
     * Returns true only the first time an event id is registered for a class, and registers it in
     * the same step. Later calls return false until removeEventId drops the id. The method is
     * synchronized so two callers can't both see the id as missing and both start watching.
     */
    private synchronized <T> boolean willContinue(long eventId,
            Class<T> tClass) {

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

        return eventServiceSingle.flatMap(
                eventService -> _lambda$askQuestion$268(question, anonymous, sessionId, eventId,
                        componentId, liveStreamId, eventService)).flatMap(
                document -> _lambda$askQuestion$269(document));
    }

    @Override
    public Single<String> checkAppVersion() {

        return eventServiceSingle.flatMap(eventService -> _lambda$checkAppVersion$224(eventService))
                .flatMap(document -> _lambda$checkAppVersion$225(document))
                .flatMap(jsonApi -> _lambda$checkAppVersion$226(jsonApi))
                .onErrorResumeNext(throwable -> _lambda$checkAppVersion$227(throwable));
    }

    /**
     * Synchronized, so group checks for this interactor are assembled one caller at a time.
     */
    @Override
    public synchronized Single<Pair<Boolean, Event>> checkGroupUpdate(long eventId,
            OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {

        Logger.d(TAG, "checkGroupUpdate() called with: eventId = [" + eventId
                + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");

        // When offline no group is checked. The caller gets (false, null) rather than an error.
        if (!NetworkUtil.isOnline()) {

            return Single.just(new Pair<>(Boolean.FALSE, null));
        }

        List<Single<Boolean>> groupUpdateList = new ArrayList<>();
        DatabaseReference groupReference = getDatabaseReferenceEventDependentEventIdGroup(eventId,
                "v6");
        groupUpdateList.add(executeGroupUpdate(groupReference, "track"));
        groupUpdateList.add(executeGroupUpdate(groupReference, "category"));
        groupUpdateList.add(executeGroupUpdate(groupReference, "announcement"));
        groupUpdateList.add(executeGroupUpdate(groupReference, "component"));
        groupUpdateList.add(
                executeGroupUpdate(groupReference, "attendee", eventProgressOnAsyncSetter));

        // These are one-slot and per-source arrays so the lambdas below can update them. updates
        // has one slot per group, in list order: track, category, announcement, component,
        // attendee.
        int[] counter = new int[1];
        Arrays.fill(counter, 0);
        boolean[] updates = new boolean[groupUpdateList.size()];
        Arrays.fill(updates, false);

        // concat runs the group checks one after another in list order, and lastOrError only emits
        // once all of them have finished.
        return Single.concat(groupUpdateList)
                .doOnNext(updated -> _lambda$checkGroupUpdate$237(updates, counter, updated))
                .lastOrError()
                .flatMap(updated -> _lambda$checkGroupUpdate$239(updates, eventId, updated));
    }

    @Override
    public Completable checkHasCommunity() {

        return RealmInteractorImpl.getRealmInstanceAsync().flatMap(this::hasCommunity)
                .flatMapCompletable(hasCommunity -> _lambda$checkHasCommunity$46(hasCommunity));
    }

    @Override
    public Completable contactPlanner(long eventId, String email) {

        ContactPlannerRequest contactPlannerRequest = new ContactPlannerRequest();
        contactPlannerRequest.setEmail(email);

        return eventServiceSingle.flatMap(
                eventService -> _lambda$contactPlanner$55(eventId, contactPlannerRequest,
                        eventService)).ignoreElement();
    }

    @Override
    public Single<ConsentActionButtonSettings> fetchConsentSettings(long eventId) {

        return getConsentSettings(eventId).flatMap(
                consentActionButtonSettings -> _lambda$fetchConsentSettings$326(eventId,
                        consentActionButtonSettings));
    }

    @Override
    public Single<List<Item>> fetchItemList(long eventId, Set<Long> itemIds) {

        // The ids pass through EventHelper.prepareUnknownIds before the request is built.
        return getWholeUnknownItemListJsonApi(eventId, EventHelper.prepareUnknownIds(itemIds))
                .flatMap(itemList -> handleItemListResponse(itemList));
    }

    @Override
    public Single<List<Session>> fetchSessionList(long eventId, Set<Long> sessionIds) {

        return getWholeUnknownSessionListJsonApi(eventId, EventHelper.prepareUnknownIds(sessionIds))
                .flatMap(sessionList -> handleSessionListResponse(sessionList));
    }

    @Override
    public RealmQuery<Component> getAgendaComponentsQuery(Realm realm,
            long eventId,
            boolean desc) {

        // Agenda components are the ones with typeId 2.
        return getComponentsQuery(realm, eventId, desc).equalTo("typeId", Integer.valueOf(2));
    }

    @Override
    public Single<RealmQuery<Component>> getAgendaComponentsQueryAsync(Realm realm,
            long eventId,
            boolean desc) {

        return Single.create(
                emitter -> _lambda$getAgendaComponentsQueryAsync$132(realm, eventId, desc, emitter));
    }

    @Override
    public Single<Announcement> getAnnouncement(long eventId, long id, long componentId) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$getAnnouncement$161(eventId, id, componentId,
                        eventService)).flatMap(document -> _lambda$getAnnouncement$162(document));
    }

    @Override
    public Single<List<Announcement>> getAnnouncements(long eventId, long componentId) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$getAnnouncements$158(eventId, componentId,
                        eventService)).flatMap(document -> _lambda$getAnnouncements$159(document))
                .flatMap(announcementList -> _lambda$getAnnouncements$160(componentId,
                        announcementList));
    }

    @Override
    public Single<Attendee> getAttendee(long eventId, long attendeeId) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$getAttendee$153(eventId, attendeeId, eventService)).flatMap(
                document -> _lambda$getAttendee$154(eventId, attendeeId, document)).flatMap(
                attendee -> _lambda$getAttendee$155(attendee)).flatMap(
                RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Errors from the exchange list request go to onErrorResumeNext instead of straight to the
     * caller.
     */
    @Override
    public Completable getAttendeeSpecificSessionExchangeList(long eventId, long componentId) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$getAttendeeSpecificSessionExchangeList$62(eventId,
                        componentId, eventService)).flatMap(
                document -> _lambda$getAttendeeSpecificSessionExchangeList$63(document))
                .ignoreElement().onErrorResumeNext(
                        throwable -> _lambda$getAttendeeSpecificSessionExchangeList$64(throwable));
    }

    public Single<Banner> getBanner(long eventId, long componentId) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$getBanner$285(eventId, componentId, eventService)).flatMap(
                document -> _lambda$getBanner$286(eventId, componentId, document)).flatMap(
                RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<RealmResults<Event>> getCommunityList(Realm realm) {

        return getCommunityQuery(realm).flatMap(query -> _lambda$getCommunityList$29(query));
    }

    @Override
    public Single<Component> getComponent(long componentId,
            long eventId) {

        return eventServiceSingle.flatMap(
                eventService -> _lambda$getComponent$101(componentId, eventId, eventService)).flatMap(
                document -> _lambda$getComponent$102(document));
    }

    @Override
    public Single<RealmResults<Announcement>> getComponentAnnouncements(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentAnnouncements$163(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Category>> getComponentCategories(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentCategories$191(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Item>> getComponentItems(Realm realm,
            long componentId) {

        return Single.create(emitter -> _lambda$getComponentItems$185(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<LiveStream>> getComponentLiveStreamList(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentLiveStreamList$221(realm, componentId, emitter));
    }

    @Override
    public Single<List<Map>> getComponentMaps(Realm realm,
            long componentId) {

        return Single.create(emitter -> _lambda$getComponentMaps$208(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Region>> getComponentRegions(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentRegions$213(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Session>> getComponentSessions(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentSessions$124(realm, componentId, emitter));
    }

    @Override
    public Single<ArrayList<Session>> getComponentSessionsCopy(long componentId) {

        return RealmInteractorImpl.getCopyOfRealmNeededList(
                getComponentSessionsAsyncGetter(componentId));
    }

    @Override
    public Single<ConsentActionButtonSettings> getConsentSettings(long eventId) {

        return RealmInteractorImpl.getRealmInstanceAsync().flatMap(
                realm -> _lambda$getConsentSettings$328(eventId, realm));
    }

    @Override
    public RealmQuery<ConsentActionButtonSettings> getConsentActionSettingsQuery(Realm realm,
            long eventId) {

        // Only builds the query. Nothing is read until the caller runs it.
        return realm.where(ConsentActionButtonSettings.class).equalTo("eventId", eventId);
    }

    @Override
    public Single<RealmResults<SocialAccount>> getComponentSocialAccountList(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentSocialAccountList$170(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<WebItem>> getComponentWebItems(Realm realm,
            long componentId) {

        return Single.create(
                emitter -> _lambda$getComponentWebItems$216(realm, componentId, emitter));
    }

    @Override
    public Single<RealmResults<Event>> getCurrentAndUpcomingEventList(Realm realm) {

        return getCurrentAndUpcomingEventQuery(realm).flatMap(
                query -> _lambda$getCurrentAndUpcomingEventList$32(query));
    }

}
