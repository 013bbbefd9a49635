package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A connection as stored by earlier app versions; it is turned into a [Connection] when read.
 */
@RealmClass
open class ConnectionV2 : RealmModel {

    @PrimaryKey
    var id: Long = -1

    var status: String? = null

    @Index
    var sourceId: Long = -1

    @Index
    var targetId: Long = -1

    var connectedAt: Long = 0

    var user: User? = null

    var note: String? = null

    var bookmark: Boolean = false

    var hasNote: Boolean = false
}
