package com.zalviren.carbon.provider.network.interactor.event;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeHolder;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for EventInteractor that turn EventService responses and Realm queries into Rx Singles.
 * Realm-backed results stay tied to the Realm instance they came from, so callers must keep that
 * instance open while reading them.
 */
public class EventInteractorImpl implements EventInteractor {

    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private final RealmInteractor realmInteractor;
    private final AttendeeHolderInteractor attendeeHolderInteractor;

    /**
     * Emits the event's groups plus its no-lane group when the event is stored locally. Otherwise
     * it emits every stored group with this eventId, sorted by ascending id.
     */
    private static void emitEventGroups(final Realm realm,
                                        final long eventId,
                                        final SingleEmitter emitter)
            throws Throwable {
        // This is null when no Event with this id is stored, which leads to the plain eventId
        // query at the bottom.
        Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
        if (event != null) {
            List<Long> groupIdList = new ArrayList<>();
            List<Group> groups = event.getGroups();
            if (ListUtils.isListNotEmpty(groups)) {
                int size = groups.size();
                for (int i = 0; i < size; i++) {
                    Group group = groups.get(i);
                    // Null entries in the event's group list are skipped, so they never reach the
                    // id lookup.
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
            // The no-lane group is looked up separately, so it is included even when getGroups()
            // does not list it.
            if (noLaneGroup != null) {
                groupIdList.add(noLaneGroup.getId());
            }
            emitter.onSuccess(RealmInteractorImpl.getRealmResultsByIds(realm, Group.class, groupIdList));
            return;
        }
        // This is reached only when the event itself is missing locally.
        emitter.onSuccess(realm.where(Group.class)
                .equalTo("eventId", eventId)
                .sort("id", Sort.ASCENDING)
                .findAll());
    }

    /**
     * Narrows the event's components to one typeId. The includeAll flag is passed on to
     * getComponentsQuery unchanged.
     */
    private void emitEventItemsByType(final Realm realm,
                                      final long eventId,
                                      final boolean includeAll,
                                      final int itemType,
                                      final SingleEmitter<RealmResults<Component>> emitter)
            throws Throwable {
        RealmResults<Component> results = getComponentsQuery(realm, eventId, includeAll)
                .equalTo("typeId", itemType)
                .findAll();
        emitter.onSuccess(results);
    }

    /**
     * Keeps only items whose component is in the given results, ordered by ascending orderValue.
     */
    private SingleSource<RealmResults<Item>> toItemsSingle(Realm realm, RealmResults<Component> components) throws Throwable {
        RealmResults<Item> items = filterByComponentId(
                components,
                realm.where(Item.class).sort("orderValue", Sort.ASCENDING))
                .findAll();
        return Single.just(items);
    }

    /**
     * singleOrError turns the service stream into a Single. It fails with NoSuchElementException
     * if nothing is emitted and with IllegalArgumentException if more than one item arrives. The
     * same applies to every request helper below.
     */
    private static SingleSource requestEventListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getEventListJsonApi(pageURL).singleOrError();
    }

    /**
     * Keeps events with at least one location, where that location has a non-null endTime. Realm
     * matches a link-list path like this when any element meets the condition.
     */
    private static SingleSource addEventLocationEndTimeFilter(RealmQuery query) throws Throwable {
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

    private static SingleSource findEventSessions(final RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource copyEventSessions(Realm realm, final RealmResults sessionList) throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, sessionList));
    }

    /**
     * Sort fields and directions come from getLobbySessionRealmSorter. A null limit means no cap;
     * otherwise the cap applies after sorting, so it keeps the first N in the chosen order.
     */
    private SingleSource sortAndFindSessionsOfTimeframe(final boolean isAscending,
                                                        final Integer limit,
                                                        final RealmQuery query) throws Throwable {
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

    private static SingleSource toEventsSingle(List eventList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventList));
    }

    private static SingleSource updateMidiEvents(ArrayList events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    /**
     * These steps run strictly in sequence: delete deprecated events, store the new list, then
     * checkHasCommunity. The list is emitted only after all of them complete. An error in any step
     * skips the rest and fails the Single.
     */
    private SingleSource saveEventsToRealm(List list) throws Throwable {
        RealmList<Event> eventList = new RealmList<>();
        // The new RealmList is unmanaged, so it only gathers references for loadAllEventList.
        eventList.addAll(list);
        return deleteDeprecatedEvents()
                .andThen(realmInteractor.loadAllEventList(eventList))
                .andThen(checkHasCommunity())
                .andThen(Single.just(list));
    }

    /**
     * Falls back only when localIfError is set and the failure is an offline error. Any other
     * error is passed on unchanged.
     */
    private static SingleSource fallbackToLastEvents(final boolean localIfError, final Throwable throwable) throws Throwable {
        if (localIfError && OfflineErrorManager.checkIfOfflineError(throwable)) {
            // try-with-resources closes the realm on every path. Whatever is returned outlives
            // this instance, so it must not depend on it.
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Event> eventList = RealmInteractorImpl.getLastResult(realm, Event.class);
                if (ListUtils.isListNotEmpty(eventList)) {
                    ArrayList<Event> results = RealmInteractorImpl.copyArrayListProperties(realm, eventList);
                    // An empty result after conversion also ends in the original error, the same
                    // as an empty cache.
                    if (ListUtils.isListNotEmpty(results)) {
                        return Single.just(results);
                    }
                }
            }
        }
        return Single.error(throwable);
    }

    private SingleSource saveFeaturedEvents(List list) throws Throwable {
        Logger.d(TAG, "flatMap events to realm called");
        RealmList<Event> event = new RealmList<>();
        event.addAll(list);
        return realmInteractor.loadFeaturedEvents(new RealmFeaturedEvents(event))
                .andThen(Single.just(list));
    }

    /**
     * Unlike fallbackToLastEvents, there is no opt-in flag here. Offline errors and
     * IllegalStateException both fall back to the last stored featured events.
     */
    private SingleSource fallbackToLastFeaturedEvents(Throwable throwable) throws Throwable {
        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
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
                // This runs even when a cached list is returned from inside the try.
                realm.close();
            }
        }
        return Single.error(throwable);
    }

    private static SingleSource requestFeaturedEvents(final EventService eventService) throws Throwable {
        return eventService.getFeaturedEvents().singleOrError();
    }

    private static SingleSource toFeaturedEventsSingle(CarbonArrayDocument eventsResponse) throws Throwable {
        return Single.just(Event.fromJsonApi(eventsResponse));
    }

    /**
     * An empty query or a null copy ends in an error naming the eventId, rather than emitting
     * null.
     */
    private static SingleSource copyFirstAgendaComponent(Realm realm, final long eventId, final RealmQuery query) throws Throwable {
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
                                        final SingleEmitter<List<Attendee>> emitter)
            throws Throwable {
        final AttendeeHolder holder = attendeeHolderInteractor
                .getAttendeeHolder(realm, holderType, holderId, eventId);
        if (holder != null) {
            // A new ArrayList is emitted, so changes to it do not touch the holder's list.
            List list = new ArrayList<>(holder.getAttendeeList());
            emitter.onSuccess(list);
        }
        emitter.onSuccess(new ArrayList<>());
    }

    private static SingleSource requestItem(final long eventId, final long componentId, final long itemId, final EventService eventService) throws Throwable {
        return eventService.getItemJsonApi(eventId, componentId, itemId).singleOrError();
    }

    private static SingleSource toItemSingle(long itemId, CarbonObjectDocument carbonObjectDocument) throws Throwable {
        // This throws ClassCastException if the document holds anything other than ItemJsonApi.
        final Item item = Item.fromJsonApi((ItemJsonApi) carbonObjectDocument.get());
        if (item != null) {
            return Single.just(item);
        }
        // A payload that cannot be mapped becomes an error carrying the itemId.
        return Single.error(new NullPointerException("Could not fetch item by id: " + itemId));
    }

    private static SingleSource updateItemFromRealm(Item item) throws Throwable {
        return Single.just(ListItemHelper.updateItemFromRealm(item));
    }

    private static SingleSource requestItemListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getItemListJsonApi(pageURL).singleOrError();
    }

    /**
     * Returns 0 when no UserBoard is stored for this event and component, so the fetch always gets
     * a non-null timestamp.
     */
    private static Long getItemTimestamp(long eventId, long componentId) throws Exception {
        UserBoard userBoard = EventHelper.getTimestampForComponent("item", eventId, componentId);
        return userBoard != null ? userBoard.getTimestamp() : 0L;
    }

    private SingleSource fetchItemsByTimestamp(final long eventId,
                                               final long componentId,
                                               final Long timestamp)
            throws Throwable {
        return fetchAndPrepareItems(eventId, componentId, timestamp);
    }

    /**
     * Swallows the failure and emits an empty list, so downstream sees no changes instead of an
     * error. The two lobby error handlers below do the same.
     */
    private SingleSource logItemsDifferenceError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getItemsDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource requestLiveStream(final long eventId, final long liveStreamId, final EventService eventService) throws Throwable {
        return eventService.getLiveStreamJsonApi(eventId, liveStreamId).singleOrError();
    }

    /**
     * A missing payload and a failed mapping both produce the same error.
     */
    private static SingleSource toLiveStreamSingle(CarbonObjectDocument carbonObjectDocument) throws Throwable {
        final LiveStreamJsonApi liveStreamJsonApi = (LiveStreamJsonApi) carbonObjectDocument.get();
        if (liveStreamJsonApi != null) {
            LiveStream mapResponse = LiveStream.fromJsonApi(liveStreamJsonApi);
            if (mapResponse != null) {
                return Single.just(mapResponse);
            }
        }
        return Single.error(new NullPointerException("Couldn't retrieve live stream"));
    }

    private static SingleSource requestLobbyBlockContentListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getLobbyBlockContents(pageURL).singleOrError();
    }

    /**
     * The lookup is keyed by "lobby" plus the block id, so each lobby block keeps its own
     * timestamp. It returns 0 when no entry exists.
     */
    private static Long getLobbyBlockContentTimestamp(long eventId, long componentId, long lobbyBlockId) throws Exception {
        UserBoard timeStampForLobbyBlock =
                EventHelper.getTimestampForLobbyBlock("lobby", eventId, componentId, lobbyBlockId);
        return timeStampForLobbyBlock != null ? timeStampForLobbyBlock.getTimestamp() : 0L;
    }

    private SingleSource fetchLobbyBlockContentsByTimestamp(final long eventId,
                                                            final long componentId,
                                                            final long lobbyBlockId,
                                                            final String blockType,
                                                            final Long timestamp)
            throws Throwable {
        return fetchAndPrepareLobbyBlockContents(eventId, componentId, lobbyBlockId, blockType, timestamp);
    }

    private SingleSource logLobbyBlockContentsDifferenceError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource requestLobbyBlockListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getLobbyBlocks(pageURL).singleOrError();
    }

    /**
     * This is the component-level "lobby" timestamp, separate from the per-block ones above.
     */
    private static Long getLobbyBlocksTimestamp(long eventId, long componentId) throws Exception {
        UserBoard timeStampForComponent = EventHelper.getTimestampForComponent("lobby", eventId, componentId);
        return timeStampForComponent != null ? timeStampForComponent.getTimestamp() : 0L;
    }

    private SingleSource fetchLobbyBlocksByTimestamp(final long eventId,
                                                     final long componentId,
                                                     final Long timestamp)
            throws Throwable {
        return fetchAndPrepareLobbyBlocks(eventId, componentId, timestamp);
    }

    private SingleSource logLobbyBlocksDifferenceError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "getLobbyBlocksDifference: ", throwable);
        return Single.just(new ArrayList<>());
    }

    /**
     * Every element must be a LobbyBlockContentJsonApi, or the cast throws. Entries that do not
     * map to an Item are dropped, so the output can be shorter than the input, but order is kept.
     * An empty input emits an empty list.
     */
    private static void emitLobbyItemsFromContentList(final List contentList, final SingleEmitter<List<Item>> emitter)
            throws Throwable {
        final List<Item> items = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            LobbyBlockContentJsonApi singleResult = (LobbyBlockContentJsonApi) contentList.get(i);
            final Item mapResponse = Item.fromJsonApi(singleResult.getBlockItemJsonApi());
            if (mapResponse != null) {
                items.add(mapResponse);
            }
        }
        emitter.onSuccess(items);
    }

    /**
     * Follows the same rules as emitLobbyItemsFromContentList, but reads each entry's live stream
     * payload.
     */
    private static void emitLobbyLiveStreamsFromContentList(final List contentList, final SingleEmitter<List<LiveStream>> emitter)
            throws Throwable {
        final List<LiveStream> items = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            LobbyBlockContentJsonApi singleResult = (LobbyBlockContentJsonApi) contentList.get(i);
            final LiveStream mapResponse = LiveStream.fromJsonApi(singleResult.getBlockLiveStreamJsonApi());
            if (mapResponse != null) {
                items.add(mapResponse);
            }
        }
        emitter.onSuccess(items);
    }

    private static SingleSource requestMap(final long eventId, final long componentId, final long mapId, final EventService eventService) throws Throwable {
        return eventService.getMap(eventId, componentId, mapId).singleOrError();
    }

    /**
     * Unlike the other mappers, this one writes the map into Realm through
     * copyToRealmOrUpdateAsync, and that Single is what gets emitted. There is no null check
     * before the write.
     */
    private static SingleSource toMapSingle(CarbonObjectDocument mapResponse) throws Throwable {
        final Map resultMap = Map.fromJsonApi((MapJsonApi) mapResponse.get());
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultMap);
    }

    private static SingleSource requestMaps(final long eventId, final long componentId, final EventService eventService) throws Throwable {
        return eventService.getMaps(eventId, componentId).singleOrError();
    }

    private static SingleSource toMapsSingle(CarbonArrayDocument mapsResponse) throws Throwable {
        return Single.just(Map.fromJsonApi(mapsResponse));
    }

    private static SingleSource requestMyAttendee(final long eventId, final EventService eventService) throws Throwable {
        return eventService.getMyAttendeeJsonApi(eventId).singleOrError();
    }

    /**
     * A null mapping fails with the eventId, so downstream never receives a null attendee.
     */
    private static SingleSource toMyAttendeeSingle(long eventId, CarbonObjectDocument myAttendeeResponse) throws Throwable {
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) myAttendeeResponse.get());
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId));
        }
        return Single.just(attendee);
    }

    private static SingleSource updateMyAttendeeFromRealm(Attendee myAttendee) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(myAttendee));
    }

    /**
     * Any error, not only an offline one, falls back to the locally stored attendee for this
     * event. The original error is rethrown only when no local attendee exists.
     */
    private SingleSource fallbackToLocalAttendee(long eventId, Throwable throwable) throws Throwable {
        Logger.e(TAG, "getMyAttendee: ", throwable);
        final Attendee attendee = AttendeeHelper.getMyEventAttendee(eventId);
        if (attendee != null) {
            return Single.just(attendee);
        }
        return Single.error(throwable);
    }

    private static SingleSource requestMyEventListJsonApiPage(final String pageURL, final EventService eventService) throws Throwable {
        return eventService.getMyEventListJsonApi(pageURL).singleOrError();
    }

    private static SingleSource toMyEventsSingle(List eventList) throws Throwable {
        return Single.just(Event.fromJsonApi(eventList));
    }

    private static SingleSource updateMyMidiEvents(ArrayList events) throws Throwable {
        return Single.just(EventHelper.updateMidiEventListFromRealm(events));
    }

    private SingleSource saveMyEventsToRealm(List list) throws Throwable {
        Logger.d(TAG, "flatMap events to realm called");
        RealmList<Event> event = new RealmList<>();
        event.addAll(list);
        return realmInteractor.loadMyEvents(new RealmMyEvents(event))
                .andThen(Single.just(list));
    }

    /**
     * Any error falls back to the last stored my-events list.
     */
    private SingleSource fallbackToLastMyEvents(Throwable throwable) throws Throwable {
        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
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
        // With no usable cache, the stored my-events are first replaced by an empty list, and only
        // then does the original error surface. Later fallbacks therefore find nothing rather than
        // stale data.
        return realmInteractor.loadMyEvents(new RealmMyEvents(new RealmList<Event>()))
                .andThen(Single.error(throwable));
    }

    private static SingleSource findPastEvents(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    /**
     * Keeps events where a location's endTime is before now, as given by ChatHelper.getNowForChat.
     */
    private static SingleSource addPastEventFilter(RealmQuery query) throws Throwable {
        return Single.just(query.lessThan("eventLocations.endTime",
                ChatHelper.getNowForChat()));
    }

    /**
     * A positive sessionId takes precedence over liveStreamId. If neither is positive, the
     * component poll is used. For example, sessionId 0 with liveStreamId 5 requests the live
     * stream poll, and null with 0 requests the component poll.
     */
    private static SingleSource requestPoll(Long sessionId, long eventId, long place, long pollId, Long liveStreamId, EventService eventService) throws Throwable {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPoll(eventId, place, sessionId, pollId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.getLiveStreamPoll(eventId, place, liveStreamId, pollId).singleOrError();
        }
        return eventService.getComponentPoll(eventId, place, pollId).singleOrError();
    }

    private static SingleSource toPollSingle(CarbonObjectDocument pollResponse) throws Throwable {
        // There is no null check here. Whatever fromJsonApi returns is wrapped in the
        // PollResponse.
        final Poll poll = Poll.fromJsonApi((PollJsonApi) pollResponse.get());
        return Single.just(new PollResponse(poll));
    }

    /**
     * The endpoint is chosen the same way as in requestPoll: session first, then live stream, then
     * component.
     */
    private static SingleSource requestPollAnswers(Long sessionId, long eventId, long place, Long liveStreamId, EventService eventService) throws Throwable {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPollAnswers(eventId, place, sessionId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.getLiveStreamPollAnswers(eventId, place, liveStreamId).singleOrError();
        }
        return eventService.getComponentPollAnswers(eventId, place)
                .singleOrError();
    }

    private static SingleSource toPollAnswersSingle(CarbonArrayDocument pollAnswersResponse) throws Throwable {
        return Single.just(
                new PollAnswersResponse(new ArrayList<PollAnswer>(PollAnswer.fromJsonApi(pollAnswersResponse)))
        );
    }

    /**
     * This also uses requestPoll's precedence: session, then live stream, then component.
     */
    private static SingleSource requestPollList(Long sessionId, long eventId, long place, Long liveStreamId, EventService eventService) throws Throwable {
        if (sessionId != null && sessionId > 0) {
            return eventService.getSessionPollList(eventId, place, sessionId).singleOrError();
        } else if (liveStreamId != null && liveStreamId > 0) {
            return eventService.getLiveStreamPollList(eventId, place, liveStreamId).singleOrError();
        }
        return eventService.getComponentPollList(eventId, place).singleOrError();
    }

    private static SingleSource toPollListSingle(CarbonArrayDocument poll) throws Throwable {
        return Single.just(
                new PollListResponse(new ArrayList<Poll>(Poll.fromJsonApi(poll)))
        );
    }

    private static SingleSource requestPost(final long eventId,
                                            final long componentId,
                                            final long postId,
                                            final EventService eventService)
            throws Throwable {
        return eventService.getPostJsonApi(eventId, componentId, postId).singleOrError();
    }

    private static SingleSource loadPostForEvent(long eventId, Post wall) throws Throwable {
        return WallHelper.loadPost(wall, eventId);
    }
}
