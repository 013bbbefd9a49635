/*
 * Holds a user as a ShakerResultItem with a fixed itemType of 2. Gson builds it from snake_case
 * keys, or fromProfile builds it from a Profile. Equality and hashing use only id, and the derived
 * fullName and isMyself are computed again on every read.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.helper.ResourceHelper

@StabilityInferred(parameters = 1)
data class ShakerUser(
    val id: Long,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    val title: String?,
    val company: String?,

    @SerializedName("picture_url")
    val pictureUrl: String?,

    val bio: String?,
    @SerializedName("place_id")
    val placeId: String?,

    @SerializedName("place_address")
    val placeAddress: String?
) : ShakerResultItem {

    override val itemType: Int
        get() = 2

    /**
     * Replaces the data-class equality, so copies with the same id but different names or places
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShakerUser && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    val fullName: String
        get() = ResourceHelper.getStringById(R.string.name_surname_holder, firstName, lastName)

    /**
     * Reads the current session user on each call, so the result follows any change of that user.
     */
    val isMyself: Boolean
        get() = id == SessionManager.getCurrentUser().id

    companion object {
        @JvmStatic
        fun fromProfile(profile: Profile): ShakerUser {
            // The id comes from Profile.userId; the other fields are copied one-to-one.
            return ShakerUser(
                profile.userId,
                profile.firstName,
                profile.lastName,
                profile.title,
                profile.company,
                profile.pictureUrl,
                profile.bio,
                profile.placeId,
                profile.placeAddress
            )
        }
    }
}
