/*
 * Describes one telemetry event by a type, meant to be a TelemetryEventType value, and a name.
 */
package com.drarerex.frame.provider.manager.telemetry

interface TelemetryEvent {
    @TelemetryEventType
    val eventType: String?
    val eventName: String?
}
