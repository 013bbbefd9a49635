package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A query the user searched for inside an event, and when (in milliseconds).
 */
@RealmClass
open class SearchHistory : RealmModel {

    @PrimaryKey
    var query: String = ""

    var eventId: Long = -1

    var searchDate: Long = 0
}
