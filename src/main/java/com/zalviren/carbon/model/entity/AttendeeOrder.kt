package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The order an attendee list component is sorted by, kept per component (id is the component
 * id): 1 first name, 2 last name (the default), 3 title, 4 company.
 */
@RealmClass
open class AttendeeOrder : RealmModel {

    @PrimaryKey
    var id: Long = -1

    var orderType: Int = 2
}
