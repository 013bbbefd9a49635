/*
 * String tags that mark a caption result as either interim or final.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class CaptionType {
    companion object {
        const val INTERIM_RESULT = "interim_result"
        const val FINAL_RESULT = "final_result"
    }
}
