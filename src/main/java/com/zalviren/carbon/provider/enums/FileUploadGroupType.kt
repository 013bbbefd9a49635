/*
 * Lowercase string values naming what an upload belongs to: a profile, a post or a message.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class FileUploadGroupType {
    companion object {
        const val PROFILE = "profile"
        const val POST = "post"
        const val MESSAGE = "message"
    }
}
