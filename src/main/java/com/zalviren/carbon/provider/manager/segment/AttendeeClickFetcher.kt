/*
 * Makes sure an attendee list is not left empty. When the list has no first element, it waits,
 * loads one attendee by event and attendee id, and on failure falls back to the original list.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.AttendeeHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal class AttendeeClickFetcher(private val eventId: Long, private val attendeeId: Long) : Function<List<Attendee>, SingleSource<out List<Attendee>>> {

    override fun apply(attendeeList: List<Attendee>): SingleSource<out List<Attendee>> {
        return if (attendeeList.firstOrNull() == null) {
            // The 750 ms timer on the main-thread scheduler runs before the lookup. A failed
            // lookup becomes Attendee(-1), which StepAttendeeListMapper turns back into the
            // original empty list.
            Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(AttendeeHelper.getOrFetchAttendeeAsync(eventId, attendeeId))
                .onErrorResumeNext(AttendeeFetchErrorFallback)
                .flatMap(StepAttendeeListMapper(attendeeList))
        } else {
            Single.just(attendeeList)
        }
    }
}
