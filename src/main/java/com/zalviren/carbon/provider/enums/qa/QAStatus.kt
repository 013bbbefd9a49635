/*
 * Q&A status strings (approved, in moderation, live) in lowercase snake case, as compile-time
 * constants under a source-retained annotation.
 */
package com.zalviren.carbon.provider.enums.qa

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class QAStatus {
    companion object {
        const val APPROVED = "approved"
        const val IN_MODERATION = "in_moderation"
        const val LIVE = "live"
    }
}
