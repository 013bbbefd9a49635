package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the file uploader for an upload url for one file; statusType tells how the scan status is
 * followed ("poll").
 */
data class GetUploadUrlRequest(
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("place_code")
    val placeCode: Int?,
    @SerializedName("status_type")
    val statusType: String,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("product_id")
    val productId: Number?,
    @SerializedName("relation_type")
    val relationType: String?,
    @SerializedName("relation_id")
    val relationId: String?,
    @SerializedName("group_type")
    val groupType: String?,
    @SerializedName("file_size")
    val fileSize: Int
)
