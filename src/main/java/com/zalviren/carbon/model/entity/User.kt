/*
 * Maps user records from the JSON:API layer into a Realm-stored entity, turning null, id-less or
 * deleted records into "unknown" users built through getRawUser. The single-profile view in
 * profile sits on top of the profile list: reading falls back to a raw profile, and writing
 * replaces the whole list. Equality and hashing use only id, so isMyself matches the session user
 * by id alone.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class User : RealmModel {

    @PrimaryKey
    var id: Long
    @Json(name = "firebase_id")
    var uid: String? = null
    var email: String? = null
    var token: String? = null
    @RealmInteractorImpl.SkipDelete
    private var profiles: RealmList<Profile>
    var isUnknown: Boolean = false

    init {
        id = -1L
        profiles = RealmList()
    }

    var profile: Profile?
        get() {
            // Only the first stored profile is used; an empty list yields Profile.getRawProfile
            // for this user's isUnknown flag, and that result is not added to the list.
            return getProfiles().firstOrNull() ?: Profile.getRawProfile(isUnknown = isUnknown)
        }
        set(value) {
            // Assigning null is ignored, so the existing profiles stay in place.
            value?.let {
                setProfiles(ArrayList(listOf(it)))
            }
        }

    // Returns a detached copy of the Realm-managed list
    fun getProfiles(): List<Profile> {
        return ArrayList(profiles)
    }

    fun setProfiles(profileList: List<Profile>) {
        // An empty list leaves the current profiles untouched, so this method cannot clear them.
        if (ListUtils.isListNotEmpty(profileList)) {
            profiles.clear()
            profiles.addAll(profileList)
        }
    }

    val isMyself: Boolean
        get() = this == SessionManager.getCurrentUser()

    override fun equals(other: Any?): Boolean {
        // Because of the -1 default id, every unknown user made with default arguments equals
        // every other one.
        return other is User && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {

        @JvmStatic
        fun fromJsonApi(userJsonApi: UserJsonApi?): User {
            if (userJsonApi != null) {
                val inputId = userJsonApi.id
                if (TextUtilsFrame.isNotEmpty(inputId)) {
                    // Assumes the id is a decimal number; toLong() throws NumberFormatException
                    // otherwise.
                    val parsedId = inputId!!.toLong()
                    val inputEmail = userJsonApi.email
                    if (userJsonApi.isDeleted) {
                        // A deleted record keeps its id and email, but its uid becomes empty and
                        // it gets no profiles.
                        return getUnknownUser(parsedId, email = inputEmail ?: "")
                    }
                    val user = User()
                    user.id = parsedId
                    user.email = inputEmail
                    user.uid = userJsonApi.firebaseId
                    user.isUnknown = false
                    user.setProfiles(userJsonApi.profileList)
                    return user
                }
            }
            // Reached for a null record or an empty id, and gives an unknown user with id -1.
            return getUnknownUser()
        }

        @JvmStatic
        @JvmOverloads
        fun getRawUser(id: Long = -1L, uid: String = "", email: String = "", isUnknown: Boolean = false): User {
            return User().also {
                it.id = id
                it.uid = uid
                it.email = email
                it.isUnknown = isUnknown
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getUnknownUser(id: Long = -1L, uid: String = "", email: String = ""): User {
            return getRawUser(id, uid, email, true)
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<UserJsonApi>): List<User> {
            val list = ArrayList<User>()
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (userJsonApi in inputJsonApiList) {
                    // Each input produces exactly one user, so the output has the same size as the
                    // input, with deleted records included as unknown users.
                    list.add(fromJsonApi(userJsonApi))
                }
            }
            return list
        }
    }
}
