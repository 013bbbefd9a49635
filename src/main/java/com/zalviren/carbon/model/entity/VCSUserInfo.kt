/*
 * Stores one Realm record per topic UID with its guid, group and timestamp, each of them nullable;
 * toString prints all four fields.
 */
package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The viewer-count service user created for one stream topic.
 */
@RealmClass
open class VCSUserInfo : RealmModel {

    /**
     * Primary key, so saving again with the same topic UID targets the same record.
     */
    @PrimaryKey
    var topicUID: String = ""
    var guid: String? = null
    var group: Long? = null
    var timestamp: Long? = null

    override fun toString(): String {
        return "VCSUserInfo{topicUID=$topicUID, guid=$guid, group=$group, timestamp=$timestamp}"
    }
}
