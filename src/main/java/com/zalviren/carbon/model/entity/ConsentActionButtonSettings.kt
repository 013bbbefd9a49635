package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Whether an event shows its consent (privacy) button, whether it carries a new question, and
 * when the consent page changed and when the user last opened it (both in seconds).
 */
@RealmClass
open class ConsentActionButtonSettings() : RealmModel {

    @PrimaryKey
    var eventId: Long = -1

    var isButtonEnabled: Boolean = false

    var isBadgeVisible: Boolean = false

    var lastUpdateTimestamp: Long = 0

    var lastOpenTimestamp: Long = 0

    constructor(eventId: Long) : this() {
        this.eventId = eventId
    }

    constructor(eventId: Long, isButtonEnabled: Boolean, isBadgeVisible: Boolean, lastUpdateTimestamp: Long) : this(eventId) {
        this.isButtonEnabled = isButtonEnabled
        this.isBadgeVisible = isBadgeVisible
        this.lastUpdateTimestamp = lastUpdateTimestamp
    }
}
