/*
 * Adds a profile's full name, first and last name, address, email and user id to an incoming
 * Traits object, then re-emits it as a flatMap step.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Profile
import com.segment.analytics.Traits
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class UserTraitsMapper(private val profile: Profile) : Function<Traits, SingleSource<out Traits>> {
    override fun apply(value: Traits): SingleSource<out Traits> {
        // segments data
        value.putName(profile.fullName)
        value.putValue("first_name", profile.firstName)
        value.putValue("last_name", profile.lastName)
        value.putValue("address", profile.placeAddress)
        value.putValue("email", profile.userEmail)
        // Each put replaces any earlier value stored under the same key in the incoming traits.
        value.putValue("id", profile.userId)

        // The input Traits is changed in place, and the Single emits that same instance.
        return Single.just(value)
    }
}
