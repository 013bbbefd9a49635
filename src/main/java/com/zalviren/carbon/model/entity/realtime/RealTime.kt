package com.zalviren.carbon.model.entity.realtime

import com.google.gson.annotations.SerializedName

/**
 * A change note of the realtime database: which object (id, its event and component) changed,
 * how (type 1 update, 2 delete), when, and whether the user should be told. Notes of some nodes
 * carry more fields and are read into subclasses.
 */
open class RealTime {

    var id: Long = -1

    @SerializedName("event_id")
    var eventId: Long = -1

    @SerializedName("component_id")
    var componentId: Long = -1

    /**
     * 1 for an update, 2 for a deletion.
     */
    var type: Int = 1

    @SerializedName("notify_user")
    var isNotifyUser: Boolean = false

    /**
     * In milliseconds.
     */
    @SerializedName("last_updated_at")
    var lastUpdatedAt: Long = 0

    override fun toString(): String {
        return "RealTime{id=$id, eventId=$eventId, componentId=$componentId, type=$type, " +
                "isNotifyUser=$isNotifyUser, lastUpdatedAt=$lastUpdatedAt}"
    }
}
