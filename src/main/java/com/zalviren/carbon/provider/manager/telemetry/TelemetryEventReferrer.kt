/*
 * Names the source of a tracked action with an optional id and a type string.
 */
package com.zalviren.carbon.provider.manager.telemetry

data class TelemetryEventReferrer(
    val id: Long?, val type: String
)
