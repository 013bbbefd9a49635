package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A key/value setting linked to an event, kept by older rows in Event.preferencesV3.
 */
@RealmClass
open class Preference : RealmModel {

    @PrimaryKey
    var id: Long = -1
    var linkType: String? = null
    var linkId: Long = -1
    var key: String? = null
    var value: String? = null
}
