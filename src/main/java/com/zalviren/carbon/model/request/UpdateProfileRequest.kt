package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * The edited profile.
 */
data class UpdateProfileRequest(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("company")
    val company: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("place_address")
    val placeAddress: String?,
    @SerializedName("place_id")
    val placeId: String?,
    @SerializedName("picture_url")
    val pictureUrl: String?
)
