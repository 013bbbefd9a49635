/*
 * Q&A page argument key strings for a component, live stream and session ID, as compile-time
 * constants under a source-retained annotation.
 */
package com.zalviren.carbon.provider.enums.qa

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class QAPageArgs {
    companion object {
        const val COMPONENT_ID = "componentId"
        const val LIVE_STREAM_ID = "liveStreamId"
        const val SESSION_ID = "sessionId"
    }
}
