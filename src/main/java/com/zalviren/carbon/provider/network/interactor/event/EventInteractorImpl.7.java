package com.zalviren.carbon.provider.network.interactor.event;
import androidx.core.util.Pair;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.GroupUpdateProgressEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {

    /**
     * getClass() makes subclasses log under their own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private final Single<EventService> eventServiceSingle;


    /**
     * Does nothing when no RealmMyEvents is stored. An event already in the list is not added
     * twice.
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
     * Removes the registration for this eventId and class before rethrowing, so a later call can
     * add the listener again.
     */
    private CompletableSource onAddSingleListError(final long eventId, final Class inputClass, final Throwable throwable) throws Throwable {
        Logger.e(TAG, "addSingleList eventId: " + eventId + " inputClass: " + inputClass + "apply: ", throwable);
        removeEventId(eventId, inputClass);
        return Completable.error(throwable);
    }

    /**
     * False means a listener is already attached for this eventId and class. That case reports
     * success without running singleCompletable again.
     */
    private SingleSource onAddSingleListContinue(final Completable singleCompletable, final long eventId, final Class inputClass, final Boolean aBoolean) throws Throwable {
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


    /**
     * Target precedence is session, then live stream, then component. A null or non-positive id
     * does not count as set.
     */
    private static SingleSource postQuestion(String message, boolean anonymous, final Long sessionId, long eventId, final long componentId, final Long liveStreamId, EventService eventService) throws Throwable {
        QARequest request = new QARequest(message, anonymous);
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

    /**
     * A response without a question becomes an error instead of emitting null.
     */
    private static SingleSource toQuestion(CarbonObjectDocument<QuestionJsonApi> prResponse) throws Throwable {
        Question question = Question.fromJsonApi(prResponse.get());
        if (question == null) {
            throw new RuntimeException("Question in the response is null");
        }
        return Single.just(question);
    }


    private static SingleSource checkAppVersionRequest(EventService eventService) throws Throwable {
        return eventService.checkAppVersion(CarbonAppInfoHelper.getAppId())
                .singleOrError();
    }

    /**
     * A response with no body is turned into a NullPointerException error so it reaches the error
     * handler.
     */
    private static SingleSource toVersionCheck(CarbonObjectDocument<VersionCheckJsonApi> document) throws Throwable {
        VersionCheckJsonApi json = document.get();
        if (json == null) {
            return Single.error(new NullPointerException("versionCheckJsonApi is null"));
        }
        return Single.just(json);
    }

    private SingleSource handleVersionCheck(VersionCheckJsonApi versionCheckJsonApi) throws Throwable {
        Version version = versionCheckJsonApi.getVersion();
        if (version != null) {
            String minAndroidVersion = version.getMinAndroidVersion();
            String appVersion = AppInfoHelper.getVersionName();

            Logger.d(TAG, "checkAppVersion: minVersion: " + minAndroidVersion + " appVersion: " + appVersion);

            // The check is skipped in developing builds, and when either version string is empty.
            if (!ResourceHelper.getBooleanById(R.bool.is_developing)
                    && TextUtilsFrame.isNotEmpty(minAndroidVersion) && TextUtilsFrame.isNotEmpty(appVersion)) {
                int compareResult = TextUtilsFrame.compareBuildVersions(minAndroidVersion, appVersion);
                // Only a compare result of exactly 1 yields the store URL; any other result yields
                // "". The empty string means no update is required.
                String updateUrl = compareResult == 1 ? version.getPlayStoreUrl() : "";
                return Single.just(updateUrl);
            }
        }
        return Single.just("");
    }

    /**
     * Offline and server errors give "" so the app keeps running; any other error fails the check.
     */
    private SingleSource handleVersionCheckError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "checkAppVersion: apply: ", throwable);

        if (OfflineErrorManager.checkIfOfflineError(throwable)
                || InternalServerErrorManager.checkIfServerError(throwable)) {
            // when there is no internet or when the server has problems just return default success
            return Single.just("");
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * Results may arrive in any order, so slots fill in arrival order, not source order. rIndex is
     * a one-element array so the lambdas can share and advance one counter. The array must have a
     * slot for every result, or the write past its end throws ArrayIndexOutOfBoundsException.
     */
    private void setGroupUpdateResult(boolean[] groupUpdateResult, int[] rIndex, Boolean aBoolean) throws Throwable {
        // results may arrive in parallel
        synchronized (EventInteractorImpl.this) {
            groupUpdateResult[rIndex[0]] = aBoolean;
            rIndex[0]++;
        }
    }

    private static SingleSource toEventPair(Event event) throws Throwable {
        return Single.just(new Pair<>(true, event));
    }

    /**
     * Fetches the event detail if any slot is true; allCompleted is not read. An empty array means
     * no fetch, and the result is (false, null).
     */
    private SingleSource fetchIfUpdated(boolean[] groupUpdateResult, final long eventId, Boolean allCompleted) throws Throwable {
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


    /**
     * A failed group update falls back to a hard refresh under the current user's node. Without a
     * stored profile the failure is returned unchanged.
     */
    private SingleSource checkHardRefreshIfNeeded(final long eventId, final OnAsyncSetter onProgressListener, Boolean success) throws Throwable {
        if (success) {
            return Single.just(success);

        } else {
            Profile profile = getProfile();
            if (profile != null) {
                String userId = String.valueOf(profile.getUserId());
                DatabaseReference userDatabaseReference = getDatabaseReferenceUserDependent().q(userId);
                return checkHardRefresh(eventId, userDatabaseReference, onProgressListener);
            } else {
                return Single.just(success);
            }
        }
    }


    /**
     * The value passed is lastUpdatedAt + 1.0, e.g. 41 gives 42.0, so an item stamped exactly at
     * lastUpdatedAt is not matched again. A null lastUpdatedAt throws NullPointerException on
     * unboxing.
     */
    private void setSingleItemListener(DatabaseReference databaseReference, Long lastUpdatedAt, SingleEmitter emitter) throws Throwable {
        databaseReference.q("set")
                .q("single_item")
                .g("last_updated_at")
                .k(lastUpdatedAt + 1.0)
                .c(getDataSnapshotValueEventListener(emitter));
    }

    private SingleSource createSingleItemListener(DatabaseReference databaseReference, Long lastUpdatedAt) throws Throwable {
        return Single.create(emitter -> setSingleItemListener(databaseReference, lastUpdatedAt, emitter));
    }


    /**
     * The local last_updated_at mark is stored only after a successful refresh, so a failed
     * refresh leaves the stored mark unchanged.
     */
    private static void emitHardRefreshResult(Boolean success, RealTime realTime, DatabaseReference databaseReference, long userId, SingleEmitter emitter) throws Throwable {
        if (success) {
            RealTimeManager.setUserBoardToLocal(databaseReference, realTime.getLastUpdatedAt(), userId);
        }
        emitter.onSuccess(success);
    }

    private static SingleSource saveHardRefreshResult(RealTime realTime, DatabaseReference databaseReference, long userId, Boolean success) throws Throwable {
        return Single.create(emitter -> emitHardRefreshResult(success, realTime, databaseReference, userId, emitter));
    }

    private SingleSource onRealTimeLoaded(final long eventId, final OnAsyncSetter onProgressListener, DatabaseReference databaseReference, long userId, RealTime realTime) throws Throwable {
        Logger.d(TAG, "checkHardRefresh: getObject: " + realTime);

        return doHardRefresh(eventId, onProgressListener)
                .flatMap(success -> saveHardRefreshResult(realTime, databaseReference, userId, success));
    }

    private SingleSource onSnapshotReceived(final long eventId, final OnAsyncSetter onProgressListener, DatabaseReference databaseReference, long userId, DataSnapshot dataSnapshot) throws Throwable {
        // An empty snapshot means nothing newer exists; false is returned and no hard refresh
        // runs.
        if (dataSnapshot.c() > 0) {
            // only the last child is used
            DataSnapshot child = null;
            Iterable<DataSnapshot> iterable = dataSnapshot.b();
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


    /**
     * The bus event is posted and the flag stored only when the value changes; the Completable
     * completes either way.
     */
    private static void updateHasCommunity(Boolean hasCommunity, CompletableEmitter emitter) throws Throwable {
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

    private static SingleSource requestContactPlanner(long parentConferenceId, ContactPlannerRequest request, EventService eventService) throws Throwable {
        return eventService.contactPlanner(parentConferenceId, request)
                .singleOrError();
    }

    /**
     * Emits Completables that have not run yet; the caller must subscribe to them. With no stored
     * RealmMyEvents, or an empty my-events list, every local event is removed. Otherwise only
     * events missing from that list are removed. No local events gives an empty list.
     * try-with-resources closes the Realm on the early return too.
     */
    private void deleteDeprecatedEventsAsync(SingleEmitter emitter) throws Throwable {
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

    /**
     * Here the +1 is done in long arithmetic before the cast, e.g. 41 gives 42.0; this matches the
     * single-item listener for ordinary values.
     */
    private void setGroupUpdateListener(DatabaseReference databaseReference, Long lastUpdatedAt, SingleEmitter emitter) throws Throwable {
        databaseReference.q("set")
                .q("single_item")
                .g("last_updated_at")
                .k((double) (lastUpdatedAt + 1))
                .c(getDoGroupUpdateValueEventListener(emitter));
    }

    private SingleSource createGroupUpdateListener(DatabaseReference databaseReference, Long lastUpdatedAt) throws Throwable {
        return Single.create(emitter -> setGroupUpdateListener(databaseReference, lastUpdatedAt, emitter));
    }

    /**
     * Acceptable realtime errors count as a successful update, and IllegalArgumentException or
     * OnPurposeException count as a failed one. Any other error still fails the stream.
     */
    private SingleSource handleGroupUpdateError(Throwable throwable) throws Throwable {
        Logger.d(TAG, "executeGroupUpdate apply() called with: throwable = [" + throwable + "]");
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
     * The local mark for this user is written only for a successful item with a non-null RealTime.
     */
    private static void saveGroupUpdateResult(RealTime realTime, DatabaseReference databaseReference, String userId, Profile profile, Boolean success) throws Throwable {
        if (success) {
            if (realTime != null) {
                final long lastUpdatedAt = realTime.getLastUpdatedAt();
                RealTimeManager.setUserBoardToLocal(databaseReference.q(userId), lastUpdatedAt, profile.getUserId());
            }
        }
    }

    /**
     * A progress event is posted before each item is applied. onGet must return a Completable, or
     * the cast throws ClassCastException.
     */
    private SingleSource updateGroupFromTime(OnAsyncGetter onAsyncGetter, DatabaseReference databaseReference, String userId, Profile profile, final RealTime realTime) throws Throwable {
        postBusEvent(new GroupUpdateProgressEvent());
        return ((Completable) onAsyncGetter.onGet(realTime))
                .andThen(Single.just(true))
                .onErrorResumeNext(this::handleGroupUpdateError)
                .doOnSuccess(success -> saveGroupUpdateResult(realTime, databaseReference, userId, profile, success));
    }

    private static Boolean toTrue(Boolean lastValue) throws Throwable {
        return true;
    }

    private SingleSource onGroupSnapshot(Class realTimeClass, OnAsyncGetter onAsyncGetter, DatabaseReference databaseReference, String userId, Profile profile, DataSnapshot dataSnapshot) throws Throwable {
        // An empty snapshot yields false and posts no progress event.
        if (dataSnapshot.c() > 0) {

            final List<Single<Boolean>> observables = new ArrayList<>();
            final Iterable<DataSnapshot> iterable = dataSnapshot.b();

            for (DataSnapshot ds : iterable) {

                Single<Boolean> updateSingle = RealTimeManager.getObject(ds, realTimeClass)
                        .flatMap(realTime -> updateGroupFromTime(onAsyncGetter, databaseReference, userId, profile, (RealTime) realTime));

                observables.add(updateSingle);
            }

            // concat runs the items one after another in snapshot order. Each item's error has
            // already been turned into true or false, so only an unhandled error stops the chain.
            // The outcome is true whenever there was at least one child, whatever the last item
            // returned.
            return Single.concat(observables)
                    .lastOrError()
                    .map(lastValue -> toTrue(lastValue));

        } else {
            return Single.just(false);
        }
    }


    /**
     * The inside flag is copied onto the fetched event and saved only when the current event is
     * inside. Otherwise nothing is written.
     */
    private static CompletableSource copyIfInside(Event currentEvent, Event fetchedEvent) throws Throwable {
        if (currentEvent != null && currentEvent.isInside()) {
            fetchedEvent.setInside(true);
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(fetchedEvent)
                    .ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    /**
     * Same mapping as the group update: acceptable errors count as success,
     * IllegalArgumentException or OnPurposeException as false, and anything else propagates.
     */
    private SingleSource handleHardRefreshError(Throwable throwable) throws Throwable {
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
     * Returns the component unchanged; the second argument is ignored. The same holds for the
     * other keepComponentWith methods below.
     */
    private static Component keepComponentWithList(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithSecondList(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithAttendee(Component component, Attendee attendee) throws Throwable {
        return component;
    }

    private static Component keepComponentWithThirdList(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithFourthList(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithFifthList(Component component, List list) throws Throwable {
        return component;
    }

    private static Component keepComponentWithSixthList(Component component, List list) throws Throwable {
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


    private SingleSource fetchItemsResponse(long eventId, List itemJsonApiList) throws Throwable {
        return handleItemListResponse(itemJsonApiList, eventId);
    }

    private SingleSource handleLobbyBlocks(List lobbyBlockApis) throws Throwable {
        return handleLobbyBlockListResponse(lobbyBlockApis);
    }

    /**
     * parentId > 0 is passed on as a flag.
     */
    private SingleSource handleSessions(long eventId, long parentId, List sessionApis) throws Throwable {
        return handleSessionListResponse(sessionApis, eventId, parentId > 0);
    }

    private SingleSource logBlockContents(LobbyBlock localBlock, List lobbyBlockContents) throws Throwable {
        Logger.d(TAG, "fetchBlockContents: blockId: " + localBlock.getId() + " blockType: " + localBlock.getType() + "lobbyBlockContents.size: " + lobbyBlockContents.size());
        return Single.just(lobbyBlockContents);
    }

    /**
     * Only blocks that report content to fetch get a Completable. The list is emitted unstarted,
     * and an empty list is valid.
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


    /**
     * A missing attendee becomes an error, which loadConsentSettings turns into the old entry.
     */
    private static SingleSource getMyAttendeeId(long eventId, Realm realm) throws Throwable {
        Attendee myAttendee = AttendeeHelper.getMyEventAttendee(realm, eventId);
        if (myAttendee == null) {
            return Single.error(new NullPointerException("My event attendee is null with eventId: " + eventId));
        }
        return Single.just(myAttendee.getId());
    }

    private static SingleSource requestConsentSettings(long eventId, Long myAttendeeId, EventService eventService) throws Throwable {
        return eventService.getConsentActionSettings(eventId, myAttendeeId)
                .singleOrError();
    }

    /**
     * lastOpenTimestamp is taken from oldEntry, not from the response, so it survives a refresh.
     */
    private static SingleSource toConsentSettings(long eventId, ConsentActionButtonSettings oldEntry, CarbonObjectDocument<ConsentActionButtonSettingsJsonApi> prResponse) throws Throwable {
        ConsentActionButtonSettingsJsonApi restApi = prResponse.get();

        ConsentActionButtonSettings consentSettings = new ConsentActionButtonSettings(eventId,
                restApi.getShowPrivacy(),
                restApi.getHasNewConsentQuestion(),
                restApi.getUpdatedAt()
        );
        consentSettings.setLastOpenTimestamp(oldEntry.getLastOpenTimestamp());
        return Single.just(consentSettings);
    }

    private SingleSource saveConsentSettings(long eventId, ConsentActionButtonSettings oldEntry, Long myAttendeeId) throws Throwable {
        return eventServiceSingle
                .flatMap(eventService -> requestConsentSettings(eventId, myAttendeeId, eventService))
                .flatMap(prResponse -> toConsentSettings(eventId, oldEntry, prResponse))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    private static SingleSource keepConsentSettingsOnError(ConsentActionButtonSettings oldEntry, Throwable throwable) throws Throwable {
        return Single.just(oldEntry);
    }

    /**
     * Any failure along the way, including a missing attendee or a request error, yields oldEntry
     * unchanged.
     */
    private SingleSource loadConsentSettings(final long eventId, final ConsentActionButtonSettings oldEntry) throws Throwable {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> getMyAttendeeId(eventId, realm))
                .flatMap(myAttendeeId -> saveConsentSettings(eventId, oldEntry, myAttendeeId))
                .onErrorResumeNext(throwable -> keepConsentSettingsOnError(oldEntry, throwable));
    }


    private void emitAgendaComponentsQuery(Realm realm, long eventId, boolean forMeeting, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getAgendaComponentsQuery(realm, eventId, forMeeting));
    }

    private static SingleSource requestAnnouncement(long eventId, long announcementId, long attendeeId, EventService eventService) throws Throwable {
        return eventService.getAnnouncement(eventId, announcementId, attendeeId)
                .singleOrError();
    }

    /**
     * The announcement is written to Realm before it is emitted.
     */
    private static SingleSource toAnnouncement(CarbonObjectDocument<AnnouncementJsonApi> prResponse) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(
                Announcement.fromJsonApi(prResponse.get())
        );
    }

    private static SingleSource requestAnnouncementList(AnnouncementGraphQlService gqService) throws Throwable {
        return gqService.getAnnouncementList(38837L);
    }
}
