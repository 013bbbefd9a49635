/*
 * Keeps one AttendeeHolder per type, component and relation key in Realm, with the key turned into
 * a string id by makeAttendeeHolderId. Inserts find the holder by that id or create it, merge in
 * the attendee list and write it back. Removals find it the same way and cascade-delete it. Async
 * forms run the synchronous ones inside a Realm supplied by RealmInteractorImpl. Every method is
 * @Synchronized on the instance, so their bodies never overlap on one instance. For the async
 * forms this covers only building the Completable, not its later work.
 */
package com.zalviren.carbon.provider.network.interactor.attendeeholder

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeHolder
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm
import io.realm.RealmResults

class AttendeeHolderInteractorImpl : AttendeeHolderInteractor {
    @Synchronized
    override fun insertHolderAttendees(realm: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long, inputAttendeeList: List<Attendee>, willReplace: Boolean) {
        // When no holder is stored for the key, a fresh one is built, so the first insert for a
        // key creates it.
        val attendeeHolder: AttendeeHolder = getAttendeeHolder(
            realm, attendeeHolderType, componentId, relationId
        ) ?: makeAttendeeHolder(attendeeHolderType, componentId, relationId)
        attendeeHolder.addAttendeeList(inputAttendeeList, willReplace)
        // Writes the merged holder back through RealmInteractorImpl after the list has changed.
        RealmInteractorImpl.copyToRealmOrUpdateSync(attendeeHolder)
    }

    @Synchronized
    override fun insertHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long, relationId: Long, inputAttendeeList: List<Attendee>, willReplace: Boolean): Completable {
        // Uses continueWithRealm, while both async removals use continueWithRealmTransaction.
        return RealmInteractorImpl.continueWithRealm(object : OnAsyncSetter<Realm>() {
            override fun onObjectResult(realm: Realm) {
                insertHolderAttendees(realm, attendeeHolderType, componentId, relationId, inputAttendeeList, willReplace)
            }
        })
    }

    @Synchronized
    override fun removeHolderAttendees(realmExecutor: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long) {
        val attendeeHolder = getAttendeeHolder(realmExecutor, attendeeHolderType, componentId, relationId)
        // A holder that is not found makes this a no-op.
        attendeeHolder?.let { RealmInteractorImpl.deleteCascade(realmExecutor, it) }
    }

    @Synchronized
    override fun removeHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long, relationId: Long): Completable {
        return RealmInteractorImpl.continueWithRealmTransaction(object : OnAsyncSetter<Realm>() {
            override fun onObjectResult(realmExecutor: Realm) {
                removeHolderAttendees(realmExecutor, attendeeHolderType, componentId, relationId)
            }
        })
    }

    @Synchronized
    override fun getAttendeeHolder(realm: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder? {
        // Finds the stored holder by its composed id and passes it to copyObjectProperties; when
        // none matches, null is passed.
        return RealmInteractorImpl.copyObjectProperties(realm, getAttendeeHolderFromRealm(realm, attendeeHolderType, componentId, relationId))
    }

    @Synchronized
    override fun getAttendeeHolder(attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder? {
        // use closes the default Realm once the lookup returns, so the caller gets whatever
        // copyObjectProperties produced.
        Realm.getDefaultInstance().use { realm -> return getAttendeeHolder(realm, attendeeHolderType, componentId, relationId) }
    }

    @Synchronized
    private fun makeAttendeeHolder(attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder {
        val attendeeHolder = AttendeeHolder()
        attendeeHolder.id = makeAttendeeHolderId(attendeeHolderType, componentId, relationId)!!
        attendeeHolder.attendeeHolderType = attendeeHolderType
        attendeeHolder.componentId = componentId
        attendeeHolder.relationId = makeAttendeeHolderRelationId(componentId, relationId)
        return attendeeHolder
    }

    @Synchronized
    private fun makeAttendeeHolderId(attendeeHolderType: Int, componentId: Long, relationId: Long): String? {
        // The type and component are joined with "_", and the relation becomes a third field only
        // when it is above zero. For example, type 2 and component 15 give the fields 2 and 15,
        // and relation 7 adds 7. Relation 0 or -1 adds nothing, so both map to the same id.
        var id = TextUtilsFrame.concatFields("_", java.lang.Long.toString(attendeeHolderType.toLong()), java.lang.Long.toString(componentId))
        if (relationId > 0) {
            id = TextUtilsFrame.concatFields("_", id, java.lang.Long.toString(relationId))
        }
        return id
    }

    @Synchronized
    private fun makeAttendeeHolderRelationId(componentId: Long, relationId: Long): Long {
        // Relation ids of zero or below fall back to the component id, so component 15 with
        // relation -1 stores 15.
        return if (relationId > 0) relationId else componentId
    }

    @Synchronized
    override fun getAttendeeHolderFromRealm(realm: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder? {
        return realm.where(AttendeeHolder::class.java)
            .equalTo("id", makeAttendeeHolderId(attendeeHolderType, componentId, relationId)).findFirst()
    }

    @Synchronized
    override fun removeWholeComponentAttendeeHolders(realmExecutor: Realm, componentId: Long) {
        // Filters on componentId only, so every holder of that component is deleted whatever its
        // type or relation.
        val results: RealmResults<AttendeeHolder>? = realmExecutor
            .where(AttendeeHolder::class.java)
            .equalTo("componentId", componentId)
            .findAll()
        results?.let { RealmInteractorImpl.deleteCascade(realmExecutor, it) }
    }

    @Synchronized
    override fun removeWholeComponentAttendeeHoldersAsync(componentId: Long): Completable {
        return RealmInteractorImpl.continueWithRealmTransaction(object : OnAsyncSetter<Realm>() {
            override fun onObjectResult(realmExecutor: Realm) {
                removeWholeComponentAttendeeHolders(realmExecutor, componentId)
            }
        })
    }
}
