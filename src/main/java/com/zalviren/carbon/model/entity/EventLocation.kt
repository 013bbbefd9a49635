package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.RealmClass

/**
 * Where and when an event takes place. Times are in seconds; timezone is the event's zone id.
 */
@RealmClass
open class EventLocation : RealmModel {

    var name: String? = null

    var address: String? = null

    var latitude: String = ""

    var longitude: String = ""

    @Index
    @SerializedName("start_time")
    @Json(name = "start_time")
    var startTime: Long? = null

    @Index
    @SerializedName("end_time")
    @Json(name = "end_time")
    var endTime: Long? = null

    var timezone: String = ""
}
