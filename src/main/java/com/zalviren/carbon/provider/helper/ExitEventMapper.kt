/*
 * Removes every Realm change listener on an event through RealmInteractorImpl, then emits that
 * same event as a Single, so the cleanup can sit inside a flatMap chain.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object ExitEventMapper : Function<Event, SingleSource<Event>> {

    @Throws(Exception::class)
    override fun apply(event: Event): SingleSource<Event> {
        RealmInteractorImpl.removeAllChangeListeners(event)

        return Single.just(event)
    }

}
