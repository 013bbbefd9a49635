/*
 * Gives out detached copies of Realm users and copies locally held credentials onto user and
 * profile objects. The list overload and the single-user overload without a realm open the default
 * Realm, close it through use and hand it to the realm-taking overloads. Those choose a local
 * source: the session user or profile when it compares equal, otherwise the one on the stored
 * connection. The two-argument overloads then copy only the non-empty local values into the
 * destination in place. The helper also builds a photo query string and turns a JSON:API user
 * document into a User inside a Single.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import kotlin.io.use
import kotlin.jvm.JvmStatic

object UserHelper {

    const val FACEBOOK_COM = "facebook.com"
    /**
     * Used for both width and height by getHighQualityPhotoRedirect.
     */
    const val FACEBOOK_USER_PHOTO_DIMENSION = 1024

    /**
     * 主要是將 realm object無法馬上回傳到外部, 因此需要先將物件copy出來在回傳
     * @return User object
     */
    @JvmStatic
    fun getUser(userId: Long): User? = Realm.getDefaultInstance().use { realm ->
        getUser(realm, userId)
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(userList: List<User>) {
        // use closes the default instance when delegation returns or throws, so the realm must not
        // be kept after this call.
        Realm.getDefaultInstance().use { realm ->
            updateConnectionDetailFromLocal(realm, userList)
        }
    }

    /**
     * 主要是將 realm object無法馬上回傳到外部, 因此需要先將物件copy出來在回傳
     * @param realm       realm
     * @param userId User id
     * @return User object
     */
    @JvmStatic
    fun getUser(realm: Realm, userId: Long): User? = RealmInteractorImpl.copyObjectProperties(realm, getUserFromRealm(realm, userId))

    @JvmStatic
    fun updateConnectionDetailFromLocal(realm: Realm, userList: List<User>) {
        // An empty list returns without touching any user; each user is updated in place, one
        // after another.
        if (ListUtils.isListNotEmpty(userList)) {
            userList.forEach { user ->
                updateConnectionDetailFromLocal(realm, user)
            }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(destination: User?) {
        // A null destination returns before any Realm instance is opened.
        if (destination != null) {
            Realm.getDefaultInstance().use { realm ->
                updateConnectionDetailFromLocal(realm, destination)
            }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(realm: Realm, destination: User?) {
        if (destination != null) {
            val sessionUser = SessionManager.getCurrentUser()
            // Equality comes from User's equals; on a match the session user is the source and no
            // connection lookup runs.
            if (destination == sessionUser) {
                updateConnectionDetailFromLocal(destination, sessionUser)
            } else {
                val connection = ConnectionHelper.getConnectionByUser(realm, destination)
                if (connection != null) {
                    val localUserSource: User = connection.user
                    // The connection's user must also compare equal, otherwise destination is left
                    // unchanged.
                    if (destination == localUserSource) {
                        updateConnectionDetailFromLocal(destination, localUserSource)
                    }
                }
            }
        }
    }

    /**
     * Follows the same source choice as the User overload, but uses the session profile and the
     * connection's profile.
     */
    @JvmStatic
    fun updateConnectionDetailFromLocal(realm: Realm, destination: Profile?) {
        if (destination != null) {
            val sessionProfile = SessionManager.getCurrentProfile()
            if (destination == sessionProfile) {
                updateConnectionDetailFromLocal(destination, sessionProfile)
            } else {
                val connection = ConnectionHelper.getConnectionByProfile(realm, destination)
                if (connection != null) {
                    val localProfileSource: Profile = connection.profile
                    if (destination == localProfileSource) {
                        updateConnectionDetailFromLocal(destination, localProfileSource)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(destination: User?, localSource: User?) {
        // Does nothing if either side is null; fields are overwritten in place on destination.
        if (destination != null && localSource != null) {
            val localToken = localSource.token
            // Each field is copied only when the local value passes isNotEmpty, so an empty local
            // token, uid or email never replaces what destination already holds.
            if (TextUtilsFrame.isNotEmpty(localToken)) {
                destination.token = localToken
            }

            val localUid = localSource.uid
            if (TextUtilsFrame.isNotEmpty(localUid)) {
                destination.uid = localUid
            }

            val localEmail = localSource.email
            if (TextUtilsFrame.isNotEmpty(localEmail)) {
                destination.email = localEmail
            }

            // orEmpty turns a missing profile or null account list into an empty list, which the
            // check below skips; a destination without a profile gets no accounts.
            val localAccounts = localSource.profile?.accounts.orEmpty()
            if (ListUtils.isListNotEmpty(localAccounts)) {
                destination.profile?.setAccounts(localAccounts)
            }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(destination: Profile?, localSource: Profile?) {
        if (destination != null && localSource != null) {
            val localAccounts = localSource.accounts
            if (ListUtils.isListNotEmpty(localAccounts)) {
                // Accounts are copied only when the local list is not empty.
                destination.profile.setAccounts(localAccounts)
            }
        }
    }

    /**
     * Builds "?type=large&redirect=true&width=1024&height=1024" from the dimension constant.
     */
    @JvmStatic
    fun getHighQualityPhotoRedirect(): String = "?type=large&redirect=true&width=$FACEBOOK_USER_PHOTO_DIMENSION&height=$FACEBOOK_USER_PHOTO_DIMENSION"

    /**
     * [Realm] Get [User] object from realm
     *
     * @param realm realm instance
     *
     * @return [User] object
     */
    @JvmStatic
    fun getUserFromRealm(realm: Realm, userId: Long): User? = RealmInteractorImpl.getRealmObjectById(realm, User::class.java, userId)

    @JvmStatic
    fun getUserFromResponse(response: CarbonObjectDocument<UserJsonApi>): Single<User> =
        Single.fromCallable { response }
            .flatMap { userJsonApiDocument ->
                val userJsonApi = userJsonApiDocument.get()
                // A document that yields null fails the Single with NullPointerException instead
                // of emitting a User.
                if (userJsonApi == null) Single.error(NullPointerException("userJsonApi is null")) else Single.just(User.fromJsonApi(userJsonApi))
            }
}
