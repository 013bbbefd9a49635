/*
 * Key strings for polling page arguments; each one reuses a camel-cased key also found in
 * GroupChatPageArgs.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class PollingPageArgs {
    companion object {
        const val SESSION_ID = "sessionId"
        const val LIVE_STREAM_ID = "liveStreamId"
        const val COMPONENT_ID = "componentId"
    }
}
