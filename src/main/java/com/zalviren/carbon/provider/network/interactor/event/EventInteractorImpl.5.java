package com.zalviren.carbon.provider.network.interactor.event;
import androidx.core.util.Pair;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import java.util.List;

public class EventInteractorImpl implements EventInteractor {

    private final Single<EventService> eventServiceSingle;

    /**
     * Each page fetched by url goes through EventHelper.handleResponseForDifference with the
     * "session" type, the event id and the component id before it reaches the caller.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>
    getSessionListJsonApiPageAsyncGetter(final long eventId, final long componentId) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<SessionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<SessionJsonApi>> onGet(String arg) {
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

    /**
     * The filter is on endTime, inclusive at both ends. A session that began before startTime but
     * ends inside the window is included. Ordering comes from getLobbySessionRealmSorter in
     * ascending direction.
     */
    private RealmQuery<Session> getSessionsOfTimeframeQuery(Realm realm, long startTime, long endTime) {
        Pair<String[], Sort[]> sorter = getLobbySessionRealmSorter(Sort.ASCENDING);
        return realm
                .where(Session.class)
                .between("endTime", startTime, endTime)
                .sort(sorter.first, sorter.second);
    }

    /**
     * Every session is returned, with no filter, earliest startTime first.
     */
    private RealmQuery<Session> getSessionsQuery(Realm realm) {
        return realm
                .where(Session.class)
                .sort("startTime", Sort.ASCENDING);
    }

    /**
     * Formatting is deferred until onGet. For example, "v1/events/%1$s/items" with arg 42 gives
     * "v1/events/42/items".
     */
    private OnAsyncGetter<String, Void> getStringFormatterAsyncGetter(final String template,
                                                                      final long arg) {
        return new OnAsyncGetter<String, Void>() {
            @Override
            public String onGet() {
                return String.format(template, arg);
            }
        };
    }

    /**
     * The service is taken from eventServiceSingle on each subscription before the url is
     * requested.
     */
    private Single<CarbonArrayDocument<ItemJsonApi>> getUnknownItemListJsonApi(String url) {
        return eventServiceSingle
                .flatMap(eventService -> _lambda$getUnknownItemListJsonApi$184(url, eventService));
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
                .flatMap(eventService -> _lambda$getUnknownSessionListJsonApi$123(url, eventService));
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

    /**
     * Locks on this instance, so concurrent callers read the profile's user id one at a time.
     */
    private synchronized long getUserId() {
        return getProfile().getUserId();
    }

    private Single<CarbonArrayDocument<PostJsonApi>> getWallPostListJsonApiPage(String url,
                                                                                long eventId,
                                                                                long componentId) {
        return eventServiceSingle
                .flatMap(eventService ->
                        _lambda$getWallPostListJsonApiPage$193(eventId, componentId, url, eventService));
    }

    /**
     * fromCallable defers building the first value until subscription, so nothing runs when this
     * method is called.
     */
    private Single<List<MidiEventJsonApi>> getWholeEventListJsonApi() {
        return Single.fromCallable(() -> _lambda$getWholeEventListJsonApi$39())
                .flatMap((String s) -> _lambda$getWholeEventListJsonApi$40(s));
    }

    private Single<List<ItemJsonApi>> getWholeItemListJsonApi(long eventId, long componentId,
                                                              long maxPageSize) {
        return Single.fromCallable(() -> _lambda$getWholeItemListJsonApi$172(eventId, componentId))
                .flatMap((String s) -> _lambda$getWholeItemListJsonApi$173(maxPageSize, s))
                .flatMap((String s) -> _lambda$getWholeItemListJsonApi$174(eventId, componentId, s));
    }

    /**
     * Single.create lets the url step emit or fail through the emitter. maxContent is applied in
     * the second step and maxPageSize again in the third.
     */
    private Single<List<LobbyBlockContentJsonApi>> getWholeLobbyBlockContentListJsonApi(long eventId, long componentId, long maxPageSize, String contentType, long maxContent) {
        return Single.create((SingleEmitter<String> emitter) ->
                _lambda$getWholeLobbyBlockContentListJsonApi$304(contentType, eventId, componentId, maxPageSize, emitter))
                .flatMap((String url) -> _lambda$getWholeLobbyBlockContentListJsonApi$305(maxContent, url))
                .flatMap(arg -> _lambda$getWholeLobbyBlockContentListJsonApi$306(eventId, componentId, maxPageSize, arg));
    }

    private Single<List<LobbyBlockJsonApi>> getWholeLobbyBlockListJsonApi(long eventId,
                                                                          long componentId,
                                                                          long maxPageSize) {
        return Single.fromCallable(() -> _lambda$getWholeLobbyBlockListJsonApi$294(eventId, componentId))
                .flatMap((String s) -> _lambda$getWholeLobbyBlockListJsonApi$295(maxPageSize, s))
                .flatMap(arg -> _lambda$getWholeLobbyBlockListJsonApi$296(eventId, componentId, arg));
    }

    private Single<List<MidiEventJsonApi>> getWholeMyEventListJsonApi() {
        return Single.fromCallable(() -> _lambda$getWholeMyEventListJsonApi$15())
                .flatMap((String s) -> _lambda$getWholeMyEventListJsonApi$16(s));
    }

    private Single<List<SessionJsonApi>> getWholeSessionListJsonApi(long eventId,
                                                                    long componentId,
                                                                    long maxPageSize) {
        return Single.fromCallable(() -> _lambda$getWholeSessionListJsonApi$110(eventId, componentId))
                .flatMap((String s) -> _lambda$getWholeSessionListJsonApi$111(maxPageSize, s))
                .flatMap(arg -> _lambda$getWholeSessionListJsonApi$112(eventId, componentId, arg));
    }

    /**
     * The formatted event path is handed over as a getter, so it is built only if EventHelper
     * calls onGet.
     */
    private Single<List<ItemJsonApi>> getWholeUnknownItemListJsonApi(long eventId,
                                                                     String url) {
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

    /**
     * Any first error meta turns the response into an OnPurposeException carrying the response's
     * code, title and message. When it is null the attempt completes without a value.
     */
    private Completable handleAccessAttemptResponse(CarbonBaseDocumentResponse response) {
        Completable c;
        if (response.getFirstErrorMetaJsonApi() != null) {
            c = Completable.error(new OnPurposeException(response.getRetCode(), response.getRetTitle(),
                    response.getRetMessage()));
        } else {
            c = Completable.complete();
        }
        return c;
    }

    private Single<List<LobbyBlockContent>> handleLobbyBlockContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        return Single.fromCallable(() -> _lambda$handleLobbyBlockContentListResponse$303(listJsonApi))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Items are saved first and their result is dropped by ignoreElement, so callers get only the
     * saved contents. If saving the items fails, the error ends the chain and the contents are
     * never saved. The content step is built here, but its fromCallable only runs once the items
     * are stored.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockItemContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        return getLobbyItemsFromContentList(listJsonApi)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .ignoreElement()
                .andThen(handleLobbyBlockContentListResponse(listJsonApi));
    }

    /**
     * LobbyBlock.fromJsonApi runs eagerly at call time, not on subscription, so its exceptions
     * escape the returned Single.
     */
    private Single<List<LobbyBlock>> handleLobbyBlockListResponse(List<LobbyBlockJsonApi> listJsonApi) {
        return Single.just(LobbyBlock.fromJsonApi(listJsonApi))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync);
    }

    /**
     * Same order as the item variant: live streams are stored first, then the contents. A failure
     * in the first save skips the second.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockLiveStreamContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        return getLobbyLiveStreamsFromContentList(listJsonApi)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .ignoreElement()
                .andThen(handleLobbyBlockContentListResponse(listJsonApi));
    }

    /**
     * Unlike the other lobby content handlers, this one stores only the sessions and does not pass
     * the contents through copyToRealmOrUpdateAsync.
     */
    private Single<List<LobbyBlockContent>> handleLobbyBlockSessionContentListResponse(List<LobbyBlockContentJsonApi> listJsonApi) {
        return Single.create((SingleEmitter<List<SessionJsonApi>> emitter) ->
                _lambda$handleLobbyBlockSessionContentListResponse$308(listJsonApi, emitter))
                .flatMap(sessionListJsonApi -> _lambda$handleLobbyBlockSessionContentListResponse$309(sessionListJsonApi))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .ignoreElement()
                .andThen(Single.just(LobbyBlockContent.fromJsonApi(listJsonApi)));
    }
}
