package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Signs up: the provider token and the new profile, with the push token.
 */
data class CreateUserRequest(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("company")
    var company: String? = null,
    @SerializedName("picture_url")
    var pictureUrl: String? = null,
    @SerializedName("bio")
    var bio: String? = null,
    @SerializedName("place_address")
    var placeAddress: String? = null,
    @SerializedName("place_id")
    var placeId: String? = null,
    @SerializedName("provider")
    var provider: String? = null,
    @SerializedName("provider_uid")
    var providerUid: String? = null,
    @SerializedName("notification_key")
    var notificationKey: String? = null
)
