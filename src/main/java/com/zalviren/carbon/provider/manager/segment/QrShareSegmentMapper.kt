/*
 * Turns a list of attendees into a Completable that reports a QR share for the first attendee. The
 * event and its properties are built inside a Single and then passed to TrackQrShareLogger through
 * flatMapCompletable.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.ComponentHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class QrShareSegmentMapper(
        private val componentId: Long?,
        private val manager: SegmentManager) : Function<List<Attendee>, CompletableSource> {

    override fun apply(list: List<Attendee>): CompletableSource {
        // An empty list returns an already completed Completable, so nothing is tracked. Attendees
        // after the first are ignored.
        val attendee = list.firstOrNull() ?: return Completable.complete()

        // Single.create delays the component lookup and the property map until something
        // subscribes.
        return Single.create<SegmentEvent> { emitter ->
            val component = if (componentId != null) ComponentHelper.getComponent(componentId) else null
            val segmentEvent = SegmentEvent(manager.getQrActionKey("share"), "QR Shared").apply {
                properties = manager.getEventProperties(attendee.event).apply {
                    this["id"] = attendee.id
                    this["type"] = "Attendee"
                    this["name"] = attendee.profile.fullName
                    // When componentId is null, component_id, component_name and feature_type_id
                    // are all stored as null.
                    this["component_id"] = componentId
                    this["component_name"] = component?.name
                    this["feature_type_id"] = component?.featureTypeId
                }
            }
            emitter.onSuccess(segmentEvent)
        }.flatMapCompletable(TrackQrShareLogger(manager))
    }
}
