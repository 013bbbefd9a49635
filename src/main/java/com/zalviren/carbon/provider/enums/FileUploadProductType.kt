/*
 * String values naming the product an upload belongs to: the app, an event or a community.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class FileUploadProductType {
    companion object {
        const val APP = "app"
        const val EVENT = "event"
        const val COMMUNITY = "community"
    }
}
