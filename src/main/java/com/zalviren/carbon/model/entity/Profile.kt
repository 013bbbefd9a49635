/*
 * A Realm-stored user profile that can be built from JSON:API models, chat attendees or a
 * ShakerUser. When there is no usable source, it falls back to placeholder "unknown" profiles.
 * Friend, pending and source flags are not stored: each read looks up the Connection by userId,
 * and the related User is looked up the same way with a raw fallback. Equality and hashing use
 * only id, while belongsToSameUser also matches on userId. Accounts sit in a private RealmList
 * that is exposed only as copies and replaced as a whole through setAccounts.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniProfileJsonApiModel
import com.zalviren.carbon.model.entity.jsonapi.base.BaseProfileJsonApiModel
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmField
import io.realm.annotations.RealmClass

@RealmClass
open class Profile() : RealmModel, ConnectionInteractionModel {

    /**
     * Defaults to -1 from init, and getRawProfile and getUnknownProfile also use -1 when they get
     * no id.
     */
    @PrimaryKey
    var id: Long

    /**
     * Indexed because connections and users are looked up by it; it stays -1 when a source gives
     * no user id.
     */
    @SerializedName("user_id")
    @Json(name = "user_id")
    @Index
    var userId: Long

    @SerializedName("first_name")
    @Json(name = "first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    @Json(name = "last_name")
    var lastName: String? = null

    var title: String? = null

    var company: String? = null

    @SerializedName("picture_url")
    @Json(name = "picture_url")
    var pictureUrl: String? = null

    var bio: String? = null

    @SerializedName("place_address")
    @Json(name = "place_address")
    var placeAddress: String? = null

    @SerializedName("place_id")
    @Json(name = "place_id")
    var placeId: String? = null

    /**
     * Set to true only through getRawProfile with isUnknown, which getUnknownProfile does; the
     * other factories leave it false.
     */
    var isUnknown: Boolean = false

    /**
     * Persisted under the Realm field name "accounts". It is private so that reads go through the
     * copying getter and writes go through setAccounts.
     */
    @RealmField(name = "accounts")
    @SerializedName("accounts")
    private var storedAccounts: RealmList<Account>?

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * The init block runs before the secondary constructor body, so Profile(5) ends with id 5,
     * while userId stays -1 and the account list starts empty rather than null.
     */
    init {
        id = -1
        userId = -1
        storedAccounts = RealmList()
    }

    /**
     * The connection is fetched again on every access, and is null when none exists for userId.
     */
    open val connection: Connection?
        get() = ConnectionHelper.getConnectionByUserId(userId)

    override val profile: Profile
        get() = this

    val fullName: String
        get() = ResourceHelper.getStringById(R.string.name_surname_holder, firstName, lastName)

    val user: User
        get() {
            // Falls back to User.getRawUser(), so this property is never null, though userEmail
            // still can be.
            val user = UserHelper.getUser(userId)
            return user ?: User.getRawUser()
        }

    val userEmail: String?
        get() = user.email

    fun belongsToSameUser(profile: Profile?): Boolean {
        // Matches on either key. For example, profiles with id 5, userId 9 and id 7, userId 9
        // count as the same user even though equals returns false for them.
        return profile != null && (id == profile.id || userId == profile.userId)
    }

    /**
     * Returns a copy; changing the returned list leaves the stored accounts untouched. Assigning
     * works as [setAccounts].
     */
    var accounts: ArrayList<Account>
        get() {
            val list = storedAccounts
            return if (list != null) ArrayList(list) else ArrayList()
        }
        set(value) = setAccounts(value)

    override val isFriend: Boolean
        get() {
            val connection = this.connection

            // A missing connection reads as false; isPending and isSourceMyself below behave the
            // same way.
            return if (connection != null) connection.isFriend else false
        }

    override val isPending: Boolean
        get() {
            val connection = this.connection

            return if (connection != null) connection.isPending else false
        }

    override val isSourceMyself: Boolean
        get() {
            val connection = this.connection

            return if (connection != null) connection.isSourceMyself else false
        }

    val isMyself: Boolean
        get() = belongsToSameUser(SessionManager.getCurrentProfile())

    override fun equals(other: Any?): Boolean {
        // Only id counts, so two getUnknownProfile() results, both with id -1, are equal and share
        // a hash.
        return other is Profile &&
                id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Replaces the whole list: an empty list leaves the stored accounts empty, and the null check
     * recreates the list if it was null.
     */
    fun setAccounts(accountList: List<Account>) {
        if (storedAccounts == null) {
            storedAccounts = RealmList()
        }
        storedAccounts?.clear()
        if (ListUtils.isListNotEmpty(accountList)) {
            storedAccounts?.addAll(accountList)
        }
    }

    companion object {
        @JvmStatic
        fun <T : BaseProfileJsonApiModel> fromJsonApi(profileJsonApi: T?): Profile {
            if (profileJsonApi != null) {
                val profile = fromMiniJsonApi(profileJsonApi)
                profile.bio = profileJsonApi.bio
                profile.placeAddress = profileJsonApi.placeAddress
                profile.placeId = profileJsonApi.placeId

                val accounts = profileJsonApi.accountList
                profile.setAccounts(accounts)

                return profile
            }

            return getUnknownProfile()
        }

        @JvmStatic
        fun <T : BaseMiniProfileJsonApiModel> fromJsonApi(inputJsonApiList: List<T>): List<Profile> {
            val profileList: ArrayList<Profile> = ArrayList()

            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (profileJsonApi in inputJsonApiList) {
                    val profile = if (profileJsonApi is BaseProfileJsonApiModel) {
                        fromJsonApi(profileJsonApi)
                    } else {
                        fromMiniJsonApi(profileJsonApi)
                    }

                    profileList.add(profile)
                }
            }

            return profileList
        }

        @JvmStatic
        fun fromChatAttendeeUser(chatAttendeeUser: ChatAttendeeUser?): Profile {
            // Requires an attendee id above zero. The profile id comes from profileId rather than
            // id, and userId stays -1.
            return if (chatAttendeeUser != null && chatAttendeeUser.id > 0) {
                val profile = Profile(chatAttendeeUser.profileId)
                profile.firstName = chatAttendeeUser.firstName
                profile.lastName = chatAttendeeUser.lastName
                profile.pictureUrl = chatAttendeeUser.pictureUrl

                profile.title = chatAttendeeUser.title
                profile.company = chatAttendeeUser.company

                profile
            } else
                getUnknownProfile()
        }

        @JvmStatic
        fun <T : BaseMiniProfileJsonApiModel> fromMiniJsonApi(miniProfileJsonApi: T?): Profile {
            if (miniProfileJsonApi != null) {
                // An empty id string, or null input, falls through to getUnknownProfile() with id
                // -1.
                val id = miniProfileJsonApi.id

                if (TextUtilsFrame.isNotEmpty(id)) {
                    // A non-numeric id string makes toLong throw a NumberFormatException.
                    val idValue = id!!.toLong()

                    // A deleted profile keeps its numeric id, so for example id "42" gives an
                    // unknown profile that still equals the stored profile 42.
                    return if (miniProfileJsonApi.isDeleted) {
                        getUnknownProfile(idValue)
                    } else {
                        val profile = Profile()
                        profile.id = idValue
                        profile.userId = miniProfileJsonApi.userId ?: -1
                        profile.firstName = miniProfileJsonApi.firstName
                        profile.lastName = miniProfileJsonApi.lastName
                        profile.title = miniProfileJsonApi.title
                        profile.company = miniProfileJsonApi.company
                        profile.pictureUrl = miniProfileJsonApi.pictureUrl
                        profile.isUnknown = false

                        profile
                    }
                }
            }

            return getUnknownProfile()
        }

        @JvmStatic
        fun fromShakerUser(shakerUser: ShakerUser): Profile {
            val profile = Profile()

            profile.userId = shakerUser.id
            profile.firstName = shakerUser.firstName
            profile.lastName = shakerUser.lastName
            profile.title = shakerUser.title
            profile.company = shakerUser.company
            profile.pictureUrl = shakerUser.pictureUrl
            profile.bio = shakerUser.bio
            profile.placeId = shakerUser.placeId
            profile.placeAddress = shakerUser.placeAddress

            return profile
        }

        @JvmStatic
        @JvmOverloads
        fun getUnknownProfile(id: Long = -1): Profile {
            return getRawProfile(id, true)
        }

        @JvmStatic
        @JvmOverloads
        fun getRawProfile(id: Long = -1, isUnknown: Boolean = false): Profile {
            val profile = Profile()

            profile.id = id

            profile.firstName = if (isUnknown) ResourceHelper.getStringById(R.string.unknown_attendee) else ""
            profile.lastName = ""
            profile.title = ""
            profile.company = ""
            profile.pictureUrl = ""
            profile.bio = ""
            profile.placeId = ""
            profile.placeAddress = ""
            profile.isUnknown = isUnknown

            return profile
        }
    }
}
