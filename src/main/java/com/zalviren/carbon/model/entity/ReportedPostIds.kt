package com.zalviren.carbon.model.entity

import com.zalviren.carbon.provider.helper.WallHelper
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The ids of the posts of one event the user has reported; one row per event.
 */
@RealmClass
open class ReportedPostIds() : RealmModel {

    @PrimaryKey
    var id: String = ""

    var reportedPostIds: RealmList<Long> = RealmList()

    constructor(eventId: Long) : this() {
        id = WallHelper.getInteractedPostHolderId(eventId)
    }

    /**
     * Adds the ids (as the server sends them, in text) that are numbers and not in the list yet.
     */
    fun addInteractedPostIdList(postIds: List<String>) {
        for (postId in postIds) {
            postId.toLongOrNull()?.let { addReportedId(it) }
        }
    }

    fun addReportedId(postId: Long) {
        if (!reportedPostIds.contains(postId)) {
            reportedPostIds.add(postId)
        }
    }
}
