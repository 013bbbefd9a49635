/*
 * String values for the content of a lobby block: session, item or live stream.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyBlockContentType {
    companion object {
        const val SESSION = "session"
        const val ITEM = "item"
        const val LIVE_STREAM = "live_stream"
    }
}
