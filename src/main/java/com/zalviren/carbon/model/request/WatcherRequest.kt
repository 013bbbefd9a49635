/*
 * Gson request body that identifies a stream by its "streamable_type" and "streamable_id" keys.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class WatcherRequest(
    @SerializedName("streamable_type")
    var streamParentType: String,
    @SerializedName("streamable_id")
    var streamId: Long
)
