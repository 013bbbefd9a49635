/*
 * Turns a failed attendee lookup into a logged error plus a placeholder attendee, so the
 * surrounding Single continues instead of failing.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object AttendeeFetchErrorFallback : Function<Throwable, SingleSource<out Attendee>> {
    override fun apply(e: Throwable): SingleSource<out Attendee> {
        Logger.e("Telemetry", "trackAttendeeClickAsync: getOrFetchAttendeeAsync: ", e)
        // Id -1 is the sentinel that StepAttendeeListMapper checks for.
        return Single.just(Attendee(-1L))
    }
}
