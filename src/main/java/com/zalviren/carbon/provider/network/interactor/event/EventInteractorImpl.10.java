package com.zalviren.carbon.provider.network.interactor.event;

import android.graphics.Bitmap;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class EventInteractorImpl implements EventInteractor {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name rather than this
     * class's.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Falls back to the locally stored post when the request failed because the device is offline.
     */
    private static SingleSource _lambda$getPost$202(final long postId, final Throwable ex) throws Throwable {
        // Only offline errors fall back to local data; every other failure reaches the subscriber
        // unchanged.
        if (OfflineErrorManager.checkIfOfflineError(ex)) {
            // The Realm instance is closed on every path out of this block, including the early
            // return of the found post.
            try (Realm realm = Realm.getDefaultInstance()) {
                Post post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
                if (post != null) {
                    return Single.just(post);
                }
            }
        }
        // Reached for non-offline errors and for offline errors with no stored post; either way
        // the original error is re-emitted, not a new one.
        return Single.error(ex);
    }

    private static Profile _lambda$getPostList$194(Post post) {
        return post.getProfileHolder().getProfile();
    }

    /**
     * Refreshes the authors' profiles of the posts from local data and saves them.
     *
     * @param posts Post list
     * @return The same post list
     */
    private static SingleSource _lambda$getPostList$195(List<Post> posts) throws Throwable {
        // Every post must carry a profile holder, because each post is mapped to its author's
        // profile here.
        List<Profile> profiles = posts.stream()
                .map(post -> _lambda$getPostList$194(post))
                .collect(Collectors.toList());
        // An empty page skips the local merge and the save, and the posts are still passed on
        // unchanged.
        if (ListUtils.isListNotEmpty(profiles)) {
            ProfileHelper.updateMiniProfileListFromLocal(profiles);
            // Runs after the local merge so the merged profiles are the ones written. The save is
            // synchronous and holds up this step until it finishes.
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
    private static SingleSource _lambda$getPostList$196(CarbonArrayDocument carbonArrayDocument, List posts) throws Throwable {
        // Meta and link data are taken from the same document the posts came from, so the page
        // keeps its own pagination info.
        return Single.just(new PaginationHolder<>(posts, carbonArrayDocument.getMetaJsonApi(), carbonArrayDocument.getLinkJsonApi()));
    }

    /**
     * Retrieve posts from CarbonArrayDocument
     *
     * @param carbonArrayDocument {@link CarbonArrayDocument}
     * @return Retrieved posts page
     */
    private static SingleSource _lambda$getPostList$197(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        // Profiles are merged and saved before the page is wrapped, so the holder only ever
        // carries posts whose authors are already stored.
        return Single.just(Post.fromJsonApi(carbonArrayDocument))
                .flatMap(posts -> _lambda$getPostList$195(posts))
                .flatMap(posts -> _lambda$getPostList$196(carbonArrayDocument, posts));
    }

    private static SingleSource _lambda$getPostList$198(PaginationHolder postList, List posts) throws Throwable {
        // Changes the holder in place: the page data is replaced by the loaded posts, while meta
        // and link data stay as they were.
        postList.setPaginatedData(posts);
        return Single.just(postList);
    }

    private static SingleSource _lambda$getPostList$199(long eventId, long componentId, PaginationHolder posts) throws Throwable {
        return WallHelper.loadPostList((List) posts.getPaginatedData(), eventId, componentId)
                .flatMap(newPosts -> _lambda$getPostList$198(posts, newPosts));
    }

    private static SingleSource _lambda$getQaItem$258(Long sessionId, long eventId, long componentId, Long liveStreamId, EventService eventService) throws Throwable {
        // A session id wins over a live stream id. Each counts only when it is non-null and
        // positive; when neither does, the component-level Q&A item is requested.
        return (sessionId != null && sessionId > 0) ?
                eventService.getSessionQAItemJsonApi(eventId, componentId, sessionId).singleOrError() :
                (liveStreamId != null && liveStreamId > 0) ?
                        eventService.getLiveStreamQAItemJsonApi(eventId, componentId, liveStreamId).singleOrError() :
                        eventService.getComponentQAItemJsonApi(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getQaItem$259(CarbonObjectDocument document) throws Throwable {
        QuestionAndAnswer qa = QuestionAndAnswer.fromJsonApi((QuestionAndAnswerJsonApi) document.get());
        // A missing Q&A item gives an empty array rather than an error, so callers get an array of
        // zero or one element.
        if (qa != null) return Single.just(ListUtils.toArray(new QuestionAndAnswer[]{qa}));
        else return Single.just(new QuestionAndAnswer[0]);
    }

    private static SingleSource _lambda$getQaQuestion$266(Long sessionId, long eventId, long componentId, long qaItemId, Long liveStreamId, EventService eventService) throws Throwable {
        // Same precedence as the Q&A item request: a valid session id first, then a valid live
        // stream id, then the component.
        return (sessionId != null && sessionId > 0) ?
                eventService.getSessionQaQuestionJsonApi(eventId, componentId, sessionId, qaItemId).singleOrError() :
                (liveStreamId != null && liveStreamId > 0) ?
                        eventService.getLiveStreamQaQuestionJsonApi(eventId, componentId, liveStreamId, qaItemId).singleOrError() :
                        eventService.getComponentQaQuestionJsonApi(eventId, componentId, qaItemId).singleOrError();
    }

    private static SingleSource _lambda$getQaQuestion$267(CarbonObjectDocument document) throws Throwable {
        Question question = Question.fromJsonApi((QuestionJsonApi) document.get());
        // A missing question gives an empty array rather than an error.
        if (question != null) return Single.just(ListUtils.toArray(new Question[]{question}));
        else return Single.just(new Question[0]);
    }

    private static SingleSource _lambda$getQrItem$217(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getQrItem(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getQrItem$218(final long eventId, final long componentId, CarbonObjectDocument document) throws Throwable {
        final QrItem qrItem = QrItem.fromJsonApi((QrItemJsonApi) document.get());
        // A missing QR item fails the chain, and nothing is stored.
        if (qrItem != null) {
            Bitmap qr = EventHelper.generateQr(qrItem.getCode());
            // When no bitmap can be made from the code, the item is still stored, only without an
            // image string.
            if (qr != null) {
                qrItem.setQrImage(EventHelper.bitmapToString(qr));
            }
            return RealmInteractorImpl.copyToRealmOrUpdateAsync(qrItem);
        } else {
            return Single.error(new NullPointerException("Could not fetch QrItem by eventId: " + eventId + " componentId: " + componentId));
        }
    }

    private static SingleSource _lambda$getQuestionListPage$260(Long sessionId, long eventId, long componentId, Long liveStreamId, final String query, EventService eventService) throws Throwable {
        // Session, then live stream, then component, as in the other Q&A requests. The third
        // format argument brings its own leading slash. For example, event 5, component 7 and
        // session 9 give "v1/events/5/components/7/sessions/9/question_and_answer/questions".
        // Without either id, the path goes through "qa_item" instead.
        final String url = ((sessionId != null && sessionId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions", eventId, componentId, "/sessions", sessionId) : (liveStreamId != null && liveStreamId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions", eventId, componentId, "/live_streams", liveStreamId) :
                String.format("v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions", eventId, componentId)) + ((TextUtilsFrame.isNotEmpty(query)) ? query : "");
        return eventService.getQaListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getQuestionListPage$261(CarbonArrayDocument carbonArrayDocument, List questions) throws Throwable {
        return Single.just(new PaginationHolder<>(questions, carbonArrayDocument.getMetaJsonApi(), carbonArrayDocument.getLinkJsonApi()));
    }

    private static SingleSource _lambda$getQuestionListPage$262(CarbonArrayDocument carbonArrayDocument) throws Throwable {
        // Questions in this page are not saved locally; the page is only wrapped with the
        // document's meta and link data.
        return Single.just(Question.fromJsonApi(carbonArrayDocument))
                .flatMap(questions -> _lambda$getQuestionListPage$261(carbonArrayDocument, questions));
    }

    private static SingleSource _lambda$getReferIdentifier$222(EventService eventService) throws Throwable {
        return eventService.getReferIdentifier().singleOrError();
    }

    private static SingleSource _lambda$getReferIdentifier$223(CarbonObjectDocument document) throws Throwable {
        return Single.just(((IdentifierJsonApi) document.get()).getIdentifier());
    }

    private static SingleSource _lambda$getRegion$211(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getRegion(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getRegion$212(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi((RegionJsonApi) document.get()));
    }

    private static SingleSource _lambda$getRegions$209(final long eventId, EventService eventService) throws Throwable {
        return eventService.getRegions(eventId).singleOrError();
    }

    private static SingleSource _lambda$getRegions$210(CarbonArrayDocument collection) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Region.fromJsonApi(collection));
    }

    private static SingleSource _lambda$getRoomId$228(final RoomRequest roomRequest, EventService eventService) throws Throwable {
        return eventService.getRoom(roomRequest).singleOrError();
    }

    private static SingleSource _lambda$getRoomId$229(CarbonObjectDocument document) throws Throwable {
        return Single.just(((RoomJsonApi) document.get()).getRoomId());
    }

    private static SingleSource _lambda$getSession$117(final long eventId, final long componentId, final long sessionId, EventService eventService) throws Throwable {
        return eventService.getSessionJsonApi(eventId, componentId, sessionId).singleOrError();
    }

    private static SingleSource _lambda$getSession$118(final long sessionId, CarbonObjectDocument document) throws Throwable {
        Session session = Session.fromJsonApi((SessionJsonApi) document.get());
        // A document that yields no session becomes an error instead of an empty result.
        if (session != null) {
            return Single.just(session);
        } else {
            return Single.error(new NullPointerException("Could not fetch session by id: " + sessionId));
        }
    }

    private static SingleSource _lambda$getSession$119(Session session) throws Throwable {
        Session updatedSession = SessionHelper.updateSessionFromRealm(session);
        // The merged session replaces the fetched one; a null merge result fails the chain with
        // the session's id.
        if (updatedSession != null) {
            return Single.just(updatedSession);
        } else {
            return Single.error(new NullPointerException("Update session from realm is null with id: " + session.getId()));
        }
    }

    private static SingleSource _lambda$getSessionListJsonApiPage$109(String url, EventService eventService) throws Throwable {
        return eventService.getSessionListJsonApi(url).singleOrError();
    }

    private static Stream _lambda$getSessionTracks$189(Session session) {
        return session.getTracks().stream();
    }

    /**
     * Emits the distinct tracks of all given sessions.
     */
    private static void _lambda$getSessionTracks$190(List<Session> sessions, SingleEmitter emitter) throws Throwable {
        // Tracks are collected from all sessions. Duplicates are dropped by equals, and the first
        // occurrence keeps its place in the order.
        List tracks = (List) sessions.stream()
                .flatMap(session -> _lambda$getSessionTracks$189(session))
                .distinct()
                .collect(Collectors.toList());
        // The result is handed out as a fresh list.
        emitter.onSuccess(new ArrayList<>(tracks));
    }

    /**
     * Returns the last stored session timestamp of the component, or 0 when there is none.
     */
    private static Long _lambda$getSessionsDifference$120(final long eventId, final long componentId) throws Exception {
        // The timestamp is stored under the "session" key for this event and component.
        UserBoard timestampForComponent = EventHelper.getTimestampForComponent("session", eventId, componentId);
        // 0 is passed on when no timestamp is stored for the component.
        return timestampForComponent != null ? timestampForComponent.getTimestamp() : 0L;
    }

    private SingleSource _lambda$getSessionsDifference$121(final long eventId, final long componentId, Long lastUpdated) throws Throwable {
        return fetchAndPrepareSessions(eventId, componentId, lastUpdated.longValue());
    }

    /**
     * Every failure of the difference fetch is logged and swallowed. Subscribers then get an empty
     * list, which looks the same as a fetch with no changes.
     */
    private SingleSource _lambda$getSessionsDifference$122(Throwable e) throws Throwable {
        Logger.e(TAG, "getSessionsDifference: ", e);
        return Single.just(new ArrayList<>());
    }

    private static SingleSource _lambda$getSocialAccount$168(final long eventId, final long componentId, final long socialAccountId, EventService eventService) throws Throwable {
        return eventService.getSocialAccount(eventId, componentId, socialAccountId).singleOrError();
    }

    private static SingleSource _lambda$getSocialAccount$169(CarbonObjectDocument document) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SocialAccount.fromJsonApi((SocialAccountJsonApi) document.get()));
    }

    private static SingleSource _lambda$getSocialAccounts$166(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getSocialAccounts(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getSocialAccounts$167(CarbonArrayDocument collection) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(SocialAccount.fromJsonApi(collection));
    }

    private static SingleSource _lambda$getStreamInfo$254(final long eventId, final String authZoomKey, final long streamId, EventService eventService) throws Throwable {
        return eventService.getStreamInfoJsonApi(eventId, authZoomKey, streamId).singleOrError();
    }

    private static SingleSource _lambda$getStreamInfo$255(CarbonObjectDocument document) throws Throwable {
        StreamInfoJsonApi streamInfo = (StreamInfoJsonApi) document.get();
        // A document without stream info fails the chain rather than emitting null.
        if (streamInfo == null) {
            return Single.error(new NullPointerException("streamInfoJsonApi is null"));
        } else {
            return Single.just(streamInfo);
        }
    }

    private static SingleSource _lambda$getStreamSseToken$256(final long eventId, final String apiKey, final long streamId, EventService eventService) throws Throwable {
        return eventService.getStreamSseTokenJsonApi(eventId, apiKey, streamId).singleOrError();
    }

    private static SingleSource _lambda$getStreamSseToken$257(CarbonObjectDocument document) throws Throwable {
        StreamSseTokenJsonApi streamSseToken = (StreamSseTokenJsonApi) document.get();
        // A document without a token fails the chain rather than emitting null.
        if (streamSseToken == null) {
            return Single.error(new NullPointerException("streamSseTokenJsonApi is null"));
        } else {
            return Single.just(streamSseToken);
        }
    }

    private static SingleSource _lambda$getUnknownItemListJsonApi$184(String url, EventService eventService) throws Throwable {
        return eventService.getUnknownItemListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getUnknownSessionListJsonApi$123(String url, EventService eventService) throws Throwable {
        return eventService.getUnknownSessionListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getVideoRoom$280(long eventId, long componentId, long videoRoomId, EventService eventService) throws Throwable {
        return eventService.getVideoRoom(eventId, componentId, videoRoomId).singleOrError();
    }

    private static SingleSource _lambda$getVideoRoom$281(CarbonObjectDocument document) throws Throwable {
        // The room is wrapped in a response object rather than emitted bare.
        return Single.just(new VideoRoomResponse(VideoRoom.fromJsonApi((VideoRoomJsonApi) document.get())));
    }

    private static SingleSource _lambda$getVideoRoomList$278(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getVideoRoomList(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getVideoRoomList$279(CarbonArrayDocument collection) throws Throwable {
        // The parsed rooms are emitted as a fresh list.
        return Single.just(new ArrayList<>(VideoRoom.fromJsonApi(collection)));
    }

    private static String _lambda$getWaitingQaList$263(Long sessionId, long eventId, long componentId, Long liveStreamId) throws Exception {
        // Session, then live stream, then component, as in the question page request, with
        // "/waiting" added at the end.
        return (sessionId != null && sessionId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting", eventId, componentId, "/sessions", sessionId) : (liveStreamId != null && liveStreamId > 0) ?
                String.format("v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting", eventId, componentId, "/live_streams", liveStreamId) :
                String.format("v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions/waiting", eventId, componentId);
    }

    private SingleSource _lambda$getWaitingQaList$264(String nextPageLink) throws Throwable {
        // Starts from the first page url and loads the whole waiting list through the Q&A list
        // getter.
        return MoshiHelper.getInstance().getResourceListRecursion(nextPageLink, getQaListJsonApiAsyncGetter());
    }

    private static SingleSource _lambda$getWaitingQaList$265(List jsonApiList) throws Throwable {
        return Single.just(Question.fromJsonApi(jsonApiList));
    }

    private static SingleSource _lambda$getWallPostListJsonApiPage$193(final long eventId, final long componentId, String params, EventService eventService) throws Throwable {
        // Extra params are appended verbatim and must bring their own separator. An empty or null
        // value adds nothing.
        String url = String.format("v1/events/%1$s/components/%2$s/posts", eventId, componentId) + (TextUtilsFrame.isNotEmpty(params) ? params : "");
        return eventService.getPostListJsonApi(url).singleOrError();
    }

    private static SingleSource _lambda$getWebItem$214(final long eventId, final long componentId, EventService eventService) throws Throwable {
        return eventService.getWebItem(eventId, componentId).singleOrError();
    }

    private static SingleSource _lambda$getWebItem$215(CarbonObjectDocument webItemJsonApiCarbonObjectDocument) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(WebItem.fromJsonApi((WebItemJsonApi) webItemJsonApiCarbonObjectDocument.get()));
    }

    private static String _lambda$getWholeEventListJsonApi$39() throws Exception {
        // The whole event list starts from this fixed path and gets no timestamp difference step,
        // unlike the item, session and lobby lists.
        return "v1/events";
    }

    private SingleSource _lambda$getWholeEventListJsonApi$40(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getEventListJsonApiPageAsyncGetter());
    }

    private static String _lambda$getWholeItemListJsonApi$172(final long eventId, final long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/items", eventId, componentId);
    }

    private static SingleSource _lambda$getWholeItemListJsonApi$173(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource _lambda$getWholeItemListJsonApi$174(final long eventId, final long componentId, String url) throws Throwable {
        // The item, session and lobby loaders pass true here, while the event list loaders leave
        // it out.
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getItemListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    /**
     * Picks the url for the contents of a lobby block from the block type.
     */
    private static void _lambda$getWholeLobbyBlockContentListJsonApi$304(String blockType, final long eventId, final long componentId, final long blockId, SingleEmitter emitter) throws Throwable {
        String urlFormat;
        // A null block type throws a NullPointerException at this switch, because Java switches on
        // String need a non-null value.
        switch (blockType) {
            // These five block types all read the same items path.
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
            // Any unknown type leaves the format empty, and that leads to the error below instead
            // of a request.
            default:
                urlFormat = "";
                break;
        }
        if (TextUtilsFrame.isNotEmpty(urlFormat)) {
            // For example, "agenda" with event 3, component 4 and block 12 gives
            // "v1/events/3/components/4/blocks/12/sessions".
            emitter.onSuccess(String.format(urlFormat, eventId, componentId, blockId));
            // Without this return, onError would also be called after onSuccess.
            return;
        }
        emitter.onError(new RuntimeException("Couldn't decide url to get block contents of block with id " + blockId));
    }

    private static SingleSource _lambda$getWholeLobbyBlockContentListJsonApi$305(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource _lambda$getWholeLobbyBlockContentListJsonApi$306(final long eventId, final long componentId, final long blockId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getLobbyBlockContentListJsonApiPageAsyncGetter(eventId, componentId, blockId), true);
    }

    private static String _lambda$getWholeLobbyBlockListJsonApi$294(final long eventId, final long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/blocks", eventId, componentId);
    }

    private static SingleSource _lambda$getWholeLobbyBlockListJsonApi$295(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource _lambda$getWholeLobbyBlockListJsonApi$296(final long eventId, final long componentId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getLobbyBlockListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    private static String _lambda$getWholeMyEventListJsonApi$15() throws Exception {
        return "v1/events/attended";
    }

    private SingleSource _lambda$getWholeMyEventListJsonApi$16(String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getMyEventListJsonApiPageAsyncGetter());
    }

    private static String _lambda$getWholeSessionListJsonApi$110(final long eventId, final long componentId) throws Exception {
        return String.format("v1/events/%1$s/components/%2$s/sessions", eventId, componentId);
    }

    private static SingleSource _lambda$getWholeSessionListJsonApi$111(final long id, String url) throws Throwable {
        return EventHelper.getTimestampDifferenceUrl(url, id);
    }

    private SingleSource _lambda$getWholeSessionListJsonApi$112(final long eventId, final long componentId, String url) throws Throwable {
        return MoshiHelper.getInstance().getResourceListRecursion(url, this.getSessionListJsonApiPageAsyncGetter(eventId, componentId), true);
    }

    private static GroupIdsRealtime _lambda$handlGroupIdsRealtimeTask$4(GroupIdsRealtime groupIdsRealtime) throws Exception {
        return groupIdsRealtime;
    }

}
