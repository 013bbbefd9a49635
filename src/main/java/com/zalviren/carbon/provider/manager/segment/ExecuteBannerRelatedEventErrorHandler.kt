/*
 * Error-resume step for banner-related events. Every throwable ends in a completed Completable, so
 * the calling chain finishes normally instead of failing.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal object ExecuteBannerRelatedEventErrorHandler : Function<Throwable, CompletableSource> {
    override fun apply(e: Throwable): CompletableSource {
        // Only errors that are not OnPurposeException reach the Telemetry log.
        if (e !is OnPurposeException) {
            Logger.e("Telemetry", "executeBannerRelatedEvent: ", e)
        }
        return Completable.complete()
    }
}
