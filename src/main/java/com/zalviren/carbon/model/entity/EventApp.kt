/*
 * Holds one app's settings for an event as a Realm row. Gson and Moshi both read it from the same
 * snake_case keys through the paired annotations on each field. Event reads referEnabled, passType
 * and homeLayout from here first, and falls back to its own older fields only when this object is
 * missing or a value is null.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The settings an app gives one of its events: cover, description, refer and pass options and the
 * home layout.
 */
@RealmClass
open class EventApp : RealmModel {

    @PrimaryKey
    var id: Long = -1

    @SerializedName("event_id")
    @Json(name = "event_id")
    var eventId: Long = -1

    @SerializedName("app_id")
    @Json(name = "app_id")
    var appId: Long = -1

    /**
     * This is not nullable and defaults to false, so whenever an EventApp is attached,
     * Event.isReferEnabled takes this value and never reaches the event's own stored one.
     */
    @SerializedName("refer_enabled")
    @Json(name = "refer_enabled")
    var referEnabled: Boolean = false

    /**
     * A null value here lets Event.passType fall back to passTypeV3.
     */
    @SerializedName("pass_type")
    @Json(name = "pass_type")
    var passType: String? = null

    @SerializedName("home_layout")
    @Json(name = "home_layout")
    var homeLayout: String? = null

    @SerializedName("cover_url")
    @Json(name = "cover_url")
    var coverUrl: String? = null

    @SerializedName("cover_alt_text")
    @Json(name = "cover_alt_text")
    var coverAltText: String? = null

    @SerializedName("cover_is_decorative")
    @Json(name = "cover_is_decorative")
    var coverIsDecorative: Boolean? = false

    var description: String? = null
}
