package com.zalviren.carbon.model.entity

/**
 * A lane (track, group or category) the lists can be filtered by. The "no lane" entry collects
 * what belongs to no lane.
 */
interface FilterLane : FilterPopupItem {
    var laneId: Long
    override var name: String?
    override var count: Int
    var isNoLane: Boolean
    override var isNotSelected: Boolean

    /**
     * Only categories belong to a component; other lanes give -1.
     */
    val componentId: Long
        get() = -1L
}
