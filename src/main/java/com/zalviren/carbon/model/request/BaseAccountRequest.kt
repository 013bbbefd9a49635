package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * A social account of the profile: its link or handle and its type.
 */
data class BaseAccountRequest(
    @SerializedName("detail")
    var detail: String? = null,
    @SerializedName("type_id")
    var typeId: Int? = null
)
