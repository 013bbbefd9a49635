package com.zalviren.carbon.model.entity.realtime

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The last change time (in milliseconds) the user has taken in from one node of the realtime
 * database; the id names the node and the user.
 */
@RealmClass
open class UserBoard() : RealmModel {

    @PrimaryKey
    var id: String = ""

    var timestamp: Long = 0

    constructor(id: String, timestamp: Long) : this() {
        this.id = id
        this.timestamp = timestamp
    }
}
