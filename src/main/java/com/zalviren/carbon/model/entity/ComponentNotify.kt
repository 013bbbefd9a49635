package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The component notifications of the realtime database are tracked under this class: a change
 * tells the user that a component was updated.
 */
@RealmClass
open class ComponentNotify : RealmModel {

    @PrimaryKey
    var id: Long = -1
}
