/*
 * Finds the first map of a region whose component exists and is not hidden, and reports it
 * together with its component id and the event's timezone through a callback. Each call ends in
 * exactly one callback: openMapDetail on success, onError otherwise. The overload without a Realm
 * opens the default instance and closes it around the one that does the work.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import io.realm.Realm

object MapHelper {

    /**
     * Input is a region and an eventId.
     * Output is the component id, region, map, eventId and timezone of the first visible map.
     * */
    @JvmStatic
    fun fetchMapDetail(eventId: Long, region: Region?,
                       mapHelperCallback: MapHelperCallback) {
        Realm.getDefaultInstance().use { realm -> fetchMapDetail(realm, eventId, region, mapHelperCallback) }
    }

    @JvmStatic
    fun fetchMapDetail(realm: Realm,
                       eventId: Long, region: Region?,
                       mapHelperCallback: MapHelperCallback) {
        // Regions
        if (region != null) {

            // Region lists
            val mapList = region.mapList
            val size = mapList.size
            // Maps are tried in list order; null entries and those with a missing or hidden
            // component are skipped.
            for (i in 0 until size) {
                val map = mapList[i] ?: continue
                val component = map.getComponent(realm)
                if (component == null || component.isHidden) {
                    continue
                }

                // Success call back
                val event = EventHelper.getEvent(realm, eventId) ?: continue
                // The event is looked up with the same eventId for every map, so a missing event
                // or location makes all remaining maps fail too and the method falls through to
                // onError.
                val eventLocation = event.eventLocation ?: continue

                // Returning here keeps onError from also being called.
                return mapHelperCallback.openMapDetail(
                        component.getId(),
                        region,
                        map,
                        eventId,
                        eventLocation.timezone)
            }
        }

        // Error callback
        mapHelperCallback.onError()
    }

    /**
     * A null region, an empty map list or no usable map all lead to onError.
     */
    interface MapHelperCallback {
        fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String)
        fun onError()
    }

}
