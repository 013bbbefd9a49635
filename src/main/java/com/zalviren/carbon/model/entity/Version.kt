package com.zalviren.carbon.model.entity

import com.squareup.moshi.Json

/**
 * The lowest app version the backend still serves, and where to get a newer one.
 */
class Version {

    @Json(name = "min_android_version")
    var minAndroidVersion: String? = null

    @Json(name = "play_store_url")
    var playStoreUrl: String? = null
}
