package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.RealmClass

/**
 * An extra tab of a live stream or a session that opens a url.
 */
@RealmClass(embedded = true)
open class CustomTab : RealmModel, OpenUrlItem {

    var name: String = ""

    override var url: String = ""

    /**
     * True when the user's data is added to the url before it opens.
     */
    @SerializedName("forward_data")
    @Json(name = "forward_data")
    var forwardData: Boolean? = false

    @SerializedName("web_platform")
    @Json(name = "web_platform")
    override var webPlatform: String? = null
}
