/*
 * Stores an attendee group of an event as a Realm row that also serves as a filter lane. laneId
 * reads and writes the same id field that is the primary key and the only basis of equals and
 * hashCode, so changing either one changes the other.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * An attendee group of an event, also used as a filter lane. Equality goes by id.
 */
@RealmClass
open class Group() : RealmModel, FilterLane {

    @PrimaryKey
    var id: Long = -1

    @Index
    @SerializedName("event_id")
    @Json(name = "event_id")
    var eventId: Long = -1

    override var name: String? = null

    override var color: String? = null

    override var isNoLane: Boolean = false

    override var isNotSelected: Boolean = false

    /**
     * Realm does not store this field, so the count has to be filled in after a group is loaded.
     */
    @Ignore
    override var count: Int = 0

    constructor(id: Long) : this() {
        this.id = id
    }

    override var laneId: Long
        get() = id
        set(value) {
            id = value
        }

    override fun equals(other: Any?): Boolean {
        return other is Group && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
