package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * A new wall post: its text and its picture with the picture's alt text.
 */
data class PostCreateRequest(
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("picture_url")
    var pictureUrl: String? = null,
    @SerializedName("picture_alt_text")
    var pictureAltText: String? = null
)
