/*
 * Integer codes for upload places, in two prefix groups, EA_ and LR_.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class FileUploadPlaceCode {
    companion object {
        const val EA_PROFILE_PICTURE = 34
        const val EA_WALL_POST = 35
        /**
         * EA_MESSAGE and LR_EXHIBITOR_PROFILE_PICTURE both equal 36, so the number alone does not
         * say which one is meant.
         */
        const val EA_MESSAGE = 36
        const val LR_EXHIBITOR_PROFILE_PICTURE = 36
        const val LR_LEAD_PROFILE_PICTURE = 37
        const val LR_LEAD_ATTACHMENT = 38
    }
}
