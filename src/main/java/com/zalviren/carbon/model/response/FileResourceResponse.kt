package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

/**
 * The file uploader's view of one file: its id, scan status, upload urls and, once it is safe,
 * its public path.
 */
data class FileResourceResponse(
    @SerializedName("file_resource")
    val fileResource: FileResource?
) {
    data class FileResource(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("status")
        val status: FileStatus?,
        @SerializedName("storage_details")
        val storageDetails: StorageDetails?,
        @SerializedName("public_path")
        val publicPath: String?
    )

    /**
     * status is one of "safe", "not_safe", "upload_failed", "processing_failed" when the scan has
     * ended; message is the text to show meanwhile.
     */
    data class FileStatus(
        @SerializedName("status")
        val status: String?,
        @SerializedName("message")
        val message: String?
    )

    data class StorageDetails(
        @SerializedName("pre_signed_urls")
        val preSignedUrls: List<String>?
    )
}
