package com.zalviren.carbon.model.entity

import com.zalviren.carbon.provider.helper.FilterHelper
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The stored selection state of one lane of one component. Its id joins lane and component, so
 * saving again for the same pair replaces the earlier state.
 */
@RealmClass
open class Filter() : RealmModel {

    @PrimaryKey
    var id: String = ""

    var laneId: Long = -1

    @Index
    var componentId: Long = -1

    var name: String? = null

    var isNotSelected: Boolean = false

    var isNoLane: Boolean = false

    var isFavorite: Boolean = false

    constructor(laneId: Long, componentId: Long) : this() {
        this.id = FilterHelper.prepareIdForFilter(laneId, componentId)
        this.laneId = laneId
        this.componentId = componentId
    }
}
