/*
 * Q&A target type strings in upper camel case, such as "LiveStream"; string comparisons against
 * them are case-sensitive.
 */
package com.zalviren.carbon.provider.enums.qa

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class QATargetType {
    companion object {
        const val LIVE_STREAM = "LiveStream"
        const val QA_ITEM = "QaItem"
        const val SESSION = "Session"
    }
}
