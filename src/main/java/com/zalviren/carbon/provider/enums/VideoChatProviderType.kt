/*
 * Video chat provider type strings; the only one defined is CHIME, valued "chime".
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VideoChatProviderType {
    companion object {
        const val CHIME = "chime"
    }
}
