package com.zalviren.carbon.model.entity

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A stored list of attendees that belongs to something (a component, a session, ...): the holder
 * type says what, the relation id which one.
 */
@RealmClass
open class AttendeeHolder : RealmModel {

    @PrimaryKey
    var id: String = ""

    @Index
    var attendeeHolderType: Int = 0

    @Index
    var componentId: Long = -1

    @Index
    var relationId: Long = -1

    @RealmInteractorImpl.SkipDelete
    var attendeeList: RealmList<Attendee> = RealmList()

    /**
     * Adds the attendees that are not in the list yet, at its end. An attendee already in the list
     * keeps its place; with willReplace the new one takes that place, otherwise the stored one
     * stays.
     */
    fun addAttendeeList(attendees: List<Attendee>, willReplace: Boolean) {
        for (attendee in attendees) {
            val index = attendeeList.indexOf(attendee)
            if (index < 0) {
                attendeeList.add(attendee)
            } else if (willReplace) {
                attendeeList[index] = attendee
            }
        }
    }
}
