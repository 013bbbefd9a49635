package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.StringJoinerFrame;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final AttendeeHolderInteractor attendeeHolderInteractor;

    private SingleSource _lambda$getAnnouncementListGraphQl$137(List nodeList) throws Throwable {
        Logger.d(TAG, "getAnnouncementListGraphQl: nodeList: " + nodeList);
        return Single.just(nodeList);
    }

    private static SingleSource _lambda$getAnnouncements$158(long eventId, long componentId, EventService service)
            throws Throwable {
        // singleOrError fails the call if the service stream emits no item or more than one.
        return service.getAnnouncements(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getAnnouncements$159(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Announcement.fromJsonApi(document));
    }

    private static SingleSource _lambda$getAnnouncements$160(long componentId, List announcements) throws Throwable {
        // The update event is posted only when something was stored. An empty result stays silent.
        if (ListUtils.isListNotEmpty(announcements)) {
            postBusEvent(new UpdateAnnouncementListEvent(componentId));
        }
        return Single.just(announcements);
    }

    private static SingleSource _lambda$getAttendee$153(long eventId, long attendeeId, EventService service)
            throws Throwable {
        return service.getAttendeeJsonApi(eventId, attendeeId).singleOrError();
    }

    private static SingleSource _lambda$getAttendee$154(long eventId, long attendeeId, CarbonObjectDocument document)
            throws Throwable {
        Attendee attendee = Attendee.fromJsonApi((AttendeeJsonApi) document.get());
        // A document that maps to no attendee becomes an error carrying both ids, rather than an
        // empty success.
        if (attendee == null) {
            return Single.error(new NullPointerException("Could not map attendee from result: eventId: " + eventId
                    + " attendeeId: " + attendeeId));
        }
        return Single.just(attendee);
    }

    private static SingleSource _lambda$getAttendee$155(Attendee attendee) throws Throwable {
        // Merges locally stored attendee state into the fetched attendee before it is emitted.
        return Single.just(AttendeeHelper.updateAttendeeFromRealm(attendee));
    }

    private static SingleSource _lambda$getAttendeeListJsonApi$138(Realm realm, RealmResults groups) throws Throwable {
        // Copies the groups out of the Realm instance so the list is a plain ArrayList for the
        // filter step.
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, groups));
    }

    private SingleSource _lambda$getAttendeeListJsonApi$139(long eventId, Realm realm) throws Throwable {
        return getEventGroups(realm, eventId).flatMap(groups -> _lambda$getAttendeeListJsonApi$138(realm, groups));
    }

    private static int _lambda$getAttendeeListJsonApi$140(Group first, Group second) {
        return Long.compare(first.getId(), second.getId());
    }

    private static SingleSource _lambda$getAttendeeListJsonApi$141(long eventId, String path, String search,
            boolean filterEnabled, List selectedGroups, int sortType, EventService service, ArrayList allGroups)
            throws Throwable {
        // When a path is given it is appended to the base attendees URL as is, and the branch
        // below at 173 sends no search, group, order or filter values with it.
        String url = new StringBuilder().append(String.format("v1/events/%1$s/attendees", Long.valueOf(eventId)))
                .append(TextUtilsFrame.isNotEmpty(path) ? path : "").toString();
        boolean hasPath = TextUtilsFrame.isNotEmpty(path);
        String orderBy = null;
        Boolean filter;
        String groupIds;
        if (!hasPath) {
            // An empty search string becomes null, so blank and absent searches are passed the
            // same way.
            if (!TextUtilsFrame.isNotEmpty(search)) {
                search = null;
            }
            // Decides the group query: filterEnabled sends filter TRUE and no ids. Otherwise ids
            // are sent only when the selection leaves out some group; if every group is selected,
            // or nothing is selected, neither ids nor filter are sent.
            groupFilter: {
                if (filterEnabled) {
                    filter = Boolean.TRUE;
                    groupIds = null;
                } else {
                    // group ids are only sent when the selection does not cover all groups
                    if (ListUtils.isListNotEmpty(selectedGroups)) {
                        // A group is counted as selected if the selection contains it. A no-lane
                        // group also counts as selected when any selected group is no-lane,
                        // whatever the ids.
                        nextGroup: for (Group group : (ArrayList<Group>) allGroups) {
                            if (group.isNoLane()) {
                                for (Group selected : (List<Group>) selectedGroups) {
                                    if (selected.isNoLane()) {
                                        continue nextGroup;
                                    }
                                }
                            }
                            // Found a group outside the selection, so the selection has to be sent
                            // as an explicit id list.
                            if (!selectedGroups.contains(group)) {
                                StringJoinerFrame joiner = new StringJoinerFrame(",");
                                // Sorting by id keeps the joined list in a stable order, e.g.
                                // selected ids 7 and 3 give "3,7". This sorts the caller's list in
                                // place.
                                selectedGroups.sort((Comparator<Group>) (group1, group2) ->
                                        _lambda$getAttendeeListJsonApi$140(group1, group2));
                                for (Group selected : (List<Group>) selectedGroups) {
                                    // A no-lane group is sent as -1 instead of its id, e.g.
                                    // no-lane plus ids 3 and 7 can give "-1,3,7" depending on
                                    // where the no-lane id sorts.
                                    joiner.add(String.valueOf(selected.isNoLane() ? -1L : selected.getId()));
                                }
                                groupIds = joiner.toString();
                                // A non-empty id list leaves the labeled block with groupIds kept.
                                // An empty one leaves only the loop and falls through to sending
                                // no ids.
                                if (TextUtilsFrame.isNotEmpty(groupIds)) {
                                    filter = null;
                                    break groupFilter;
                                }
                                break;
                            }
                        }
                    }
                    groupIds = null;
                    filter = null;
                }
            }
            // Sort types map as 1 to first_name, 3 to title and 4 to company. Any other value
            // leaves orderBy null.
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

    private SingleSource _lambda$getAttendeeListJsonApi$142(long eventId, String path, String search,
            boolean filterEnabled, List selectedGroups, int sortType, EventService service) throws Throwable {
        // Loads every group of the event before building the request. The group filter needs the
        // full list to tell whether the selection covers all groups.
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> _lambda$getAttendeeListJsonApi$139(eventId, realm))
                .flatMap(allGroups -> _lambda$getAttendeeListJsonApi$141(eventId, path, search, filterEnabled,
                        selectedGroups, sortType, service, (ArrayList) allGroups));
    }

    private static SingleSource _lambda$getAttendeeListPage$143(List attendees) throws Throwable {
        return Single.just(AttendeeHelper.updateAttendeeListFromRealm(attendees));
    }

    private SingleSource _lambda$getAttendeeListPage$144(boolean firstPage, long eventId, List attendees)
            throws Throwable {
        // Only the first page clears holder type 1 for this event, so later pages add to what
        // earlier pages stored instead of replacing it.
        if (firstPage) {
            return attendeeHolderInteractor.removeHolderAttendeesAsync(1, eventId).andThen(Single.just(attendees));
        }
        return Single.just(attendees);
    }

    private SingleSource _lambda$getAttendeeListPage$145(long eventId, List attendees) throws Throwable {
        // Holder type 1 is the same one cleared on the first page; each page's attendees are added
        // after it.
        return attendeeHolderInteractor.insertHolderAttendeesAsync(1, eventId, attendees, false)
                .andThen(Single.just(attendees));
    }

    private static SingleSource _lambda$getAttendeeListPage$146(CarbonArrayDocument document, List attendees)
            throws Throwable {
        return Single.just(new PaginationHolder<>(attendees, document.getMetaJsonApi(), document.getLinkJsonApi()));
    }

    /**
     * Per page, in order: merge local attendee state, clear the holder on the first page only,
     * insert this page, then wrap it with the document's meta and links.
     */
    private SingleSource _lambda$getAttendeeListPage$147(boolean firstPage, long eventId, CarbonArrayDocument document)
            throws Throwable {
        return Single.just(Attendee.fromJsonApi(document))
                .flatMap(attendees -> _lambda$getAttendeeListPage$143((List) attendees))
                .flatMap(attendees -> _lambda$getAttendeeListPage$144(firstPage, eventId, (List) attendees))
                .flatMap(attendees -> _lambda$getAttendeeListPage$145(eventId, (List) attendees))
                .flatMap(attendees -> _lambda$getAttendeeListPage$146(document, (List) attendees));
    }

    private static SingleSource _lambda$getAttendeeSpecificForWall$68(long eventId, long attendeeId,
            EventService service) throws Throwable {
        return service.getAttendeeSpecificWall(eventId, attendeeId).singleOrError();
    }

    private CompletableSource _lambda$getAttendeeSpecificForWall$69(long eventId, CarbonObjectDocument document)
            throws Throwable {
        return RealmInteractorImpl.continueWithRealm(getAttendeeSpecificForWallAsyncSetter(document, eventId));
    }

    private CompletableSource _lambda$getAttendeeSpecificForWall$70(Throwable e) throws Throwable {
        // A wall fetch or save failure is logged and swallowed, so the completable still
        // completes.
        Logger.e(TAG, "getAttendeeSpecificForWall: ", e);
        return Completable.complete();
    }

    private static SingleSource _lambda$getAttendeeSpecificItemExchangeList$65(long eventId, long attendeeId,
            EventService service) throws Throwable {
        return service.getAttendeeSpecificItemExchangeList(eventId, attendeeId).singleOrError();
    }

    private static SingleSource _lambda$getAttendeeSpecificItemExchangeList$66(CarbonArrayDocument document)
            throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(ItemExchange.fromJsonApi(document));
    }

    private CompletableSource _lambda$getAttendeeSpecificItemExchangeList$67(Throwable e) throws Throwable {
        // Failures are logged and swallowed; callers always see completion.
        Logger.e(TAG, "getAttendeeSpecificItemExchangeList: ", e);
        return Completable.complete();
    }

    private static SingleSource _lambda$getAttendeeSpecificSessionExchangeList$62(long eventId, long attendeeId,
            EventService service) throws Throwable {
        return service.getAttendeeSpecificSessionExchangeList(eventId, attendeeId).singleOrError();
    }

    private static SingleSource _lambda$getAttendeeSpecificSessionExchangeList$63(CarbonArrayDocument document)
            throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SessionExchange.fromJsonApi(document));
    }

    private CompletableSource _lambda$getAttendeeSpecificSessionExchangeList$64(Throwable e) throws Throwable {
        // Failures are logged and swallowed; callers always see completion.
        Logger.e(TAG, "getAttendeeSpecificSessionExchangeList: ", e);
        return Completable.complete();
    }

    private static SingleSource _lambda$getBanner$285(long eventId, long bannerId, EventService service)
            throws Throwable {
        return service.getBanner(eventId, bannerId).singleOrError();
    }

    private SingleSource _lambda$getBanner$286(long eventId, long bannerId, CarbonObjectDocument document)
            throws Throwable {
        Banner banner = Banner.fromJsonApi((BannerJsonApi) document.get());
        // A banner that cannot be mapped is deleted locally first, and then the call fails. So a
        // stale copy does not outlive a failed fetch.
        return banner == null
                ? deleteBanner(eventId, bannerId).andThen(Single.error(new NullPointerException("banner is null")))
                : Single.just(banner);
    }

    private static SingleSource _lambda$getBanners$282(long eventId, EventService service) throws Throwable {
        return service.getBanners(eventId).singleOrError();
    }

    private static SingleSource _lambda$getBanners$283(CarbonArrayDocument document) throws Throwable {
        return Single.just(Banner.fromJsonApi(document));
    }

    private SingleSource _lambda$getBanners$284(long eventId, List banners) throws Throwable {
        // Removes all of the event's stored banners before saving the fetched list, so banners
        // missing from the response are dropped locally.
        return deleteBanners(eventId).andThen(RealmInteractorImpl.copyToRealmOrUpdateAsync(banners));
    }

    private void _lambda$getBanners$8(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getEventBannersQuery(realm, eventId).findAll());
    }

    private static SingleSource _lambda$getCommunityList$29(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource _lambda$getComponent$101(long eventId, long componentId, EventService service)
            throws Throwable {
        return service.getComponent(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getComponent$102(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi((ComponentJsonApi) document.get()));
    }

    private void _lambda$getComponentAnnouncements$163(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        RealmQuery query = getComponentItemsQuery(Announcement.class, realm, componentId)
                .sort("postTime", Sort.DESCENDING);
        // hide announcements scheduled for later in the event's timezone
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            // The component and event are read from a separate default instance that
            // try-with-resources closes before the query runs.
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(defaultInstance,
                    Component.class, componentId);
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

    private void _lambda$getComponentCategories$191(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Category.class, realm, componentId).findAll());
    }

    private void _lambda$getComponentItems$185(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Item.class, realm, componentId)
                .sort("orderValue", Sort.ASCENDING).findAll());
    }

    private void _lambda$getComponentLiveStreamList$221(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(LiveStream.class, realm, componentId).findAll());
    }

    private void _lambda$getComponentMaps$208(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Map.class, realm, componentId)
                .sort("orderValue", Sort.ASCENDING).findAll());
    }

    private void _lambda$getComponentPosts$203(Realm realm, long componentId, int limit, long before,
            SingleEmitter emitter) throws Throwable {
        // Posts being reported are left out, and the rest come newest first.
        RealmQuery query = getComponentItemsQuery(Post.class, realm, componentId)
                .equalTo("isReporting", Boolean.FALSE)
                .sort("createdAt", Sort.DESCENDING);
        // A limit of zero or less means no limit.
        if (limit > 0) {
            query = query.limit(limit);
        }
        // A positive before value pages backwards, keeping only posts created strictly earlier.
        // Zero or less returns from the newest.
        emitter.onSuccess((before > 0L ? query.lessThan("createdAt", before) : query).findAll());
    }

    private void _lambda$getComponentRegions$213(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(Region.class, realm, componentId).findAll());
    }

    private void _lambda$getComponentSessions$124(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getSessionsQuery(realm).equalTo("componentId", Long.valueOf(componentId)).findAll());
    }

    private void _lambda$getComponentSocialAccountList$170(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(SocialAccount.class, realm, componentId)
                .sort("id", Sort.ASCENDING).findAll());
    }

    private void _lambda$getComponentWebItems$216(Realm realm, long componentId, SingleEmitter emitter)
            throws Throwable {
        emitter.onSuccess(getComponentItemsQuery(WebItem.class, realm, componentId).findAll());
    }

    private static SingleSource _lambda$getComponents$100(long eventId, List components) throws Throwable {
        // Same rule as announcements: listeners hear of a component update only when the list is
        // non-empty.
        if (ListUtils.isListNotEmpty(components)) {
            postBusEvent(new UpdateComponentListEvent(eventId));
        }
        return Single.just(components);
    }

    private void _lambda$getComponents$103(Realm realm, long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getComponentsQuery(realm, eventId).findAll());
    }

    private static SingleSource _lambda$getComponents$98(long eventId, EventService service) throws Throwable {
        return service.getComponents(eventId).singleOrError();
    }

    private static SingleSource _lambda$getComponents$99(CarbonArrayDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Component.fromJsonApi(document));
    }

    private static SingleSource _lambda$getConsentSettings$327(ConsentActionButtonSettings settings, Throwable e)
            throws Throwable {
        return Single.just(settings);
    }

    private SingleSource _lambda$getConsentSettings$328(long eventId, Realm realm) throws Throwable {
        // Defaults are built for this event id and returned when nothing is stored.
        ConsentActionButtonSettings defaultSettings = new ConsentActionButtonSettings(eventId);
        ConsentActionButtonSettings storedSettings = (ConsentActionButtonSettings) getConsentActionSettingsQuery(realm,
                eventId).findFirst();
        if (storedSettings == null) {
            return Single.just(defaultSettings);
        }
        // Stored settings are copied out of the Realm instance before being emitted.
        return Single.just((ConsentActionButtonSettings) RealmInteractorImpl.copyObjectProperties(realm,
                        storedSettings))
                .onErrorResumeNext(e -> _lambda$getConsentSettings$327(defaultSettings, e));
    }

    private static SingleSource _lambda$getCurrentAndUpcomingEventList$32(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource _lambda$getCurrentAndUpcomingEventQuery$27(RealmQuery query) throws Throwable {
        // Keeps events whose location end time is at or after now, using the chat clock. An event
        // that ends exactly now still counts as current.
        return Single.just(query.greaterThanOrEqualTo("eventLocations.endTime", ChatHelper.getNowForChat()));
    }

    private void _lambda$getEventAnnouncements$164(Realm realm, long eventId, boolean isCommunitySection,
            SingleEmitter emitter) throws Throwable {
        // Type 4 components of the event; the announcements below are limited to these components.
        emitter.onSuccess(getComponentsQuery(realm, eventId, isCommunitySection)
                .equalTo("typeId", Integer.valueOf(4)).findAll());
    }

    private SingleSource _lambda$getEventAnnouncements$165(Realm realm, long eventId, RealmResults components)
            throws Throwable {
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
        // Narrows the announcements to those belonging to the type 4 components found earlier.
        return Single.just(filterByComponentId(components, query).findAll());
    }

    private static SingleSource _lambda$getEventAttendees$156(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private RealmQuery _lambda$getEventAttendeesQueryAsync$157(Realm realm, long eventId) throws Exception {
        return getEventAttendeesQuery(realm, eventId);
    }

    private static SingleSource _lambda$getEventChildrenWithIds$133(RealmQuery query) throws Throwable {
        return Single.just(query.findAll());
    }

    private static SingleSource _lambda$getEventChildrenWithIdsCopy$134(Realm realm, RealmResults results)
            throws Throwable {
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
    }

    private void _lambda$getEventChildrenWithIdsQueryAsync$135(Realm realm, Class modelClass, long eventId,
            Integer[] typeIds, boolean flag, List ids, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getEventChildrenWithIdsQuery(realm, modelClass, eventId, typeIds, flag, ids));
    }

    private static SingleSource _lambda$getEventDetail$104(long eventId, EventService service) throws Throwable {
        return service.getEventJsonApi(eventId).singleOrError();
    }

    private static SingleSource _lambda$getEventDetail$105(long eventId, CarbonObjectDocument document)
            throws Throwable {
        Event event = Event.fromJsonApi((EventJsonApi) document.get());
        if (event != null) {
            return Single.just(event);
        }
        return Single.error(new NullPointerException("Could not fetch event by id: " + eventId));
    }

    private static SingleSource _lambda$getEventDetail$106(Event event) throws Throwable {
        // Local event state is merged into the fetched event before saving. A null result is
        // turned into an error instead of being stored.
        Event updatedEvent = EventHelper.updateEventDetailFromRealm(event);
        if (updatedEvent != null) {
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(updatedEvent);
        }
        return Single.error(new NullPointerException("Event is null after update from Realm with id: "
                + event.getId()));
    }

    /**
     * Only offline errors fall back to the cached event. Any other error, or an offline error with
     * no cached event, is passed on unchanged.
     */
    private static SingleSource _lambda$getEventDetail$107(long eventId, Throwable e) throws Throwable {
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

    private SingleSource _lambda$getEventDetail$108(Event event) throws Throwable {
        // The event is emitted only after checkHasCommunity completes. If that check fails, the
        // whole detail call fails.
        return checkHasCommunity().andThen(Single.just(event));
    }
}
