/*
 * Declares attendee actions inside one event. contact sends a message to an attendee and only
 * completes, and the filter call emits the backend's array document of attendee filters.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Attendee list filters and contacting an attendee of an event.
 */
public interface AttendeeInteractor {

    Completable contact(long eventId, long attendeeId, String message);

    Single<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeComponentFilterList(long eventId);
}
