package com.zalviren.carbon.model.entity

/**
 * Something that opens a url, in the app ("inApp") or outside it.
 */
interface OpenUrlItem {
    val url: String?
    val webPlatform: String?
}
