package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A room or area of an event venue. It can be drawn on maps (mapRegions) and link to sessions and
 * items held there. Equality goes by id.
 */
@RealmClass
open class Region() : RealmModel, GlobalSearchItem {

    @PrimaryKey
    var id: Long = -1

    @Index
    var eventId: Long = -1

    @Index
    override var componentId: Long = -1

    var name: String? = null

    var mapRegions: RealmList<MapRegion> = RealmList()

    var sessionIds: RealmList<Long> = RealmList()

    var itemIds: RealmList<Long> = RealmList()

    constructor(id: Long) : this() {
        this.id = id
    }

    override val searchItemType: Int
        get() = 6

    /**
     * The stored maps this region is drawn on.
     */
    val mapList: List<Map>
        get() = getStoredList(Map::class.java, mapRegions.map { it.mapId })

    /**
     * The stored sessions held in this region.
     */
    val sessionList: List<Session>
        get() = getStoredList(Session::class.java, sessionIds)

    /**
     * The stored items linked to this region.
     */
    val itemList: List<Item>
        get() = getStoredList(Item::class.java, itemIds)

    /**
     * True when the region links to any session or item.
     */
    fun hasLinks(): Boolean {
        return ListUtils.isListNotEmpty(sessionIds) || ListUtils.isListNotEmpty(itemIds)
    }

    private fun <T : RealmModel> getStoredList(inputClass: Class<T>, ids: List<Long>): List<T> {
        if (ids.isEmpty()) {
            return ArrayList()
        }
        Realm.getDefaultInstance().use { realm ->
            return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, inputClass, ids)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is Region && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(regionJsonApi: RegionJsonApi?): Region? {
            if (regionJsonApi != null) {
                val id = regionJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val region = Region(id!!.toLong())
                    region.eventId = regionJsonApi.eventId
                    region.componentId = regionJsonApi.componentId
                    region.name = regionJsonApi.name
                    regionJsonApi.mapRegions?.let { region.mapRegions.addAll(it) }
                    regionJsonApi.sessionIds?.let { region.sessionIds.addAll(it) }
                    regionJsonApi.itemIds?.let { region.itemIds.addAll(it) }
                    return region
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<RegionJsonApi?>?): List<Region> {
            val regionList = ArrayList<Region>()
            if (inputJsonApiList != null) {
                for (regionJsonApi in inputJsonApiList) {
                    fromJsonApi(regionJsonApi)?.let { regionList.add(it) }
                }
            }
            return regionList
        }
    }
}
