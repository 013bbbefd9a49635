/*
 * Retrofit calls on one agenda session of an event component, each returning an RxJava Observable.
 * Every call with a fixed path fills event_id, component_id and session_id from longs, in that
 * parameter order, and sends its request object as the body through the configured converter. The
 * join, reminder and note updates answer with a SessionExchangeJoinJsonApi document, while the
 * rating answers with a SessionExchangeRateJsonApi one. The participant list is the only call that
 * takes a full url, so paging lives in the url the caller builds, and the watch-on-desktop call
 * answers with a base document only.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeRateJsonApi;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.request.BaseReminderRequest;
import com.zalviren.carbon.model.request.JoinSessionRequest;
import com.zalviren.carbon.model.request.WatchOnDesktopReq;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The user's own data on an agenda session; the answers carry the updated session exchange.
 */
public interface SessionService {
    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/sessions/{session_id}/attendees".
     */
    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> getSessionParticipantList(@Url String url);

    /**
     * Joins or leaves the session. A join that overlaps a joined session answers with the error
     * code "v1/sessions#join#session_conflict" and the conflicting sessions in its error meta.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/join")
    Observable<CarbonObjectDocument<SessionExchangeJoinJsonApi>> updateJoinStatusJsonApi(@Path("event_id") long eventId,
                                                                                        @Path("component_id") long componentId,
                                                                                        @Path("session_id") long sessionId,
                                                                                        @Body JoinSessionRequest request);

    /**
     * Sets the reminder with a PUT to the reminder sub-path. The answer has the same join-exchange
     * type as the join call, so an answer from either call can refresh the session's exchange
     * through the same code path.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/reminder")
    Observable<CarbonObjectDocument<SessionExchangeJoinJsonApi>> updateReminderJsonApi(@Path("event_id") long eventId,
                                                                                      @Path("component_id") long componentId,
                                                                                      @Path("session_id") long sessionId,
                                                                                      @Body BaseReminderRequest request);

    /**
     * Saves the user's note on the session. Like the reminder, it answers with the join-exchange
     * document rather than a note type of its own.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/note")
    Observable<CarbonObjectDocument<SessionExchangeJoinJsonApi>> updateNoteJsonApi(@Path("event_id") long eventId,
                                                                                  @Path("component_id") long componentId,
                                                                                  @Path("session_id") long sessionId,
                                                                                  @Body BaseNoteRequest request);

    /**
     * Sends the rating. This is the only update whose answer is the rate-exchange type, so code
     * written to read the join exchange from an answer does not apply here.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/rating")
    Observable<CarbonObjectDocument<SessionExchangeRateJsonApi>> updateRatingJsonApi(@Path("event_id") long eventId,
                                                                                    @Path("component_id") long componentId,
                                                                                    @Path("session_id") long sessionId,
                                                                                    @Body BaseRateRequest request);

    /**
     * Mails the user a link to watch the session on a desktop browser.
     */
    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/watch_on_desktop")
    Observable<CarbonBaseDocumentResponse> sendWatchOnDesktopLinkJsonApi(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Path("session_id") long sessionId,
                                                                         @Body WatchOnDesktopReq request);
}
