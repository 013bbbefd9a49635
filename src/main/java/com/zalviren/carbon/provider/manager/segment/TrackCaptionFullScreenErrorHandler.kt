/*
 * Error-resume step for caption full-screen tracking. Any error is logged under the Telemetry tag,
 * then swallowed by returning a completed Completable.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal object TrackCaptionFullScreenErrorHandler : Function<Throwable, CompletableSource> {
    override fun apply(e: Throwable): CompletableSource {
        Logger.e("Telemetry", "trackCaptionsButtonClickedAsync: ", e)
        return Completable.complete()
    }
}
