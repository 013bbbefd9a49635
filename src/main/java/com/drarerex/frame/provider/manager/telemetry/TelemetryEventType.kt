/*
 * Limits String telemetry types to "event" and "screen" through a source-only lint annotation, so
 * nothing is checked at runtime.
 */
package com.drarerex.frame.provider.manager.telemetry

import androidx.annotation.StringDef

@StringDef(
    TelemetryEventType.EVENT,
    TelemetryEventType.SCREEN
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class TelemetryEventType {
    companion object {
        const val EVENT = "event"
        const val SCREEN = "screen"
    }
}
