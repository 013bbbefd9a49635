/*
 * Keeps a venue map in Realm and builds it from a JSON:API resource. The list form of fromJsonApi
 * calls the single form for each entry and keeps only the non-null results. The single form parses
 * the string id into the primary key, copies the plain fields and appends the regions built by
 * Region.fromJsonApi. getComponent resolves the owning component through ComponentHelper, using
 * componentId and a Realm the caller supplies.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A venue map of a map component: a picture of the given size with the regions drawn on it.
 * Equality goes by id.
 */
@RealmClass
open class Map() : RealmModel {

    /**
     * Stays -1 only on maps made with the no-arg constructor; fromJsonApi always sets it from the
     * parsed resource id.
     */
    @PrimaryKey
    var id: Long = -1

    /**
     * The Realm index speeds up queries that filter maps by their component.
     */
    @Index
    var componentId: Long = -1

    var name: String? = null

    var pictureUrl: String? = null

    var width: Int = 0

    var height: Int = 0

    var orderValue: Int = 0

    /**
     * Starts empty; fromJsonApi fills it once from the resource's region list.
     */
    var regions: RealmList<Region> = RealmList()

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Uses whatever Realm the caller passes, so the caller must keep it open while using the
     * result.
     */
    fun getComponent(realm: Realm): Component? {
        return ComponentHelper.getComponent(realm, componentId)
    }

    /**
     * Only the id counts, so a map built from a newer response equals the stored map with the same
     * id; hashCode hashes the same id to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Map && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(mapJsonApi: MapJsonApi?): Map? {
            if (mapJsonApi != null) {
                val id = mapJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    // For example, id "42" gives Map(42).
                    val map = Map(id!!.toLong())
                    map.componentId = mapJsonApi.componentId
                    map.name = mapJsonApi.name
                    map.pictureUrl = mapJsonApi.pictureUrl
                    map.width = mapJsonApi.width
                    map.height = mapJsonApi.height
                    map.orderValue = mapJsonApi.orderValue
                    // Adds to the fresh empty list, so the map holds exactly the converted
                    // regions.
                    map.regions.addAll(Region.fromJsonApi(mapJsonApi.regionList))
                    return map
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<MapJsonApi?>?): List<Map> {
            val mapList = ArrayList<Map>()
            if (inputJsonApiList != null) {
                for (mapJsonApi in inputJsonApiList) {
                    fromJsonApi(mapJsonApi)?.let { mapList.add(it) }
                }
            }
            return mapList
        }
    }
}
