/*
 * A source-retained annotation, so it is not kept in class files. Its companion holds the LOBBY
 * and FEATURE referrer type strings.
 */
package com.zalviren.carbon.provider.manager.telemetry

@Retention(AnnotationRetention.SOURCE)
annotation class TelemetryEventReferrerType {
    companion object {
        const val LOBBY = "LOBBY"
        const val FEATURE = "FEATURE"
    }
}
