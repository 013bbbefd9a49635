/*
 * Delivers an event bus event to the home screen, first launching HomeActivity with a cleared task
 * when it is not the current activity.
 */
package com.zalviren.carbon.provider.helper

import android.app.Activity

import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.event.EventBusManager
import com.drarerex.frame.provider.utils.WindowHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit

object ActivityNavigationHelper {

    @JvmStatic
    fun openHomeWithEventBusEvent(eventBusManager: EventBusManager, event: Any): Completable {
        val activity: Activity? = WindowHelper.getCurrentActivity()

        // When home is already in front, the returned Completable only posts the event, and
        // nothing runs until it is subscribed.
        return if (activity is HomeActivity) {
            Completable.fromCallable { eventBusManager.post(event) }
        } else {
            Completable.create { emitter ->
                HomeActivity.Builder()
                        .clearTask(true)
                        .start(activity)

                emitter.onComplete()
            }.concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create { emitter -> eventBusManager.post(event); emitter.onComplete() })
        }
    }

}
