/*
 * Links one region to one map and stores its outline as a GeoJSON string. Gson and Moshi both map
 * the snake_case keys onto these fields, and the ids stay -1 until they are set.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Where a region lies on one map, as a GeoJSON shape.
 */
@RealmClass
open class MapRegion : RealmModel {

    @PrimaryKey
    var id: Long = -1

    @SerializedName("map_id")
    @Json(name = "map_id")
    var mapId: Long = -1

    @SerializedName("region_id")
    @Json(name = "region_id")
    var regionId: Long = -1

    @SerializedName("geo_json")
    @Json(name = "geo_json")
    var geoJson: String? = null
}
