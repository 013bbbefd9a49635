/*
 * Maps two event-scoped attendee endpoints to Retrofit calls returning RxJava Observables; both
 * take the event id as a path value.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.request.ContactRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Attendees of an event: the filters of the attendee list, and a message to one attendee.
 */
public interface AttendeeService {
    /**
     * Posts a ContactRequest body to one attendee of the event. The reply is the base document and
     * carries no attendee data.
     */
    @POST("v1/events/{event_id}/attendees/{attendee_id}/contact")
    Observable<CarbonBaseDocumentResponse> contactAttendee(@Path("event_id") long eventId,
                                                           @Path("attendee_id") long attendeeId,
                                                           @Body ContactRequest request);

    /**
     * Emits an array document of filter entries for the event's attendee list. It takes only the
     * event id, with no paging or query parameters.
     */
    @GET("v1/events/{event_id}/attendee_filters")
    Observable<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeComponentFilter(@Path("event_id") long eventId);
}
