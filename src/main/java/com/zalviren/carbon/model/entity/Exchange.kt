package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * What the user noted about a connection at one event.
 */
@RealmClass
open class Exchange : RealmModel {

    @PrimaryKey
    var id: Long = -1

    @SerializedName("event_id")
    @Json(name = "event_id")
    var eventId: Long = -1

    var note: String? = null
}
