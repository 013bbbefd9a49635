/*
 * Adapts a SegmentEvent into the Completable from SegmentManager.logAsync, so logging can follow
 * as a Completable step in an attendee-click chain.
 */
package com.zalviren.carbon.provider.manager.segment

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class TrackAttendeeClickLogger(private val manager: SegmentManager) : Function<SegmentEvent, CompletableSource> {
    override fun apply(event: SegmentEvent): CompletableSource {
        return manager.logAsync(event)
    }
}
