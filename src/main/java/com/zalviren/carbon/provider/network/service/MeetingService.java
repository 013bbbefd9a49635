/*
 * Retrofit calls for the user's meetings, each returning an RxJava Observable of a parsed
 * document. Paths have no leading slash, so they resolve under the base url's path. The calls that
 * take an id place it, as a long, into {meeting_id}.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.zalviren.carbon.model.request.MeetingOfferRequest;
import com.zalviren.carbon.model.request.MeetingRespondRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * One-to-one meetings between two connected users.
 */
public interface MeetingService {
    /**
     * Lists the user's meetings as an array document; it takes no query or page argument.
     */
    @GET("v1/meetings")
    Observable<CarbonArrayDocument<MeetingJsonApi>> getUserMeetings();

    /**
     * Fetches one meeting by id; with the RxJava call adapter, an HTTP error status reaches the
     * subscriber through onError instead of as a document.
     */
    @GET("v1/meetings/{meeting_id}")
    Observable<CarbonObjectDocument<MeetingJsonApi>> getMeeting(@Path("meeting_id") long meetingId);

    /**
     * Sends the offer as the request body and answers with the created meeting as an object
     * document.
     */
    @POST("v1/meetings")
    Observable<CarbonObjectDocument<MeetingJsonApi>> offerMeeting(@Body MeetingOfferRequest request);

    /**
     * Accepts or declines the meeting the other user proposed.
     */
    @PUT("v1/meetings/{meeting_id}/respond")
    Observable<CarbonObjectDocument<MeetingJsonApi>> respondMeeting(@Path("meeting_id") long meetingId,
                                                                   @Body MeetingRespondRequest request);

    /**
     * Uses DELETE on the same path as getMeeting; the answer is a base document, so no meeting
     * object comes back.
     */
    @DELETE("v1/meetings/{meeting_id}")
    Observable<CarbonBaseDocumentResponse> cancelMeeting(@Path("meeting_id") long meetingId);
}
