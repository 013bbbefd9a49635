/*
 * Stores a category as a Realm object that also serves as a FilterLane, whose laneId is the
 * primary key id itself. Sorting goes by orderValue and equality by id. count is marked Ignore and
 * is kept only in memory.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A category of a list component's items, also used as a filter lane. Equality goes by id.
 */
@RealmClass
open class Category() : RealmModel, FilterLane, Comparable<Category> {

    @PrimaryKey
    var id: Long = -1

    @Index
    @SerializedName("component_id")
    @Json(name = "component_id")
    override var componentId: Long = -1

    @SerializedName("order_value")
    @Json(name = "order_value")
    var orderValue: Int = 0

    override var name: String? = null

    override var tag: String? = null

    override var color: String? = null

    override var isNotSelected: Boolean = false

    override var isNoLane: Boolean = false

    @Ignore
    override var count: Int = 0

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Setting laneId rewrites the primary key id.
     */
    override var laneId: Long
        get() = id
        set(value) {
            id = value
        }

    /**
     * Categories sort by their order value, lowest first.
     */
    override fun compareTo(other: Category): Int {
        // Two categories that both have order value 1 compare as 0 even when their ids differ, so
        // the sort used decides which of them comes first.
        return orderValue.compareTo(other.orderValue)
    }

    override fun equals(other: Any?): Boolean {
        return other is Category && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
