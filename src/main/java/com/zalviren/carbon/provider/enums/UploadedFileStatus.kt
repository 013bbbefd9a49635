/*
 * Status strings for an uploaded file, as compile-time constants under a source-retained
 * annotation; constant names can differ from values, e.g. SCANNED_SAFE is "safe" and
 * SCANNED_UNSAFE is "not_safe".
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class UploadedFileStatus {
    companion object {
        const val PROCESSED = "processed"
        const val PROCESSING_FAILED = "processing_failed"
        const val SCANNING = "scanning"
        const val SCANNED_SAFE = "safe"
        const val SCANNED_UNSAFE = "not_safe"
        const val UPLOADING = "uploading"
        const val UPLOAD_FAILED = "upload_failed"
    }
}
