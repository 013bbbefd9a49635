/*
 * Declares the event domain as the screens use it, split in two. Backend calls emit entities,
 * lists or response objects. Calls that take a Realm read the local store and emit RealmResults or
 * RealmQuery objects. Many getters come in several forms: live results, a Copy form returning an
 * ArrayList, a Query form returning a RealmQuery, and a QueryAsync form wrapping that query in a
 * Single. Loading, refreshing and removing an event can also take an OnAsyncSetter of
 * EventProgress. getDatabaseReferenceEventDependent returns Firebase Realtime Database references
 * directly.
 */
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
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Events and everything inside them: the event lists, one event's components and their members,
 * Q&A, polls, live streams, and the realtime listeners that keep the local copies current.
 */
public interface EventInteractor {

    Single<Question> askQuestion(String question, boolean anonymous, long eventId, long componentId, @Nullable Long sessionId, @Nullable Long liveStreamId);

    Single<String> checkAppVersion();

    /**
     * Emits a Pair of a Boolean and an Event, and takes a setter that accepts EventProgress
     * values.
     */
    Single<Pair<Boolean, Event>> checkGroupUpdate(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    /**
     * Takes the same kind of EventProgress setter as checkGroupUpdate but emits only a Boolean.
     */
    Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> onAsyncSetter);

    Completable checkHasCommunity();

    Completable contactPlanner(long eventId, String email);

    Single<ConsentActionButtonSettings> fetchConsentSettings(long eventId);

    /**
     * Ids arrive as a Set, so each item or session id is requested at most once, and the result is
     * a plain List.
     */
    Single<List<Item>> fetchItemList(long eventId, Set<Long> itemIds);

    Single<List<Session>> fetchSessionList(long eventId, Set<Long> sessionIds);

    /**
     * The returned RealmQuery is built on the given Realm, so the query and any results it finds
     * may only be used on that Realm's thread.
     */
    RealmQuery<Component> getAgendaComponentsQuery(Realm realm, long eventId, boolean desc);

    /**
     * The Async forms wrap the same kind of query in a Single; the query still belongs to the
     * Realm passed in.
     */
    Single<RealmQuery<Component>> getAgendaComponentsQueryAsync(Realm realm, long eventId, boolean desc);

    Single<Announcement> getAnnouncement(long eventId, long componentId, long announcementId);

    Single<List<Announcement>> getAnnouncements(long eventId, long componentId);

    Single<Attendee> getAttendee(long eventId, long attendeeId);

    /**
     * PaginationHolder, as MoshiHelper builds it, carries one page together with its meta and link
     * objects. These overloads start either from a query string or from a lastId cursor with a
     * refresh flag.
     */
    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(String query, long eventId, long componentId);

    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh, long eventId, long lastId, String search);

    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean refresh, long eventId, long lastId, String search, boolean filterGroup, @Nullable List<Group> groups, int groupId);

    Completable getAttendeeSpecificSessionExchangeList(long eventId, long componentId);

    /**
     * Results here stay tied to the Realm passed in and follow its thread rules, unlike the Copy
     * methods, which emit ArrayLists.
     */
    Single<RealmResults<Banner>> getBanners(Realm realm, long eventId);

    Single<RealmResults<Event>> getCommunityList(Realm realm);

    Single<Component> getComponent(long eventId, long componentId);

    Single<RealmResults<Announcement>> getComponentAnnouncements(Realm realm, long componentId);

    Single<RealmResults<Category>> getComponentCategories(Realm realm, long componentId);

    Single<RealmResults<Item>> getComponentItems(Realm realm, long componentId);

    Single<RealmResults<LiveStream>> getComponentLiveStreamList(Realm realm, long componentId);

    /**
     * Map in these signatures is the app's entity class from the model package, not java.util.Map.
     * It is also the only component getter here that emits a plain List instead of RealmResults.
     */
    Single<List<Map>> getComponentMaps(Realm realm, long componentId);

    Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId);

    Single<RealmResults<Post>> getComponentPosts(Realm realm, long eventId, int page);

    Single<RealmResults<Post>> getComponentPosts(Realm realm, long eventId, int page, long lastId);

    Single<RealmResults<Region>> getComponentRegions(Realm realm, long componentId);

    Single<RealmResults<Session>> getComponentSessions(Realm realm, long componentId);

    /**
     * Unlike the other component getters it takes no Realm. It emits an ArrayList, which does not
     * change when the store is written later.
     */
    Single<ArrayList<Session>> getComponentSessionsCopy(long componentId);

    Single<RealmResults<SocialAccount>> getComponentSocialAccountList(Realm realm, long componentId);

    Single<RealmResults<WebItem>> getComponentWebItems(Realm realm, long componentId);

    /**
     * Same id, two forms: without a Realm it emits a List, and with one it emits RealmResults.
     */
    Single<List<Component>> getComponents(long eventId);

    Single<RealmResults<Component>> getComponents(Realm realm, long eventId);

    RealmQuery<Component> getComponentsQuery(Realm realm, long eventId);

    RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean isHidden);

    /**
     * Consent settings come three ways: as a RealmQuery on a given Realm, from getConsentSettings,
     * and from fetchConsentSettings, each keyed by eventId.
     */
    RealmQuery<ConsentActionButtonSettings> getConsentActionSettingsQuery(Realm realm, long eventId);

    Single<ConsentActionButtonSettings> getConsentSettings(long eventId);

    Single<RealmResults<Event>> getCurrentAndUpcomingEventList(Realm realm);

    /**
     * Returned synchronously, not through Rx.
     */
    DatabaseReference getDatabaseReferenceEventDependent();

    DatabaseReference getDatabaseReferenceEventDependent(@Nullable String... childNames);

    Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId);

    /**
     * The showAll overload adds only a flag to the Realm and eventId of the short form.
     */
    Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId, boolean showAll);

    Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId);

    RealmQuery<Attendee> getEventAttendeesQuery(Realm realm, long eventId);

    /**
     * The showBanned flag is the only difference from the two-argument query form.
     */
    RealmQuery<Attendee> getEventAttendeesQuery(Realm realm, long eventId, boolean showBanned);

    Single<RealmQuery<Attendee>> getEventAttendeesQueryAsync(Realm realm, long eventId);

    RealmQuery<Banner> getEventBannersQuery(Realm realm, long eventId);

    <T extends RealmModel> Single<RealmResults<T>> getEventChildrenWithIds(Realm realm, Class<T> clazz, long eventId, Integer[] types, List<Long> ids);

    <T extends RealmModel> Single<RealmResults<T>> getEventChildrenWithIds(Realm realm, Class<T> clazz, long eventId, Integer[] typeIds, boolean showHidden, List<Long> componentIds);

    <T extends RealmModel> Single<ArrayList<T>> getEventChildrenWithIdsCopy(Realm realm, Class<T> clazz, long eventId, Integer[] types, List<Long> ids);

    <T extends RealmModel> Single<ArrayList<T>> getEventChildrenWithIdsCopy(Realm realm, Class<T> clazz, long eventId, Integer[] typeIds, boolean showHidden, List<Long> componentIds);

    <T extends RealmModel> RealmQuery<T> getEventChildrenWithIdsQuery(Realm realm, Class<T> clazz, long eventId, Integer[] types, List<Long> ids);

    <T extends RealmModel> RealmQuery<T> getEventChildrenWithIdsQuery(Realm realm, Class<T> clazz, long eventId, Integer[] typeIds, boolean showHidden, List<Long> componentIds);

    <T extends RealmModel> Single<RealmQuery<T>> getEventChildrenWithIdsQueryAsync(Realm realm, Class<T> clazz, long eventId, Integer[] types, List<Long> ids);

    <T extends RealmModel> Single<RealmQuery<T>> getEventChildrenWithIdsQueryAsync(Realm realm, Class<T> clazz, long eventId, Integer[] typeIds, boolean showHidden, List<Long> componentIds);

    Single<Event> getEventDetail(long eventId);

    Single<RealmResults<Group>> getEventGroups(Realm realm, long eventId);

    Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int type);

    /**
     * This overload takes a page number and a showHidden flag, while the other takes an int type.
     */
    Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int page, boolean showHidden);

    RealmQuery<Region> getEventRegionsQuery(Realm realm, long eventId);

    Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId);

    Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId, boolean showHidden);

    /**
     * Copy forms emit ArrayLists instead of RealmResults, so the caller gets a list that does not
     * follow later writes to the Realm.
     */
    Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId);

    Single<ArrayList<Session>> getEventSessionsCopy(Realm realm, long eventId, boolean showHidden);

    /**
     * limit is a boxed Integer, so its type admits null. The second overload replaces limit and
     * ascending with showHidden, a boxed typeId and an excludeSessionsOfTypeAll flag.
     */
    Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, long startTime, long endTime, Integer limit, boolean ascending);

    Single<RealmResults<Session>> getEventSessionsOfTimeframe(Realm realm, long eventId, boolean showHidden, long start, long end, Integer typeId, boolean excludeSessionsOfTypeAll);

    /**
     * Returns the query synchronously with an isSponsorsAgendaOnly flag and a from-to range, and
     * the query is bound to the given Realm.
     */
    RealmQuery<Session> getEventSessionsOfTimeframeQuery(Realm realm, long eventId, boolean isSponsorsAgendaOnly, long from, long to);

    Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, long startTime, long endTime);

    Single<RealmQuery<Session>> getEventSessionsOfTimeframeQueryAsync(Realm realm, long eventId, boolean showHidden, long start, long end);

    RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId);

    RealmQuery<Session> getEventSessionsQuery(Realm realm, long eventId, boolean isHidden);

    Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId);

    Single<RealmQuery<Session>> getEventSessionsQueryAsync(Realm realm, long eventId, boolean isHidden);

    Single<RealmResults<Track>> getEventTracks(Realm realm, long eventId);

    RealmQuery<Track> getEventTracksQuery(Realm realm, long eventId);

    Single<List<Event>> getEvents();

    /**
     * The boolean overload adds cacheOnError to the parameterless getEvents.
     */
    Single<List<Event>> getEvents(boolean cacheOnError);

    Single<List<Event>> getFeaturedEvents();

    /**
     * The Realm form emits RealmFeaturedEvents holders, the same type that
     * RealmInteractor.loadFeaturedEvents stores.
     */
    Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm);

    Single<Component> getFirstAgendaComponent(Realm realm, long eventId);

    /**
     * Query and QueryAsync forms of the first session after a timestamp; the async overloads take
     * an overlapping flag in place of isSponsorsAgendaOnly.
     */
    RealmQuery<Session> getFirstEventSessionAfterTimestampQuery(Realm realm, long eventId, boolean isSponsorsAgendaOnly, long timestamp);

    Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, long timestamp);

    Single<RealmQuery<Session>> getFirstEventSessionAfterTimestampQueryAsync(Realm realm, long eventId, boolean overlapping, long timestamp);

    /**
     * Both overloads emit ArrayLists of Attendee: one keyed by type and holder id, the other by
     * holder type, component id and relation id.
     */
    Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int type, long holderId);

    Single<ArrayList<Attendee>> getHolderAttendeesCopy(Realm realm, int holderType, long componentId, long relationId);

    Single<Item> getItem(long eventId, long mapId, long itemId);

    Single<List<Item>> getItems(long eventId, long mapId);

    /**
     * Difference methods sit beside the full-list methods with the same ids and emit the same List
     * types.
     */
    Single<List<Item>> getItemsDifference(long eventId, long mapId);

    Single<LiveStream> getLiveStream(long eventId, long liveStreamId);

    /**
     * maxUpdatedAt is passed as a String to both the full and the difference lobby block content
     * calls.
     */
    Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long mapId, long lobbyBlockId, String maxUpdatedAt);

    Single<List<LobbyBlockContent>> getLobbyBlockContentsDifference(long eventId, long mapId, long lobbyBlockId, String maxUpdatedAt);

    Single<List<LobbyBlock>> getLobbyBlocks(long eventId, long mapId);

    Single<List<LobbyBlock>> getLobbyBlocksDifference(long eventId, long mapId);

    Single<Map> getMap(long eventId, long profileId, long mapId);

    Single<List<Map>> getMaps(long eventId, long profileId);

    Single<Attendee> getMyAttendee(long eventId);

    Single<List<Event>> getMyEvents();

    /**
     * The Realm form emits RealmMyEvents holders, the type that RealmInteractor.loadMyEvents
     * takes.
     */
    Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm);

    Single<RealmResults<Event>> getPastEventList(Realm realm);

    /**
     * The component and session ids in the poll calls are boxed Longs, so their type lets a caller
     * pass null.
     */
    Single<PollResponse> getPoll(long eventId, long profileId, Long eventComponentId, Long eventSessionId, long pollId);

    Single<PollAnswersResponse> getPollAnswers(long eventId, long profileId, Long eventComponentId, Long eventSessionId);

    Single<PollListResponse> getPollList(long eventId, long profileId, Long eventComponentId, Long eventSessionId);

    Single<Post> getPost(long eventId, long profileId, long postId);

    Single<PaginationHolder<List<Post>>> getPostList(String url, long eventId, long profileId);

    /**
     * Emits an array of QuestionAndAnswer rather than a List. getQaQuestion below likewise emits a
     * Question array.
     */
    Single<QuestionAndAnswer[]> getQaItem(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId);

    Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, Long sessionId, Long page);

    Single<PaginationHolder<List<Question>>> getQaList(long eventId, long componentId, @Nullable Long sessionId, @Nullable Long itemId, String filter);

    Single<Question[]> getQaQuestion(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId, long questionId);

    Single<QrItem> getQrItem(long eventId, long qrItemId);

    Single<String> getReferIdentifier();

    Single<Region> getRegion(long eventId, long regionId);

    Single<List<Region>> getRegions(long eventId);

    /**
     * Coordinates are passed as Strings, not numbers.
     */
    Single<String> getRoomId(String latitude, String longitude);

    Single<Session> getSession(long eventId, long sessionId, long eventComponentId);

    /**
     * Takes an already loaded session list instead of a Realm or event id.
     */
    Single<ArrayList<Track>> getSessionTracks(List<Session> eventSessionList);

    Single<List<Session>> getSessions(long eventId, long profileId);

    Single<List<Session>> getSessionsDifference(long eventId, long profileId);

    Single<SocialAccount> getSocialAccount(long eventId, long profileId, long socialAccountId);

    Single<List<SocialAccount>> getSocialAccounts(long eventId, long profileId);

    Single<StreamInfoJsonApi> getStreamInfo(long eventId, String liveStreamSlug, long profileId);

    Single<StreamSseTokenJsonApi> getStreamSseToken(long eventId, String liveStreamSlug, long profileId);

    Single<VideoRoomResponse> getVideoRoom(long eventId, long profileId, long videoRoomId);

    Single<ArrayList<VideoRoom>> getVideoRoomList(long eventId, long profileId);

    Single<List<Question>> getWaitingQaList(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId);

    Single<WebItem> getWebItem(long eventId, long webItemId);

    Completable handleSessionReminders();

    Completable handleSessionReminders(Realm realm);

    Completable handleSessionReminders(long eventId);

    Completable handleSessionReminders(Realm realm, @Nullable Long eventId);

    Single<Boolean> hasCommunity(Realm realm);

    Single<Boolean> hasCurrentAndUpcomingEvent(Realm realm);

    Single<Boolean> hasPastEvent(Realm realm);

    /**
     * Takes the Event with a password and emits a Profile.
     */
    Single<Profile> joinEvent(Event event, String password);

    Single<Event> loadEventCompletely(long eventId);

    Single<Event> loadEventCompletely(long eventId, boolean loadStored);

    Single<Event> loadEventCompletely(long eventId, OnAsyncSetter<EventProgress> process);

    /**
     * The loadEventCompletely overloads add, in turn, a loadStored flag, a progress setter, and a
     * willBeAddedMyEvents flag with a progress setter.
     */
    Single<Event> loadEventCompletely(long id, boolean willBeAddedMyEvents, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    Completable preCheckAccessCodeDialog();

    Completable preCheckEventCodeDialog(long eventId);

    Completable removeComponentMembers(long componentId);

    /**
     * removeComponentMembers and removeComponentWithItsMembers both take only a componentId and
     * only complete.
     */
    Completable removeComponentWithItsMembers(long componentId);

    Completable removeEventCompletely(long eventId);

    /**
     * Like the one-argument form, but also takes an EventProgress setter.
     */
    Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    Single<PaginationHolder<List<Event>>> search(@Nullable String dynamicUrl, String query, String searchType);

    Single<Event> searchWithAccessCode(String accessCode);

    Completable sendAppReview(boolean positiveResponse, String feedback);

    Completable sendAppReview(boolean positiveResponse, String feedback, String triggerType, long submitTime);

    /**
     * The sendAppReview overloads add, in turn, a trigger type with a submit time in milliseconds
     * as a long, and an event id.
     */
    Completable sendAppReview(boolean positiveResponse, long eventId, String feedback, String triggerType, long submitTime);

    Single<WatcherResponse> sendStreamWatcher(long eventId, String uid, long profileId);

    /**
     * pollId and questionId are boxed Longs, and the call emits a PollResponse.
     */
    Single<PollResponse> submitPollAnswer(long eventId, long profileId, Long eventComponentId, Long eventSessionId, Long pollId, Long questionId);

    /**
     * Subscribing and unsubscribing each take only an eventId and signal only completion or
     * failure.
     */
    Completable subscribeToEvent(long eventId);

    Completable unsubscribeFromEvent(long eventId);
}
