/*
 * Declares, for Retrofit, the HTTP calls of the event API. Each method's annotation gives the verb
 * and a path template, its @Path arguments fill the braces, and a @Body argument is serialized as
 * the request body. The answer is parsed into a Carbon document and wrapped in an RxJava
 * Observable. Resources nest from app and event down to component, then to a component's session,
 * live stream or item, and last to their Q&A and polls, so the ids a caller passes usually come
 * from an earlier call one level up. Single resources come back in CarbonObjectDocument,
 * collections in CarbonArrayDocument, and calls that only report success in
 * CarbonBaseDocumentResponse.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.IdentifierJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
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

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Events and everything inside them. Paths are relative to the base URL; the list calls that page
 * through a collection take the whole page URL with {@link Url}, so the next-page link of a
 * response can be followed as it is.
 */
public interface EventService {

    // region app
    @GET("v1/apps/{app_id}/version")
    Observable<CarbonObjectDocument<VersionCheckJsonApi>> checkAppVersion(@Path("app_id") int appId);

    /**
     * The body comes before the path argument here. Retrofit binds each argument by its
     * annotation, not by its position, so the order matters only to callers, who must pass the
     * ReviewRequest first. appId is an int, while every event-level id in this interface is a
     * long. The answer holds no entity, only the base document with its meta.
     */
    @POST("v1/apps/{app_id}/reviews")
    Observable<CarbonBaseDocumentResponse> sendAppReview(@Body ReviewRequest request, @Path("app_id") int appId);

    /**
     * The identifier the user shares to refer others to the app.
     */
    @GET("v1/users/refer_identifier")
    Observable<CarbonObjectDocument<IdentifierJsonApi>> getReferIdentifier();

    /**
     * The shake-to-connect room for the user's position.
     */
    @POST("v1/rooms")
    Observable<CarbonObjectDocument<RoomJsonApi>> getRoom(@Body RoomRequest request);
    // endregion

    // region event lists, search and joining
    /**
     * Pages of "v1/events".
     */
    @GET
    Observable<CarbonArrayDocument<MidiEventJsonApi>> getEventListJsonApi(@Url String url);

    /**
     * Pages of "v1/events/attended".
     */
    @GET
    Observable<CarbonArrayDocument<MidiEventJsonApi>> getMyEventListJsonApi(@Url String url);

    /**
     * Unlike the other event lists, featured events come from a fixed path with no url argument
     * and no paging. The answer holds full EventJsonApi entries rather than the MidiEventJsonApi
     * used by the two paged lists above, so the caller maps it with a different type.
     */
    @GET("v1/events/featured")
    Observable<CarbonArrayDocument<EventJsonApi>> getFeaturedEvents();

    /**
     * Pages of "v1/events/search"; type is "upcoming" or "past".
     */
    @GET
    Observable<CarbonArrayDocument<EventJsonApi>> search(@Url String url, @Query("search") String search,
                                                         @Query("type") String type);

    /**
     * The code goes in as a query value, so Retrofit URL-encodes it, and a code containing spaces
     * or '&' still reaches the server as one value. preCheckAccessCodeDialog below answers whether
     * a try is allowed at the moment. Matches come back as a list, so the caller handles an empty
     * list as well as a single event.
     */
    @GET("v1/events/access_code")
    Observable<CarbonArrayDocument<EventJsonApi>> searchWithAccessCode(@Query("access_code") String accessCode);

    /**
     * Whether the user may try an access code now; an error meta in the answer says why not.
     */
    @GET("v1/events/access_code/attempt")
    Observable<CarbonBaseDocumentResponse> preCheckAccessCodeDialog();

    /**
     * Whether the user may try the passphrase of this event now.
     */
    @GET("v1/events/{event_id}/passphrase/attempt")
    Observable<CarbonBaseDocumentResponse> preCheckEventCodeDialog(@Path("event_id") long eventId);

    /**
     * Joins the event (with its passphrase when it has one); answers the user's attendee.
     */
    @POST("v1/events/{event_id}/join")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> joinEvent(@Path("event_id") long eventId, @Body JoinEventRequest request);

    /**
     * Posts the ContactPlannerRequest to the planner of the given event. Only success or failure
     * comes back, with no entity in the answer. The event id travels in the path, not in the body.
     */
    @POST("v1/events/{event_id}/contact_planner")
    Observable<CarbonBaseDocumentResponse> contactPlanner(@Path("event_id") long eventId, @Body ContactPlannerRequest request);
    // endregion

    // region event, components, banners, regions
    @GET("v1/events/{event_id}")
    Observable<CarbonObjectDocument<EventJsonApi>> getEventJsonApi(@Path("event_id") long eventId);

    /**
     * Returns all components of the event in one unpaged answer. The ids it yields fill the
     * component_id of every component-level call below: announcements, maps, items, sessions,
     * posts, Q&A and polls.
     */
    @GET("v1/events/{event_id}/components")
    Observable<CarbonArrayDocument<ComponentJsonApi>> getComponents(@Path("event_id") long eventId);

    /**
     * Fetches one component by id, so a single entry can be refreshed without reloading the whole
     * list from getComponents. It is addressed under its event, so eventId must be the event the
     * component was listed under.
     */
    @GET("v1/events/{event_id}/components/{component_id}")
    Observable<CarbonObjectDocument<ComponentJsonApi>> getComponent(@Path("event_id") long eventId,
                                                                   @Path("component_id") long componentId);

    /**
     * Returns the event's banners in one unpaged answer. Each banner's id is what getBanner takes.
     */
    @GET("v1/events/{event_id}/banners")
    Observable<CarbonArrayDocument<BannerJsonApi>> getBanners(@Path("event_id") long eventId);

    /**
     * Fetches a single banner, addressed under its event. Both ids go into the path, so the event
     * id must be the one whose list held this banner.
     */
    @GET("v1/events/{event_id}/banners/{banner_id}")
    Observable<CarbonObjectDocument<BannerJsonApi>> getBanner(@Path("event_id") long eventId,
                                                             @Path("banner_id") long bannerId);

    /**
     * Returns the event's regions in one unpaged list. Their ids feed getRegion.
     */
    @GET("v1/events/{event_id}/regions")
    Observable<CarbonArrayDocument<RegionJsonApi>> getRegions(@Path("event_id") long eventId);

    /**
     * Fetches a single region under its event, shaped like the entries of getRegions.
     */
    @GET("v1/events/{event_id}/regions/{region_id}")
    Observable<CarbonObjectDocument<RegionJsonApi>> getRegion(@Path("event_id") long eventId,
                                                             @Path("region_id") long regionId);
    // endregion

    // region attendees
    @GET("v1/events/{event_id}/attendees/me")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> getMyAttendeeJsonApi(@Path("event_id") long eventId);

    /**
     * Fetches another attendee's record in the event. For the user's own record,
     * getMyAttendeeJsonApi above needs no attendee id, because the path uses "me" instead.
     */
    @GET("v1/events/{event_id}/attendees/{attendee_id}")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> getAttendeeJsonApi(@Path("event_id") long eventId,
                                                                        @Path("attendee_id") long attendeeId);

    /**
     * Pages of "v1/events/{event_id}/attendees". A null query value is left out of the URL.
     */
    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> getAttendeeListJsonApi(@Url String url,
                                                                            @Query("search") String search,
                                                                            @Query("group_ids") String groupIds,
                                                                            @Query("order_by") String orderBy,
                                                                            @Query("filter_by_group") Boolean filterByGroup);

    /**
     * Answers, as one object, the consent settings that decide the action buttons shown for the
     * attendee named by attendeeId in this event.
     */
    @GET("v1/events/{event_id}/attendees/{attendee_id}/consent_settings")
    Observable<CarbonObjectDocument<ConsentActionButtonSettingsJsonApi>> getConsentActionSettings(@Path("event_id") long eventId,
                                                                                                 @Path("attendee_id") long attendeeId);

    /**
     * The user's own state of the component's sessions (joined, reminder, note, rating).
     */
    @GET("v1/events/{event_id}/components/{component_id}/session_exchanges")
    Observable<CarbonArrayDocument<SessionExchangeJoinJsonApi>> getAttendeeSpecificSessionExchangeList(@Path("event_id") long eventId,
                                                                                                       @Path("component_id") long componentId);

    /**
     * The user's own state of the component's items (bookmark, note, rating).
     */
    @GET("v1/events/{event_id}/components/{component_id}/item_exchanges")
    Observable<CarbonArrayDocument<ItemExchangeJsonApi>> getAttendeeSpecificItemExchangeList(@Path("event_id") long eventId,
                                                                                             @Path("component_id") long componentId);
    // endregion

    // region component members
    @GET("v1/events/{event_id}/components/{component_id}/announcements")
    Observable<CarbonArrayDocument<AnnouncementJsonApi>> getAnnouncements(@Path("event_id") long eventId,
                                                                          @Path("component_id") long componentId);

    /**
     * Fetches one announcement three levels deep: the event, then the component that lists it,
     * then the announcement's own id. All three must come from the same listing, or the path names
     * a different parent.
     */
    @GET("v1/events/{event_id}/components/{component_id}/announcements/{announcement_id}")
    Observable<CarbonObjectDocument<AnnouncementJsonApi>> getAnnouncement(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Path("announcement_id") long announcementId);

    /**
     * Returns the social accounts attached to the component, in one unpaged list.
     */
    @GET("v1/events/{event_id}/components/{component_id}/social_accounts")
    Observable<CarbonArrayDocument<SocialAccountJsonApi>> getSocialAccounts(@Path("event_id") long eventId,
                                                                            @Path("component_id") long componentId);

    /**
     * Fetches a single social account by id, under the same event and component as the list it
     * came from.
     */
    @GET("v1/events/{event_id}/components/{component_id}/social_accounts/{social_account_id}")
    Observable<CarbonObjectDocument<SocialAccountJsonApi>> getSocialAccount(@Path("event_id") long eventId,
                                                                           @Path("component_id") long componentId,
                                                                           @Path("social_account_id") long socialAccountId);

    /**
     * Returns the component's maps in one unpaged list. Each map's id feeds getMap.
     */
    @GET("v1/events/{event_id}/components/{component_id}/maps")
    Observable<CarbonArrayDocument<MapJsonApi>> getMaps(@Path("event_id") long eventId,
                                                        @Path("component_id") long componentId);

    /**
     * Fetches one map of the component.
     */
    @GET("v1/events/{event_id}/components/{component_id}/maps/{map_id}")
    Observable<CarbonObjectDocument<MapJsonApi>> getMap(@Path("event_id") long eventId,
                                                       @Path("component_id") long componentId,
                                                       @Path("map_id") long mapId);

    /**
     * The path has no item id: the answer is a single WebItemJsonApi reached by the component id
     * alone, one per component.
     */
    @GET("v1/events/{event_id}/components/{component_id}/web_item")
    Observable<CarbonObjectDocument<WebItemJsonApi>> getWebItem(@Path("event_id") long eventId,
                                                               @Path("component_id") long componentId);

    /**
     * Like getWebItem, there is one QR item per component, reached without an id of its own.
     */
    @GET("v1/events/{event_id}/components/{component_id}/qr_item")
    Observable<CarbonObjectDocument<QrItemJsonApi>> getQrItem(@Path("event_id") long eventId,
                                                             @Path("component_id") long componentId);

    /**
     * The live stream of a component is reached without an id of its own. The live-stream Q&A and
     * poll calls below address a live stream by id under the same component.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_stream")
    Observable<CarbonObjectDocument<LiveStreamJsonApi>> getLiveStreamJsonApi(@Path("event_id") long eventId,
                                                                            @Path("component_id") long componentId);

    /**
     * Returns the component's video rooms in one unpaged list.
     */
    @GET("v1/events/{event_id}/components/{component_id}/video_rooms")
    Observable<CarbonArrayDocument<VideoRoomJsonApi>> getVideoRoomList(@Path("event_id") long eventId,
                                                                       @Path("component_id") long componentId);

    /**
     * Fetches a single video room under its component, shaped like the entries of
     * getVideoRoomList.
     */
    @GET("v1/events/{event_id}/components/{component_id}/video_rooms/{video_room_id}")
    Observable<CarbonObjectDocument<VideoRoomJsonApi>> getVideoRoom(@Path("event_id") long eventId,
                                                                   @Path("component_id") long componentId,
                                                                   @Path("video_room_id") long videoRoomId);
    // endregion

    // region items and sessions
    @GET("v1/events/{event_id}/components/{component_id}/items/{item_id}")
    Observable<CarbonObjectDocument<ItemJsonApi>> getItemJsonApi(@Path("event_id") long eventId,
                                                                @Path("component_id") long componentId,
                                                                @Path("item_id") long itemId);

    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/items".
     */
    @GET
    Observable<CarbonArrayDocument<ItemJsonApi>> getItemListJsonApi(@Url String url);

    /**
     * Pages of "v1/events/{event_id}/items" for items of any component, picked by id.
     */
    @GET
    Observable<CarbonArrayDocument<ItemJsonApi>> getUnknownItemListJsonApi(@Url String url);

    /**
     * Fetches one session by id. Lists come from the paged getSessionListJsonApi, or from
     * getUnknownSessionListJsonApi when the session's component is not known.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}")
    Observable<CarbonObjectDocument<SessionJsonApi>> getSessionJsonApi(@Path("event_id") long eventId,
                                                                      @Path("component_id") long componentId,
                                                                      @Path("session_id") long sessionId);

    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/sessions".
     */
    @GET
    Observable<CarbonArrayDocument<SessionJsonApi>> getSessionListJsonApi(@Url String url);

    /**
     * Pages of "v1/events/{event_id}/sessions" for sessions of any component, picked by id.
     */
    @GET
    Observable<CarbonArrayDocument<SessionJsonApi>> getUnknownSessionListJsonApi(@Url String url);
    // endregion

    // region lobby
    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/blocks".
     */
    @GET
    Observable<CarbonArrayDocument<LobbyBlockJsonApi>> getLobbyBlocks(@Url String url);

    /**
     * Pages of ".../blocks/{block_id}/{items|sessions|live_streams|happening_now_sessions}".
     */
    @GET
    Observable<CarbonArrayDocument<LobbyBlockContentJsonApi>> getLobbyBlockContents(@Url String url);
    // endregion

    // region streams
    /**
     * streamType is the stream's parent collection: "sessions", "items" or "live_streams".
     */
    @GET("v1/events/{event_id}/{stream_type}/{stream_id}/stream_info")
    Observable<CarbonObjectDocument<StreamInfoJsonApi>> getStreamInfoJsonApi(@Path("event_id") long eventId,
                                                                            @Path("stream_type") String streamType,
                                                                            @Path("stream_id") long streamId);

    /**
     * Has the same path shape as getStreamInfoJsonApi, with a different last segment. For example,
     * eventId 12, streamType "sessions" and streamId 40 give v1/events/12/sessions/40/sse_token.
     * Retrofit URL-encodes the streamType value, so a value holding '/' would arrive as %2F, not
     * as extra path segments.
     */
    @GET("v1/events/{event_id}/{stream_type}/{stream_id}/sse_token")
    Observable<CarbonObjectDocument<StreamSseTokenJsonApi>> getStreamSseTokenJsonApi(@Path("event_id") long eventId,
                                                                                    @Path("stream_type") String streamType,
                                                                                    @Path("stream_id") long streamId);

    /**
     * Reports the user watching (or leaving) a live stream; answers the viewer count.
     */
    @POST("v1/events/{event_id}/watchers")
    Observable<CarbonObjectDocument<WatcherJsonApi>> sendStreamWatcher(@Path("event_id") long eventId, @Body WatcherRequest request);
    // endregion

    // region wall
    @GET("v1/events/{event_id}/components/{component_id}/posts/{post_id}")
    Observable<CarbonObjectDocument<PostJsonApi>> getPostJsonApi(@Path("event_id") long eventId,
                                                                @Path("component_id") long componentId,
                                                                @Path("post_id") long postId);

    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/posts".
     */
    @GET
    Observable<CarbonArrayDocument<PostJsonApi>> getPostListJsonApi(@Url String url);

    /**
     * The ids of the wall's posts the user reported, liked or commented on.
     */
    @GET("v1/events/{event_id}/components/{component_id}/attendee_specific")
    Observable<CarbonObjectDocument<WallAttendeeSpecificJsonApi>> getAttendeeSpecificWall(@Path("event_id") long eventId,
                                                                                          @Path("component_id") long componentId);
    // endregion

    // region Q&A
    /**
     * Pages of ".../{sessions/{id}|live_streams/{id}|qa_item}/question_and_answer/questions[/waiting]".
     */
    @GET
    Observable<CarbonArrayDocument<QuestionJsonApi>> getQaListJsonApi(@Url String url);

    /**
     * Fetches the Q&A attached directly to a component, through the qa_item path. The session and
     * live-stream variants that follow differ only in which parent the path names, so the caller
     * picks the variant by the kind of parent it holds.
     */
    @GET("v1/events/{event_id}/components/{component_id}/qa_item/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getComponentQAItemJsonApi(@Path("event_id") long eventId,
                                                                                        @Path("component_id") long componentId);

    /**
     * Fetches the Q&A of one session of the component. The session id comes from that component's
     * sessions.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getSessionQAItemJsonApi(@Path("event_id") long eventId,
                                                                                      @Path("component_id") long componentId,
                                                                                      @Path("session_id") long sessionId);

    /**
     * Fetches the Q&A of one live stream of the component.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getLiveStreamQAItemJsonApi(@Path("event_id") long eventId,
                                                                                         @Path("component_id") long componentId,
                                                                                         @Path("live_stream_id") long liveStreamId);

    /**
     * Fetches a single question in the component's own Q&A. Many questions at once come from the
     * paged getQaListJsonApi instead.
     */
    @GET("v1/events/{event_id}/components/{component_id}/qa_item/question_and_answer/questions/{question_id}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getComponentQaQuestionJsonApi(@Path("event_id") long eventId,
                                                                                   @Path("component_id") long componentId,
                                                                                   @Path("question_id") long questionId);

    /**
     * Works as the component version above, for a session's Q&A. The session id sits between the
     * component and the question in the path.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/question_and_answer/questions/{question_id}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getSessionQaQuestionJsonApi(@Path("event_id") long eventId,
                                                                                 @Path("component_id") long componentId,
                                                                                 @Path("session_id") long sessionId,
                                                                                 @Path("question_id") long questionId);

    /**
     * Works as the component version, for a live stream's Q&A. The live stream id sits between the
     * component and the question.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/question_and_answer/questions/{question_id}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getLiveStreamQaQuestionJsonApi(@Path("event_id") long eventId,
                                                                                    @Path("component_id") long componentId,
                                                                                    @Path("live_stream_id") long liveStreamId,
                                                                                    @Path("question_id") long questionId);

    /**
     * Posts a new question, built from the QARequest, to the component's own Q&A. The answer holds
     * the stored question. The path chosen here must match the parent the Q&A was read from, or
     * the question lands under a different Q&A.
     */
    @POST("v1/events/{event_id}/components/{component_id}/qa_item/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postComponentQAJsonApi(@Path("event_id") long eventId,
                                                                            @Path("component_id") long componentId,
                                                                            @Body QARequest request);

    /**
     * The session variant of posting a question. The body comes last here, after every path id,
     * unlike the vote calls further down.
     */
    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postSessionQAJsonApi(@Path("event_id") long eventId,
                                                                          @Path("component_id") long componentId,
                                                                          @Path("session_id") long sessionId,
                                                                          @Body QARequest request);

    /**
     * The live-stream variant of posting a question, with the same argument order as the session
     * variant.
     */
    @POST("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postLiveStreamQAJsonApi(@Path("event_id") long eventId,
                                                                             @Path("component_id") long componentId,
                                                                             @Path("live_stream_id") long liveStreamId,
                                                                             @Body QARequest request);
    // endregion

    // region polls
    @GET("v1/events/{event_id}/components/{component_id}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getComponentPollList(@Path("event_id") long eventId,
                                                                      @Path("component_id") long componentId);

    /**
     * Returns the polls of one session in one unpaged list. The component-level list is
     * getComponentPollList above.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getSessionPollList(@Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId,
                                                                    @Path("session_id") long sessionId);

    /**
     * Returns the polls of one live stream in one unpaged list.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getLiveStreamPollList(@Path("event_id") long eventId,
                                                                       @Path("component_id") long componentId,
                                                                       @Path("live_stream_id") long liveStreamId);

    /**
     * Fetches one poll attached to the component itself, not to a session or live stream.
     */
    @GET("v1/events/{event_id}/components/{component_id}/polls/{poll_id}")
    Observable<CarbonObjectDocument<PollJsonApi>> getComponentPoll(@Path("event_id") long eventId,
                                                                  @Path("component_id") long componentId,
                                                                  @Path("poll_id") long pollId);

    /**
     * Fetches one poll of a session, so the path adds the session id before the poll id.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls/{poll_id}")
    Observable<CarbonObjectDocument<PollJsonApi>> getSessionPoll(@Path("event_id") long eventId,
                                                                @Path("component_id") long componentId,
                                                                @Path("session_id") long sessionId,
                                                                @Path("poll_id") long pollId);

    /**
     * Fetches one poll of a live stream, so the path adds the live stream id before the poll id.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls/{poll_id}")
    Observable<CarbonObjectDocument<PollJsonApi>> getLiveStreamPoll(@Path("event_id") long eventId,
                                                                   @Path("component_id") long componentId,
                                                                   @Path("live_stream_id") long liveStreamId,
                                                                   @Path("poll_id") long pollId);

    /**
     * The user's own answers to the polls of the component.
     */
    @GET("v1/events/{event_id}/components/{component_id}/poll_answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getComponentPollAnswers(@Path("event_id") long eventId,
                                                                               @Path("component_id") long componentId);

    /**
     * Works as getComponentPollAnswers, for the polls of one session. The answer is a list of the
     * user's own answers.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/poll_answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getSessionPollAnswers(@Path("event_id") long eventId,
                                                                             @Path("component_id") long componentId,
                                                                             @Path("session_id") long sessionId);

    /**
     * Works as getComponentPollAnswers, for the polls of one live stream.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/poll_answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getLiveStreamPollAnswers(@Path("event_id") long eventId,
                                                                                @Path("component_id") long componentId,
                                                                                @Path("live_stream_id") long liveStreamId);

    /**
     * Sends a vote on a component poll. As in sendAppReview, the body is the first argument, so
     * callers pass the VotePollRequest before the ids. The answer is the poll itself, not a vote
     * record.
     */
    @POST("v1/events/{event_id}/components/{component_id}/polls/{poll_id}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteComponentPoll(@Body VotePollRequest request,
                                                                   @Path("event_id") long eventId,
                                                                   @Path("component_id") long componentId,
                                                                   @Path("poll_id") long pollId);

    /**
     * The session variant of voting. The body comes first, and the session id sits between the
     * component and the poll.
     */
    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls/{poll_id}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteSessionPoll(@Body VotePollRequest request,
                                                                 @Path("event_id") long eventId,
                                                                 @Path("component_id") long componentId,
                                                                 @Path("session_id") long sessionId,
                                                                 @Path("poll_id") long pollId);

    /**
     * The live-stream variant of voting, with the same argument order as the session variant.
     */
    @POST("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls/{poll_id}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteLiveStreamPoll(@Body VotePollRequest request,
                                                                    @Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId,
                                                                    @Path("live_stream_id") long liveStreamId,
                                                                    @Path("poll_id") long pollId);
    // endregion
}
