/*
 * Holds the two search type strings, upcoming and past, as compile-time constants under a
 * source-retained annotation.
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SearchType {
    companion object {
        const val UPCOMING = "upcoming"
        const val PAST = "past"
    }
}
