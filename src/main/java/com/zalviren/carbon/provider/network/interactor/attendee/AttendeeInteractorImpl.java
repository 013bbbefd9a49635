/*
 * Forwards an event's attendee calls to the attendee service, getting the service from the
 * injected Single on every call and taking its single response element.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.request.ContactRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.network.service.AttendeeService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class AttendeeInteractorImpl implements AttendeeInteractor {

    private final Single<AttendeeService> attendeeServiceSingle;

    public AttendeeInteractorImpl(Single<AttendeeService> attendeeServiceSingle) {
        this.attendeeServiceSingle = attendeeServiceSingle;
    }

    @Override
    public Completable contact(long eventId, long attendeeId, String message) {
        // Wraps the message in a ContactRequest and discards the reply with ignoreElement, so
        // callers only see completion or an error.
        return attendeeServiceSingle.flatMap(
                service -> service.contactAttendee(eventId, attendeeId, new ContactRequest(message)).singleOrError())
                .ignoreElement();
    }

    @Override
    public Single<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeComponentFilterList(long eventId) {
        // Returns the service's document unchanged; singleOrError fails if the service emits no
        // element or more than one.
        return attendeeServiceSingle.flatMap(service -> service.getAttendeeComponentFilter(eventId).singleOrError());
    }

}
