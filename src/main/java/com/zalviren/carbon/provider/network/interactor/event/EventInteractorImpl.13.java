package com.zalviren.carbon.provider.network.interactor.event;
import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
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
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Network calls here start from the shared eventServiceSingle and never hold a service reference,
 * so each subscription re-subscribes to it before any request is made.
 */
public class EventInteractorImpl implements EventInteractor {

    /**
     * Static, so every instance shares one bus manager. It is read once, when the class is
     * initialised.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();

    /**
     * Uses getClass() rather than a literal, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private final Single<EventService> eventServiceSingle;

    @Override
    public Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId) {
        // The query is built inside the Single and only then handed on, so nothing touches the
        // Realm until subscription.
        return getEventAttendeesQueryAsync(realm, eventId).flatMap(query -> {
            return _lambda$getEventAttendees$156(query);
        });
    }

    @Override
    public Single<RealmQuery<Attendee>> getEventAttendeesQueryAsync(Realm realm, long eventId) {
        // fromCallable defers building the query until subscription and runs it on the subscribing
        // thread. Realm instances are thread-confined, so subscribe on the thread that owns the
        // realm.
        return Single.fromCallable(() -> {
            return _lambda$getEventAttendeesQueryAsync$157(realm, eventId);
        });
    }

    @Override
    public RealmQuery<Banner> getEventBannersQuery(Realm realm, long eventId) {
        return realm.where(Banner.class).equalTo("eventId", eventId);
    }

    @Override
    public Single<Event> getEventDetail(long eventId) {
        // The fallback placed below covers failures from the request and the next two steps, and
        // gets the eventId to work with. The last flatMap runs on either the fetched or the
        // fallback event, and its own errors are not caught here.
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getEventDetail$104(eventId, service);
                })
                .flatMap(document -> _lambda$getEventDetail$105(eventId, document))
                .flatMap(event -> _lambda$getEventDetail$106(event))
                .onErrorResumeNext(throwable -> {
                    return _lambda$getEventDetail$107(eventId, throwable);
                })
                .flatMap(event -> _lambda$getEventDetail$108(event));
    }

    @Override
    public Single<RealmResults<Group>> getEventGroups(Realm realm, long eventId) {
        // Single.create does nothing on its own. The callee must signal the emitter, or the Single
        // never terminates.
        return Single.create(singleEmitter -> _lambda$getEventGroups$192(realm, eventId, singleEmitter));
    }

    @Override
    public RealmQuery<Region> getEventRegionsQuery(Realm realm, long eventId) {
        return realm.where(Region.class).equalTo("eventId", eventId);
    }

    @Override
    public RealmQuery<Session> getEventSessionsOfTimeframeQuery(Realm realm, long eventId, boolean isSponsorsAgendaOnly, long from, long to) {
        // findAll runs synchronously on the caller's thread, so the agenda components are fixed
        // before the session query is filtered by their ids.
        RealmResults<Component> agendaComponentsRealmResults =
                getAgendaComponentsQuery(realm, eventId, isSponsorsAgendaOnly)
                        .findAll();
        return filterByComponentId(agendaComponentsRealmResults, getSessionsOfTimeframeQuery(realm, from, to));
    }

    @Override
    public Single<RealmResults<Track>> getEventTracks(Realm realm, long eventId) {
        return Single.create(singleEmitter -> _lambda$getEventTracks$188(realm, eventId, singleEmitter));
    }

    @Override
    public RealmQuery<Track> getEventTracksQuery(Realm realm, long eventId) {
        return realm.where(Track.class).equalTo("eventId", eventId);
    }

    @Override
    public Single<Component> getFirstAgendaComponent(Realm realm, long eventId) {
        // Passes false for isSponsorsAgendaOnly, so the search is not narrowed to sponsor agendas,
        // unlike the callers of getAgendaComponentsQuery that take the flag.
        return getAgendaComponentsQueryAsync(realm, eventId, false).flatMap(query -> {
            return _lambda$getFirstAgendaComponent$131(realm, eventId, query);
        });
    }

    @Override
    public RealmQuery<Session> getFirstEventSessionAfterTimestampQuery(Realm realm, long eventId, boolean isSponsorsAgendaOnly, long timestamp) {
        // Evaluated synchronously, as in getEventSessionsOfTimeframeQuery; the realm must be open
        // and used on its own thread.
        RealmResults<Component> agendaComponentsRealmResults =
                getAgendaComponentsQuery(realm, eventId, isSponsorsAgendaOnly)
                        .findAll();
        return filterByComponentId(agendaComponentsRealmResults, getEventSessionsAfterTimestampQuery(realm, timestamp));
    }

    @Override
    public Single<Item> getItem(long eventId, long mapId, long itemId) {
        // The fetched item is written to Realm as the last step, so a failed write fails the whole
        // Single.
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getItem$178(eventId, mapId, itemId, service);
                })
                .flatMap(document -> _lambda$getItem$179(itemId, document))
                .flatMap(item -> _lambda$getItem$180(item))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<Item>> getItems(long eventId, long mapId) {
        return fetchAndPrepareItems(eventId, mapId);
    }

    @Override
    public Single<List<Item>> getItemsDifference(long eventId, long mapId) {
        // The local maxUpdatedAt is computed lazily on subscription and then used to request only
        // newer items. Any error, local or remote, goes to the fallback below.
        return Single.fromCallable(() -> {
            return _lambda$getItemsDifference$181(eventId, mapId);
        })
                .flatMap(maxUpdatedAt -> {
                    return _lambda$getItemsDifference$182(eventId, mapId, maxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return _lambda$getItemsDifference$183(throwable);
                });
    }

    @Override
    public Single<LiveStream> getLiveStream(long eventId, long liveStreamId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getLiveStream$219(eventId, liveStreamId, service);
                })
                .flatMap(document -> _lambda$getLiveStream$220(document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long mapId, long lobbyBlockId, String maxUpdatedAt) {
        return fetchAndPrepareLobbyBlockContents(eventId, mapId, lobbyBlockId, maxUpdatedAt);
    }

    @Override
    public Single<List<LobbyBlockContent>> getLobbyBlockContentsDifference(long eventId, long mapId, long lobbyBlockId, String maxUpdatedAt) {
        // Two timestamps reach the fetch step: the caller's maxUpdatedAt and the one read locally
        // for this lobby block. Errors from either step go to the fallback.
        return Single.fromCallable(() -> {
            return _lambda$getLobbyBlockContentsDifference$298(eventId, mapId, lobbyBlockId);
        })
                .flatMap(localMaxUpdatedAt -> {
                    return _lambda$getLobbyBlockContentsDifference$299(eventId, mapId, lobbyBlockId, maxUpdatedAt, localMaxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return _lambda$getLobbyBlockContentsDifference$300(throwable);
                });
    }

    @Override
    public Single<List<LobbyBlock>> getLobbyBlocks(long eventId, long mapId) {
        return fetchAndPrepareLobbyBlocks(eventId, mapId);
    }

    @Override
    public Single<List<LobbyBlock>> getLobbyBlocksDifference(long eventId, long mapId) {
        return Single.fromCallable(() -> {
            return _lambda$getLobbyBlocksDifference$290(eventId, mapId);
        })
                .flatMap(maxUpdatedAt -> {
                    return _lambda$getLobbyBlocksDifference$291(eventId, mapId, maxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return _lambda$getLobbyBlocksDifference$292(throwable);
                });
    }

    @Override
    public Single<Map> getMap(long eventId, long profileId, long mapId) {
        // Unlike getMaps, this does not call copyToRealmOrUpdateAsync on the result.
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getMap$206(eventId, profileId, mapId, service);
                })
                .flatMap(document -> _lambda$getMap$207(document));
    }

    @Override
    public Single<List<Map>> getMaps(long eventId, long profileId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getMaps$204(eventId, profileId, service);
                })
                .flatMap(document -> _lambda$getMaps$205(document))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<Attendee> getMyAttendee(long eventId) {
        // The fallback sits after the Realm write, so a failed write is handled the same way as a
        // failed request. The fallback gets the eventId.
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getMyAttendee$148(eventId, service);
                })
                .flatMap(document -> _lambda$getMyAttendee$149(eventId, document))
                .flatMap(attendee -> _lambda$getMyAttendee$150(attendee))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .onErrorResumeNext(throwable -> {
                    return _lambda$getMyAttendee$151(eventId, throwable);
                });
    }

    @Override
    public Single<RealmResults<Event>> getPastEventList(Realm realm) {
        return getPastEventQuery(realm).flatMap(query -> {
            return _lambda$getPastEventList$35(query);
        });
    }

    @Override
    public Single<PollResponse> getPoll(long eventId, long profileId, Long eventComponentId, Long eventSessionId, long pollId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getPoll$272(eventComponentId, eventId, profileId, pollId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return _lambda$getPoll$273(document);
                });
    }

    @Override
    public Single<PollAnswersResponse> getPollAnswers(long eventId, long profileId, Long eventComponentId, Long eventSessionId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getPollAnswers$274(eventComponentId, eventId, profileId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return _lambda$getPollAnswers$275(document);
                });
    }

    @Override
    public Single<PollListResponse> getPollList(long eventId, long profileId, Long eventComponentId, Long eventSessionId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getPollList$270(eventComponentId, eventId, profileId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return _lambda$getPollList$271(document);
                });
    }

    @Override
    public Single<Post> getPost(long eventId, long profileId, long postId) {
        // Errors from the request, from WallHelper.handlePostJsonApi and from the post step all go
        // to a fallback keyed by postId, not eventId.
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getPost$200(eventId, profileId, postId, service);
                })
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(post -> _lambda$getPost$201(eventId, post))
                .onErrorResumeNext(throwable -> {
                    return _lambda$getPost$202(postId, throwable);
                });
    }

    @Override
    public Single<PaginationHolder<List<Post>>> getPostList(String url, long eventId, long profileId) {
        // The page is fetched by url; eventId and profileId are used again only after the
        // pagination holder is built.
        return getWallPostListJsonApiPage(url, eventId, profileId)
                .flatMap(document -> _lambda$getPostList$197(document))
                .flatMap(wallPostPaginationHolder -> _lambda$getPostList$199(eventId, profileId, wallPostPaginationHolder));
    }

    @Override
    public Single<QuestionAndAnswer[]> getQaItem(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getQaItem$258(eventComponentId, eventId, profileId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return _lambda$getQaItem$259(document);
                });
    }

    @Override
    public Single<Question[]> getQaQuestion(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId, long questionId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getQaQuestion$266(eventComponentId, eventId, profileId, questionId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return _lambda$getQaQuestion$267(document);
                });
    }

    @Override
    public Single<QrItem> getQrItem(long eventId, long qrItemId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getQrItem$217(eventId, qrItemId, service);
                })
                .flatMap(document -> _lambda$getQrItem$218(eventId, qrItemId, document));
    }

    @Deprecated
    @Override
    public Single<String> getReferIdentifier() {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getReferIdentifier$222(service);
                })
                .flatMap(responseDocument -> _lambda$getReferIdentifier$223(responseDocument));
    }

    @Override
    public Single<Region> getRegion(long eventId, long regionId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getRegion$211(eventId, regionId, service);
                })
                .flatMap(document -> _lambda$getRegion$212(document));
    }

    @Override
    public Single<List<Region>> getRegions(long eventId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getRegions$209(eventId, service);
                })
                .flatMap(document -> _lambda$getRegions$210(document));
    }

    @Override
    public Single<String> getRoomId(String latitude, String longitude) {
        // The request is built once, when this method is called. Every subscription sends the same
        // RoomRequest instance.
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.setLatitude(latitude);
        roomRequest.setLongitude(longitude);
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getRoomId$228(roomRequest, service);
                })
                .flatMap(document -> _lambda$getRoomId$229(document));
    }

    @Override
    public Single<Session> getSession(long eventId, long sessionId, long eventComponentId) {
        // eventComponentId is passed both to the request and to the parsing step. The session is
        // persisted last.
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getSession$117(eventId, sessionId, eventComponentId, service);
                })
                .flatMap(document -> _lambda$getSession$118(eventComponentId, document))
                .flatMap(session -> _lambda$getSession$119(session))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    @Override
    public Single<ArrayList<Track>> getSessionTracks(List<Session> eventSessionList) {
        // As with getEventGroups, the emitter must be signalled by the callee or the Single never
        // completes.
        return Single.create(singleEmitter -> _lambda$getSessionTracks$190(eventSessionList, singleEmitter));
    }

    @Override
    public Single<List<Session>> getSessions(long eventId, long profileId) {
        return fetchAndPrepareSessions(eventId, profileId);
    }

    @Override
    public Single<List<Session>> getSessionsDifference(long eventId, long profileId) {
        // Same pattern as getItemsDifference: a lazily read local maxUpdatedAt drives the request,
        // and any error goes to the fallback.
        return Single.fromCallable(() -> {
            return _lambda$getSessionsDifference$120(eventId, profileId);
        })
                .flatMap(maxUpdatedAt -> {
                    return _lambda$getSessionsDifference$121(eventId, profileId, maxUpdatedAt);
                })
                .onErrorResumeNext(throwable -> {
                    return _lambda$getSessionsDifference$122(throwable);
                });
    }

    @Override
    public Single<SocialAccount> getSocialAccount(long eventId, long profileId, long socialAccountId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getSocialAccount$168(eventId, profileId, socialAccountId, service);
                })
                .flatMap(document -> _lambda$getSocialAccount$169(document));
    }

    @Override
    public Single<List<SocialAccount>> getSocialAccounts(long eventId, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getSocialAccounts$166(eventId, profileId, service);
        })
                .flatMap(document -> _lambda$getSocialAccounts$167(document));
    }

    @Override
    public Single<StreamInfoJsonApi> getStreamInfo(long eventId, String liveStreamSlug, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getStreamInfo$254(eventId, liveStreamSlug, profileId, service);
        })
                .flatMap(document -> {
                    return _lambda$getStreamInfo$255(document);
                });
    }

    @Override
    public Single<StreamSseTokenJsonApi> getStreamSseToken(long eventId, String liveStreamSlug, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getStreamSseToken$256(eventId, liveStreamSlug, profileId, service);
        })
                .flatMap(document -> {
                    return _lambda$getStreamSseToken$257(document);
                });
    }

    @Override
    public Single<VideoRoomResponse> getVideoRoom(long eventId, long profileId, long videoRoomId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getVideoRoom$280(eventId, profileId, videoRoomId, service);
        })
                .flatMap(document -> {
                    return _lambda$getVideoRoom$281(document);
                });
    }

    @Override
    public Single<ArrayList<VideoRoom>> getVideoRoomList(long eventId, long profileId) {
        return eventServiceSingle.flatMap(service -> {
            return _lambda$getVideoRoomList$278(eventId, profileId, service);
        })
                .flatMap(document -> {
                    return _lambda$getVideoRoomList$279(document);
                });
    }

    @Override
    public Single<List<Question>> getWaitingQaList(long eventId, long profileId, @Nullable Long eventComponentId, @Nullable Long eventSessionId) {
        // Unlike the other Q&A calls this one does not start from eventServiceSingle. A query is
        // built lazily on subscription and resolved in two further steps.
        return Single.fromCallable(() -> {
            return _lambda$getWaitingQaList$263(eventComponentId, eventId, profileId, eventSessionId);
        })
                .flatMap(query -> {
                    return _lambda$getWaitingQaList$264(query);
                })
                .flatMap(rn -> {
                    return _lambda$getWaitingQaList$265(rn);
                });
    }

    @Override
    public Single<WebItem> getWebItem(long eventId, long webItemId) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$getWebItem$214(eventId, webItemId, service);
                })
                .flatMap(document -> _lambda$getWebItem$215(document));
    }

    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.d(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        EVENT_BUS_MANAGER.unregister(this);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Disposables are cleared before the event ids, so no subscription is still running while
        // the ids it may read are being reset.
        clearDisposableEventDependent();
        clearDisposableGlobalUpdate();
        clearEventIds();
    }

    @Override
    public Single<Boolean> hasCommunity(Realm realm) {
        // hasCommunity, hasCurrentAndUpcomingEvent and hasPastEvent share one shape: build a
        // query, resolve it, then map the result to a Boolean.
        return getCommunityQuery(realm)
                .flatMap(query -> {
                    return _lambda$hasCommunity$30(query);
                })
                .map(res -> _lambda$hasCommunity$31(res));
    }

    @Override
    public Single<Boolean> hasCurrentAndUpcomingEvent(Realm realm) {
        return getCurrentAndUpcomingEventQuery(realm)
                .flatMap(query -> {
                    return _lambda$hasCurrentAndUpcomingEvent$33(query);
                })
                .map(res -> _lambda$hasCurrentAndUpcomingEvent$34(res));
    }

    @Override
    public Single<Boolean> hasPastEvent(Realm realm) {
        return getPastEventQuery(realm).flatMap(query -> {
            return _lambda$hasPastEvent$36(query);
        })
                .map(res -> _lambda$hasPastEvent$37(res));
    }

    @Override
    public Single<Profile> joinEvent(Event event, String password) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$joinEvent$56(password, event, service);
                })
                .flatMap(document -> _lambda$joinEvent$57(document))
                .flatMap(profile ->
                        _lambda$joinEvent$58(event, profile))
                .flatMap(profile ->
                        _lambda$joinEvent$60(profile));
    }

    @Override
    public Completable preCheckAccessCodeDialog() {
        // Both pre-checks finish through handleAccessAttemptResponse, so they complete or fail
        // under the same rules.
        return eventServiceSingle
                .flatMap(eventService -> {
                    return _lambda$preCheckAccessCodeDialog$51(eventService);
                })
                .flatMapCompletable(documentResponse -> {
                    return handleAccessAttemptResponse(documentResponse);
                });
    }

    @Override
    public Completable preCheckEventCodeDialog(long eventId) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$preCheckEventCodeDialog$52(eventId, eventService))
                .flatMapCompletable(documentResponse -> {
                    return handleAccessAttemptResponse(documentResponse);
                });
    }

    @Override
    public synchronized Completable removeComponentMembers(long componentId) {
        Logger.d(TAG, "removeComponentMembers() called with: componentId = [" + componentId + "]");
        return RealmInteractorImpl.continueWithRealmTransaction(getRemoveComponentMembersAsyncSetter(componentId));
    }

    @Override
    public synchronized Completable removeComponentWithItsMembers(long componentId) {
        Logger.d(TAG, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        // andThen starts the component delete only after member removal completes. If member
        // removal fails, the component is kept. The nested call to removeComponentMembers
        // re-enters the same monitor, which Java permits.
        return removeComponentMembers(componentId)
                .andThen(RealmInteractorImpl.continueWithRealmTransaction(getDeleteComponentAsyncSetter(componentId)));
    }

    @Override
    public Single<PaginationHolder<List<Event>>> search(@Nullable String query, String url, String filterUrl) {
        // The query is appended as-is, with no separator. Null or empty gives "v1/events/search",
        // and "/abc" gives "v1/events/search/abc".
        String searchPath = "v1/events/search" + (TextUtilsFrame.isNotEmpty(query) ? query : "");
        return searchJsonApi(searchPath, url, filterUrl)
                .flatMap(document -> _lambda$search$49(document));
    }

    @Override
    public Single<Event> searchWithAccessCode(String accessCode) {
        return eventServiceSingle
                .flatMap(service -> {
                    return _lambda$searchWithAccessCode$53(accessCode, service);
                })
                .flatMap(document -> _lambda$searchWithAccessCode$54(document));
    }

    @Override
    public Single<WatcherResponse> sendStreamWatcher(long eventId, String uid, long profileId) {
        // Failures are routed to the fallback below instead of reaching the caller directly.
        return eventServiceSingle.flatMap(service -> {
            return _lambda$sendStreamWatcher$251(eventId, uid, profileId, service);
        })
                .flatMap(document -> {
                    return _lambda$sendStreamWatcher$252(document);
                })
                .onErrorResumeNext(throwable -> {
                    return _lambda$sendStreamWatcher$253(throwable);
                });
    }

    @Override
    public Single<PollResponse> submitPollAnswer(long eventId, long profileId, Long eventComponentId, Long eventSessionId, Long pollId, Long questionId) {

        return eventServiceSingle.flatMap(service -> {
            return _lambda$submitPollAnswer$276(eventComponentId, questionId, eventId, profileId, pollId, eventSessionId, service);
        })
                .flatMap(document -> {
                    return _lambda$submitPollAnswer$277(document);
                });

    }

    @Override
    public synchronized Completable subscribeToEvent(long eventId) {
        Logger.d(TAG, "subscribeToEvent() called with: evenId = [" + eventId + "]");
        return addEventDependentChangeListenersAsync(eventId, false)
                .ignoreElement();
    }

    @Override
    public synchronized Completable unsubscribeFromEvent(long eventId) {
        Logger.d(TAG, "unsubscribeFromEvent() called with: eventId = [" + eventId + "]");
        // Completable.create defers the work to subscription. The callee must call complete or
        // error on the emitter.
        return Completable.create(emitter -> _lambda$unsubscribeFromEvent$7(eventId, emitter));
    }

    /**
     * Immutable pair that keeps an eligibility flag together with the realtime group ids it was
     * decided for.
     */
    private static class GroupIdsRealtimeHolder {
        private final GroupIdsRealtime groupIdsRealtime;
        private final boolean isEligible;

        public GroupIdsRealtimeHolder(boolean isEligible, GroupIdsRealtime groupIdsRealtime) {
            this.isEligible = isEligible;
            this.groupIdsRealtime = groupIdsRealtime;
        }
    }
}
