package com.zalviren.carbon.model.entity.realtime

import com.zalviren.carbon.model.entity.PollResult
import com.google.gson.annotations.SerializedName

/**
 * The change note of a poll's results; id is the poll's id.
 */
open class PollResultRealtime : RealTime() {

    @SerializedName("results")
    var results: List<PollResult> = ArrayList()
}
