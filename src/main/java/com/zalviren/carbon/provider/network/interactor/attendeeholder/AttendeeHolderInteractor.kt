/*
 * Contract for storing and removing AttendeeHolder records in Realm. Each record is keyed by a
 * holder type, a component id and an optional relation id. Each operation has a synchronous form
 * that works on a Realm the caller passes in, and an async form that returns a Completable.
 */
package com.zalviren.carbon.provider.network.interactor.attendeeholder

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeHolder
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

interface AttendeeHolderInteractor {
    /**
     * Passes -1 as relationId to mean no relation, since only relation ids above zero change the
     * key.
     */
    fun insertHolderAttendees(realm: Realm, attendeeHolderType: Int, componentId: Long, inputAttendeeList: List<Attendee>, willReplace: Boolean) {
        insertHolderAttendees(realm, attendeeHolderType, componentId, -1, inputAttendeeList, willReplace)
    }

    fun insertHolderAttendees(realm: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long, inputAttendeeList: List<Attendee>, willReplace: Boolean)
    /**
     * willReplace is passed unchanged to AttendeeHolder.addAttendeeList when the attendees are
     * merged.
     */
    fun insertHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long, inputAttendeeList: List<Attendee>, willReplace: Boolean): Completable {
        return insertHolderAttendeesAsync(attendeeHolderType, componentId, -1, inputAttendeeList, willReplace)
    }

    fun insertHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long, relationId: Long, inputAttendeeList: List<Attendee>, willReplace: Boolean): Completable
    fun removeHolderAttendees(realmExecutor: Realm, attendeeHolderType: Int, componentId: Long) {
        removeHolderAttendees(realmExecutor, attendeeHolderType, componentId, -1)
    }

    fun removeHolderAttendees(realmExecutor: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long)

    fun removeHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long): Completable {
        return removeHolderAttendeesAsync(attendeeHolderType, componentId, -1)
    }

    fun removeHolderAttendeesAsync(attendeeHolderType: Int, componentId: Long, relationId: Long): Completable
    fun getAttendeeHolder(attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder?
    fun getAttendeeHolder(realm: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder?
    fun getAttendeeHolderFromRealm(realm: Realm, attendeeHolderType: Int, componentId: Long, relationId: Long): AttendeeHolder?
    fun removeWholeComponentAttendeeHolders(realmExecutor: Realm, componentId: Long)
    fun removeWholeComponentAttendeeHoldersAsync(componentId: Long): Completable
}
