package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The votes one option of a poll got: their count and their share in percent (0 to 100).
 */
@RealmClass
open class PollResult : RealmModel {

    @PrimaryKey
    @SerializedName("option_id")
    @Json(name = "option_id")
    var optionId: Long = -1

    var count: Int = 0

    var percentage: Float = 0f
}
