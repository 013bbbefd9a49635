package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent

open class SegmentEvent(val actionKey: String, val name: String)
    : TelemetryEvent {

    /**
     * Defaults to "event" and can be changed after construction.
     */
    var type: String = "event"
    /**
     * Stays null until a caller sets it.
     */
    var properties: Map<String, Any?>? = null

    /**
     * Always null for this class, as are contexts and integrations.
     */
    fun getCategory(): String? {
        return null
    }

    override fun getEventName(): String? {
        return name
    }

    override fun getEventType(): String? {
        return type
    }

    fun getContexts(): Map<String, Any?>? {
        return null
    }

    fun getIntegrations(): Map<String, Any>? {
        return null
    }
}
