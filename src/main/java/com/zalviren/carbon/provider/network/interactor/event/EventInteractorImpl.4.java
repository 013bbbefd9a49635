package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.LobbyHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.EventService;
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

public class EventInteractorImpl implements EventInteractor {

    protected final String TAG = getClass().getSimpleName();

    /**
     * The service is resolved through flatMap on each request, so every call waits for this Single
     * before it talks to the network.
     */
    private final Single<EventService> eventServiceSingle;
    private final AttendeeHolderInteractor attendeeHolderInteractor;

    private OnAsyncGetter<Completable, RealTime> getEventDetailAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realtime) {
                // Only a Boolean leaves this Single. The Realm is closed when the try block ends,
                // and Realm objects read from a closed instance can no longer be accessed, so the
                // Event itself cannot be passed on.
                return Single.<Boolean>create(emitter -> {
                            // reload the detail only for events already stored locally
                            try (Realm realm = Realm.getDefaultInstance()) {
                                emitter.onSuccess(RealmInteractorImpl.getRealmObjectById(realm, Event.class,
                                        realtime.getId()) != null);
                            }
                        })
                        .flatMapCompletable(existingEvent -> {
                            // Events not already stored locally are skipped without any network
                            // request, and the Completable just completes.
                            if (existingEvent) {
                                // The fetched detail is thrown away here. Only the success or
                                // failure of the reload reaches the caller.
                                return getEventDetail(realtime.getId()).ignoreElement();
                            } else {
                                return Completable.complete();
                            }
                        });
            }
        };
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> getEventListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(eventService -> _lambda$getEventListJsonApiPage$38(requestUrl, eventService));
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String> getEventListJsonApiPageAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<MidiEventJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MidiEventJsonApi>> onGet(String requestUrl) {
                return getEventListJsonApiPage(requestUrl);
            }
        };
    }

    private Single<RealmQuery<Event>> getEventLocationEndTimeQuery(Realm realm) {
        return getEventQuery(realm).flatMap(query -> _lambda$getEventLocationEndTimeQuery$26(query));
    }

    /**
     * Plain event queries are limited to the "event" gathering type.
     */
    private Single<RealmQuery<Event>> getEventQuery(Realm realm) {
        return getEventQueryByGatheringType(realm, "event");
    }

    private Single<RealmQuery<Event>> getEventQueryByGatheringType(Realm realm, String gatheringType) {
        return Single.create(emitter -> _lambda$getEventQueryByGatheringType$25(realm, gatheringType, emitter));
    }

    /**
     * Only sessions with endTime strictly greater than endTimestamp are kept. A session ending
     * exactly at endTimestamp is left out.
     */
    private RealmQuery<Session> getEventSessionsAfterTimestampQuery(Realm realm, long endTimestamp) {
        Pair<String[], Sort[]> sorter = getLobbySessionRealmSorter(Sort.ASCENDING);

        return realm.where(Session.class)
                .greaterThan("endTime", endTimestamp)
                .sort(sorter.first, sorter.second);
    }

    /**
     * The realtime payload is not read. Any such update reloads the whole event list, and the
     * result is discarded.
     */
    private OnAsyncGetter<Completable, RealTime> getEventsAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realtime) {
                return getEvents().ignoreElement();
            }
        };
    }

    private Single<List<Event>> getFeaturedEventsSingle() {
        return eventServiceSingle
                .<CarbonArrayDocument>flatMap(service -> _lambda$getFeaturedEventsSingle$23(service))
                .flatMap(document -> _lambda$getFeaturedEventsSingle$24(document));
    }

    /**
     * This deletes the one local object a group-id realtime update refers to, with cascade.
     * Banners are matched on both eventId and id, while sessions and items are matched on id
     * alone.
     */
    private OnAsyncSetter<Realm> getHandleGroupIdsRealTimeAsyncSetter(GroupIdsRealtime realtime, GroupIdRealtimeUpdateType type) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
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

                // If the type is not handled or no matching object is stored, nothing is deleted.
                if (realmObject != null) {
                    RealmInteractorImpl.deleteCascade(result, realmObject);
                }
            }
        };
    }

    private Single<CarbonArrayDocument<ItemJsonApi>> getItemListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> _lambda$getItemListJsonApiPage$171(requestUrl, service));
    }

    /**
     * Every fetched item page goes through EventHelper.handleResponseForDifference with the "item"
     * tag and the event and component ids before the caller sees it.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String> getItemListJsonApiPageAsyncGetter(
            long eventId, long itemComponentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ItemJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ItemJsonApi>> onGet(String requestUrl) {
                return getItemListJsonApiPage(requestUrl)
                        .flatMap(itemPage -> EventHelper.handleResponseForDifference(itemPage, "item",
                                eventId, itemComponentId));
            }
        };
    }

    private Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> getLobbyBlockContentListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> _lambda$getLobbyBlockContentListJsonApiPage$307(requestUrl, service));
    }

    /**
     * Block-content pages go through the lobby-block difference handler, scoped by event, lobby
     * component and block id.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String> getLobbyBlockContentListJsonApiPageAsyncGetter(
            long eventId, long lobbyComponentId, long lobbyBlockId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockContentJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockContentJsonApi>> onGet(String requestUrl) {
                return getLobbyBlockContentListJsonApiPage(requestUrl)
                        .flatMap(blockContentPage -> EventHelper.handleResponseForLobbyBlockDifference(blockContentPage,
                                "lobby", eventId, lobbyComponentId, lobbyBlockId));
            }
        };
    }

    private Single<CarbonArrayDocument<LobbyBlockJsonApi>> getLobbyBlockListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> _lambda$getLobbyBlockListJsonApiPage$297(requestUrl, service));
    }

    /**
     * Block pages use the "lobby" tag, scoped by event and lobby component id.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String> getLobbyBlockListJsonApiPageAsyncGetter(
            long eventId, long lobbyComponentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockJsonApi>> onGet(String requestUrl) {
                return getLobbyBlockListJsonApiPage(requestUrl)
                        .flatMap(blockPage -> EventHelper.handleResponseForDifference(blockPage, "lobby",
                                eventId, lobbyComponentId));
            }
        };
    }

    private Single<List<Item>> getLobbyItemsFromContentList(List<LobbyBlockContentJsonApi> blockContents) {
        return Single.create(emitter -> _lambda$getLobbyItemsFromContentList$301(blockContents, emitter));
    }

    private Single<List<LiveStream>> getLobbyLiveStreamsFromContentList(List<LobbyBlockContentJsonApi> blockContents) {
        return Single.create(emitter -> _lambda$getLobbyLiveStreamsFromContentList$302(blockContents, emitter));
    }

    /**
     * All three keys use the same direction. The id is the last key, so sessions with equal start
     * and end times still come out in a fixed order.
     */
    private Pair<String[], Sort[]> getLobbySessionRealmSorter(Sort sort) {
        return Pair.create(new String[]{"startTime", "endTime", "id"}, new Sort[]{sort, sort, sort});
    }

    private Single<CarbonArrayDocument<MidiEventJsonApi>> getMyEventListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> _lambda$getMyEventListJsonApiPage$14(requestUrl, service));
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
        return getEventLocationEndTimeQuery(realm).flatMap(query -> _lambda$getPastEventQuery$28(query));
    }

    /**
     * The profile is read while holding this instance's lock, so it is serialized with other
     * synchronized methods of the same interactor.
     */
    private synchronized Profile getProfile() {
        return SessionManager.getCurrentProfile();
    }

    private OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String> getQaListJsonApiAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<QuestionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<QuestionJsonApi>> onGet(String lastUpdate) {
                // lastUpdate is passed to the service unchanged. singleOrError fails if the
                // service stream ends without a value or emits more than one.
                return eventServiceSingle.flatMap(service -> service.getQaListJsonApi(lastUpdate).singleOrError());
            }
        };
    }

    private Single<PaginationHolder<List<Question>>> getQuestionListPage(String url, long eventId, long qaComponentId, @Nullable Long qaSessionId,
                                                            @Nullable Long qaCategoryId) {
        return eventServiceSingle
                .<CarbonArrayDocument>flatMap(service -> _lambda$getQuestionListPage$260(qaSessionId, eventId, qaComponentId, qaCategoryId, url, service))
                .flatMap(document -> _lambda$getQuestionListPage$262(document));
    }

    /**
     * All locally stored sessions of the event are deleted with cascade. Which sessions match
     * depends on getEventSessionsQuery.
     */
    private OnAsyncSetter<Realm> getRefreshEventSessionsAsyncSetter(long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                RealmInteractorImpl.deleteCascade(result, getEventSessionsQuery(result, eventId).findAll());
            }
        };
    }

    /**
     * All local items of the item component are deleted with cascade.
     */
    private OnAsyncSetter<Realm> getRefreshItemComponentAsyncSetter(long itemComponentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
                RealmInteractorImpl.deleteCascade(result, getComponentItemsQuery(Item.class, result, itemComponentId).findAll());
            }
        };
    }

    /**
     * All local sessions of the session component are deleted with cascade.
     */
    private OnAsyncSetter<Realm> getRefreshSessionComponentAsyncSetter(long sessionComponentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm result) {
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
                // If the component is missing locally, only a warning is logged and nothing is
                // deleted.
                if (component == null) {
                    Logger.w(TAG, "removeComponentMembers: component is null with id: " + componentId);
                    return;
                }
                int componentType = component.getTypeId();
                long id = component.getId();
                // The type ids below are matched as raw numbers. Each branch deletes the local
                // rows of the entity classes a component of that type owns, found through
                // getComponentItemsQuery with the component's own id.
                switch (componentType) {
                    case 27:
                        realmObjects = getComponentItemsQuery(LobbyBlock.class, result, id).findAll();

                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            // The ids are read from copies made with copyArrayListProperties
                            // rather than from the live results. LobbyHelper.deleteBlockContents
                            // is called without this Realm.
                            for (Object block : RealmInteractorImpl.copyArrayListProperties(result, realmObjects)) {
                                LobbyHelper.deleteBlockContents(((LobbyBlock) block).getId());
                            }
                        }
                        break;
                    case 6:
                    case 8:
                    case 14:
                        // Only categories with isNoLane false are deleted. No-lane categories of
                        // the component stay in place.
                        realmObjects = getComponentItemsQuery(Category.class, result, id)
                                .equalTo("isNoLane", false).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }

                        RealmResults<Item> items = getComponentItemsQuery(Item.class, result, id).findAll();
                        // The non-empty check also keeps in() from being given an empty id array.
                        if (ListUtils.isListNotEmpty(items)) {
                            // The item ids are copied into an array first. The speaker and
                            // lobby-content queries below then match on these ids, and the items
                            // themselves are deleted last.
                            Long[] itemIds = items.stream()
                                    .map(Item::getId)
                                    .toArray(Long[]::new);

                            // MiniSpeaker rows are matched on the item ids directly, not on a
                            // component id.
                            realmObjects = result.where(MiniSpeaker.class)
                                    .in("id", itemIds)
                                    .findAll();
                            if (ListUtils.isListNotEmpty(realmObjects)) {
                                RealmInteractorImpl.deleteCascade(result, realmObjects);
                            }

                            // Lobby contents that point at these items, with itemType "item", are
                            // deleted so no block content is left referring to a removed item.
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
                    case 2:
                        realmObjects = getComponentItemsQuery(Session.class, result, id).findAll();
                        if (ListUtils.isListNotEmpty(realmObjects)) {
                            RealmInteractorImpl.deleteCascade(result, realmObjects);
                        }
                        ReminderHelper.deleteRemindersByComponent(result, id);
                    // Case 2 has no break, so a session component also runs the case 3 step. Its
                    // attendee holders are removed after its sessions and reminders are deleted.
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
                            // Mini attendees are found by the "post" type, the post ids and the
                            // component's event id. They are deleted before the posts themselves.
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
                            // At least one id is always collected here, because the branch runs
                            // only for a non-empty result.
                            ArrayList<Long> liveStreamIdList = new ArrayList<>();
                            for (LiveStream liveStream : ((RealmResults<LiveStream>)realmObjects)) {
                                liveStreamIdList.add(liveStream.getId());
                            }

                            // Lobby contents with itemType "live_stream" that point at these
                            // streams are removed before the streams.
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
                    // An unknown component type is only logged, and nothing is deleted for it.
                    default:
                        Logger.e(TAG, "removeComponentMembers: componentType was not handled: " + componentType + " componentId: " + id);
                        break;
                }
            }
        };
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> getSessionListJsonApiPage(String requestUrl) {
        return eventServiceSingle.flatMap(service -> _lambda$getSessionListJsonApiPage$109(requestUrl, service));
    }

}
