/*
 * Telemetry event with an action key and a name. eventType returns the mutable type, which starts
 * as "event". category, contexts and integrations always return null, and properties stays null
 * until it is set.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent

open class SegmentEvent(val actionKey: String, val name: String)
    : TelemetryEvent {

    var type: String = "event"
    var properties: Map<String, Any?>? = null

    val category: String?
        get() = null

    override val eventName: String
        get() = name

    override val eventType: String
        get() = type

    val contexts: Map<String, Any?>?
        get() = null

    val integrations: Map<String, Any>?
        get() = null
}
