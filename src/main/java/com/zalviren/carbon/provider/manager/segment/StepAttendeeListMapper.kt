/*
 * Chooses the list to emit after a single-attendee lookup. A real attendee becomes a one-element
 * list, while the -1 placeholder yields the list given at construction.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class StepAttendeeListMapper(private val attendees: List<Attendee>) : Function<Attendee, SingleSource<out List<Attendee>>> {
    override fun apply(stepAttendee: Attendee): SingleSource<out List<Attendee>> {
        // For example, id 42 gives [attendee 42], and id -1 gives attendees unchanged.
        return if (stepAttendee.id != -1L) {
            Single.just(listOf(stepAttendee))
        } else {
            Single.just(attendees)
        }
    }
}
