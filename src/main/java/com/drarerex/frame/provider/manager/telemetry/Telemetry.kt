/*
 * Defines a telemetry sink for one event type. log sends each event to sendEvent or sendScreen
 * based on its eventType. logAsync wraps log in a deferred Completable, and executeTask subscribes
 * any Completable with the shared observer.
 */
package com.drarerex.frame.provider.manager.telemetry

import com.drarerex.frame.provider.widget.FrameCompletableObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

const val TAG = "Telemetry"

interface Telemetry<T : TelemetryEvent> {
    fun initialize()

    // Dispatches the event by its type
    fun log(event: T) {
        val eventType = event.eventType
        // An event whose type is null, or matches neither constant, is ignored.
        if (eventType == TelemetryEventType.EVENT) {
            sendEvent(event)
        } else if (eventType == TelemetryEventType.SCREEN) {
            sendScreen(event)
        }
    }

    fun logAsync(event: T): Completable {
        // Nothing is logged until the Completable is subscribed, for example through executeTask.
        return Completable.fromCallable {
            log(event)
        }
    }

    fun sendEvent(event: T)
    fun sendScreen(event: T)
    fun executeTask(completable: Completable): Disposable {
        return completable.subscribeWith(FrameCompletableObserver())
    }
}
