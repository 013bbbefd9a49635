package com.zalviren.carbon.model.entity

/**
 * What the file uploader is told about a file: where it is placed, the product (app, event or
 * community) it belongs to, what it relates to, and its group (profile, post, message).
 */
class FileUploadMetaDataHolder(
    val placeCode: Int,
    val productType: String,
    val productId: Number,
    val relationType: String?,
    val relationId: String?,
    val groupType: String
)
