package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The LinkedIn member the user signed in as, as LinkedIn's user info gives it.
 */
class LinkedInUser {

    @SerializedName("sub")
    var uid: String? = null

    @SerializedName("given_name")
    var firstName: String? = null

    @SerializedName("family_name")
    var lastName: String? = null

    @SerializedName("picture")
    var pictureUrl: String? = null

    var email: String? = null
}
