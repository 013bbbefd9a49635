/*
 * Fills fields on in-memory Profile objects from the locally stored Profile with the same id, and
 * turns a JSON:API document into a Profile. The overloads without a Realm open the default Realm
 * inside use, so it is closed when they return, and then hand off to the overloads that take a
 * Realm. Those load the stored copy through getProfile and copy fields onto the destination
 * argument. The tiny update first runs the mini update and then also copies title and company, so
 * it covers more fields than the mini one.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

object ProfileHelper {
    @JvmStatic
    fun getProfile(profileId: Long): Profile? {
        // The return inside use still closes the Realm. The value handed back is whatever
        // RealmInteractorImpl.copyObjectProperties produces from the stored object, not the query
        // result itself.
        Realm.getDefaultInstance().use { realm -> return getProfile(realm, profileId) }
    }

    @JvmStatic
    fun updateMiniProfileFromLocal(destination: Profile?) {
	    if (destination != null) {
	        Realm.getDefaultInstance().use { realm -> updateMiniProfileFromLocal(realm, destination) }
	    }
    }

    @JvmStatic
    fun updateMiniProfileListFromLocal(inputList: List<Profile?>) {
        // Returns before any Realm instance is opened when the list is empty.
        if (!ListUtils.isListNotEmpty(inputList)) {
            return
        }
        Realm.getDefaultInstance().use { realm -> updateMiniProfileListFromLocal(realm, inputList) }
    }

    @JvmStatic
    fun updateTinyProfileFromLocal(destination: Profile?) {
        if (destination != null) {
            Realm.getDefaultInstance().use { realm -> updateTinyProfileFromLocal(realm, destination) }
        }
    }

    @JvmStatic
    fun updateTinyProfileListFromLocal(inputList: List<Profile?>) {
        if (!ListUtils.isListNotEmpty(inputList)) {
            return
        }
        Realm.getDefaultInstance().use { realm -> updateTinyProfileListFromLocal(realm, inputList) }
    }

    @JvmStatic
    fun getProfile(realm: Realm, profileId: Long): Profile? {
        return RealmInteractorImpl.copyObjectProperties(realm, getProfileFromRealm(realm, profileId))
    }

    @JvmStatic
    fun updateMiniProfileFromLocal(realm: Realm, destination: Profile?) {
        if (destination != null) {
            // The stored profile is found by the destination's own id. If none is stored, source
            // is null and the two-argument overload leaves the destination unchanged.
            val source = getProfile(realm, destination.id)
            updateMiniProfileFromLocal(destination, source)
        }
    }

    @JvmStatic
    fun updateTinyProfileFromLocal(realm: Realm, destination: Profile?) {
        if (destination != null) {
            val source = getProfile(realm, destination.id)
            updateTinyProfileFromLocal(destination, source)
        }
    }

    @JvmStatic
    fun updateMiniProfileFromLocal(destination: Profile?, source: Profile?) {
	    if (destination != null && source != null) {
	        // Connection details are copied through UserHelper first. The three fields below are
	        // then assigned without checks, so a null bio or place in the stored copy overwrites
	        // the destination's value.
	        UserHelper.updateConnectionDetailFromLocal(destination, source)

	        destination.bio = source.bio
	        destination.placeAddress = source.placeAddress
	        destination.placeId = source.placeId
	    }
    }

    @JvmStatic
    fun updateTinyProfileFromLocal(destination: Profile?, source: Profile?) {
        if (destination != null && source != null) {
            // The mini fields are applied first, then title and company on top of them.
            updateMiniProfileFromLocal(destination, source)

            destination.title = source.title
            destination.company = source.company
        }
    }

    @JvmStatic
    fun updateMiniProfileListFromLocal(realm: Realm, inputList: List<Profile?>) {
        if (ListUtils.isListNotEmpty(inputList)) {
            // Null entries are skipped. Each remaining entry does its own lookup by id in the same
            // Realm instance.
            for (profile in inputList) {
                if (profile != null) {
                    updateMiniProfileFromLocal(realm, profile)
                }
            }
        }
    }

    @JvmStatic
    fun updateTinyProfileListFromLocal(realm: Realm, inputList: List<Profile?>) {
        if (ListUtils.isListNotEmpty(inputList)) {
            for (profile in inputList) {
                if (profile != null) {
                    updateTinyProfileFromLocal(realm, profile)
                }
            }
        }
    }

    @JvmStatic
    fun getProfileFromRealm(realm: Realm, profileId: Long): Profile? {
        return RealmInteractorImpl.getRealmObjectById(realm, Profile::class.java, profileId)
    }

    @JvmStatic
    fun getProfileFromResponse(response: CarbonObjectDocument<ProfileJsonApi>): Single<Profile> {
        // The callable only re-emits the given document, so the work runs when the Single is
        // subscribed.
        return Single.fromCallable { response }
            .flatMap { document: CarbonObjectDocument<ProfileJsonApi>? ->
                val profileJsonApi = document!!.get()
                // A document with no payload becomes an error emission instead of a thrown
                // exception, so subscribers see it through onError.
                if (profileJsonApi == null) {
                    return@flatMap Single.error<Profile>(NullPointerException("profileJsonApi is null"))
                }
                Single.just(Profile.fromJsonApi(profileJsonApi))
            }
    }
}
