/*
 * Reads meetings from Realm, merges incoming meetings with the stored ones, and turns meetings
 * into sessions. Query methods take an open Realm and return Realm query results. Their public
 * counterparts pass those results through RealmInteractorImpl copy helpers. Each overload without
 * a realm opens the default instance in a use block, so that instance is closed once the call
 * returns. Loading an incoming meeting first takes the stored note onto it, then writes it, and
 * can then reload the connections on either side so their meeting lists pick it up. Session
 * conversion negates the id and derives the end time from the duration.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object MeetingHelper {

    /**
     * Factor applied to the duration in getMeetingEndTime; a duration of 15 adds 15 * 60 = 900 to
     * startTime.
     */
    private const val MEETING_DURATION_MULTIPLIER = 60L

    const val DEFAULT_MEETING_DURATION = 15

    /**
     * Three-quarters of the window width, computed once when the object is first initialized and
     * never recomputed. Integer math truncates, so a width of 1001 gives 3003 / 4 = 750.
     */
    @JvmField val MEETING_LAYOUT_WIDTH = WindowHelper.getWindowWidth() * 3 / 4

    /*
    * Regular meeting steps
    *
    * */

    @JvmStatic
    fun getMeetingListFromRealm(realm: Realm): RealmResults<Meeting> {
        // The only query here with a sort, so meetings come back earliest startTime first.
        return realm.where(Meeting::class.java)
                .sort("startTime", Sort.ASCENDING).findAll()
    }

    @JvmStatic
    fun getConnectionMeetingListFromRealm(realm: Realm, connectionId: Long): List<Meeting> {
        // Matches meetings where the connection is on either side, with no sort; the group keeps
        // the or limited to the two id tests.
        return realm.where(Meeting::class.java)
                .beginGroup()
                .equalTo("sourceId", connectionId).or().equalTo("targetId", connectionId)
                .endGroup()
                .findAll()
    }

    @JvmStatic
    fun getMeetingListFromRealm(realm: Realm, sourceId: Long, targetId: Long): RealmResults<Meeting> {
        // Matches both directions, so the pairs (1, 2) and (2, 1) select the same meetings.
        return realm.where(Meeting::class.java)
//                Meetings from source to target
                .beginGroup()
                .equalTo("sourceId", sourceId).equalTo("targetId", targetId)
                .endGroup()
//                Meetings from target to source
                .or().beginGroup()
                .equalTo("sourceId", targetId).equalTo("targetId", sourceId)
                .endGroup()
                .findAll()
    }

    @JvmStatic
    fun getMeetingFromRealm(realm: Realm, id: Long): Meeting? {
        return RealmInteractorImpl.getRealmObjectById(realm, Meeting::class.java, id)
    }

    @JvmStatic
    fun updateMeetingFromRealm(realm: Realm, inputMeeting: Meeting) {
        // Only the note is taken from the stored copy, and every other field of inputMeeting keeps
        // its incoming value. When no meeting with this id is stored, inputMeeting is left as it
        // is.
        val databaseMeeting = RealmInteractorImpl.getAndCopyFromRealmById(realm, Meeting::class.java, inputMeeting.id)
        if (databaseMeeting != null) inputMeeting.note = databaseMeeting.note
    }

    @JvmStatic
    fun updateMeetingListFromRealm(realm: Realm, inputMeetingList: List<Meeting>) {
        // An empty list is skipped without running any query.
        if (ListUtils.isListNotEmpty(inputMeetingList)) {
            for (meeting in inputMeetingList) updateMeetingFromRealm(realm, meeting)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadMeeting(realm: Realm, inputMeeting: Meeting, mapConnection: Boolean = false): Meeting {
        // Must run before the write: the stored note is copied onto inputMeeting, so the write
        // keeps that note instead of replacing it with the incoming one.
        updateMeetingFromRealm(realm, inputMeeting)
        RealmInteractorImpl.copyToRealmOrUpdateSync(inputMeeting)
        if (mapConnection) {
            val meetingConnection = getConnectionFromMeeting(realm, inputMeeting)
            if (meetingConnection != null) {
                // The connection is stored again with its meetings read from Realm, this one
                // included, so its detail (listening to the stored connection) lists it.
                ConnectionHelper.loadConnection(meetingConnection, updateUserDetailFromLocal = false,
                        fillEventListFromLocal = false, updateEventListFromLocal = false, fillMeetingListFromLocal = true)
            }
        }
        // Returns the same instance it was given, now carrying the stored note.
        return inputMeeting
    }

    @JvmStatic
    @JvmOverloads
    fun loadMeetingList(realm: Realm, inputMeetingList: List<Meeting>, mapConnection: Boolean = false): List<Meeting> {
        if (ListUtils.isListNotEmpty(inputMeetingList)) {
            for (meeting in inputMeetingList) {
                updateMeetingFromRealm(realm, meeting)
            }
            // All meetings are written in one call, after every note has been merged in.
            RealmInteractorImpl.copyToRealmOrUpdateSync(inputMeetingList)
            if (mapConnection) {
                // This overload opens its own default Realm instance rather than using realm.
                val retrievedConnectionList = MeetingHelper.getConnectionListFromMeetingList(inputMeetingList)
                if (ListUtils.isListNotEmpty(retrievedConnectionList)) {
                    // Both sides of every meeting are reloaded once each, since
                    // getConnectionListFromMeetingList collects their ids in a set.
                    ConnectionHelper.loadConnectionList(retrievedConnectionList, updateUserDetailFromLocal = false,
                            fillMiniEventListFromLocal = false, updateEventListFromLocal = false, fillMeetingListFromLocal = true)
                }
            }
        }
        // An empty input is returned unchanged, with nothing written.
        return inputMeetingList
    }

    @JvmStatic
    fun getConnectionFromMeeting(realm: Realm, meeting: Meeting): Connection? {
        // Takes the first stored connection whose id is either sourceId or targetId. With no sort,
        // the query does not fix which side comes back when both are stored.
        return RealmInteractorImpl.copyObjectProperties(realm, realm.where(Connection::class.java)
                .beginGroup()
                .equalTo("id", meeting.sourceId).or().equalTo("id", meeting.targetId)
                .endGroup().findFirst()
        )
    }

    @JvmStatic
    fun getConnectionListFromMeetingList(realm: Realm, inputMeetingList: List<Meeting>): List<Connection> {
        if (ListUtils.isListNotEmpty(inputMeetingList)) {
            // The set drops repeats, so meetings 1→2 and 2→3 give the ids {1, 2, 3}, read in a
            // single in query.
            val connectionIdHashSet = HashSet<Long?>()
            for (meeting in inputMeetingList) {
                connectionIdHashSet.add(meeting.sourceId)
                connectionIdHashSet.add(meeting.targetId)
            }
            val connectionIdList = connectionIdHashSet.toTypedArray()
            if (ListUtils.isListNotEmpty(connectionIdList)) {
                return RealmInteractorImpl.copyArrayListProperties(realm,
                        realm.where(Connection::class.java).`in`("id", connectionIdList).findAll()
                )
            }
        }
        // Empty result when there are no meetings or no ids.
        return ArrayList()
    }

    /*
    * Dummy meeting steps
    *
    * */

    @JvmStatic
    fun getMeetingListAsSessionList(): List<Session> {
        Realm.getDefaultInstance().use { realm -> return getMeetingListAsSessionList(realm) }
    }

    @JvmStatic
    fun getMeetingListAsSessionList(realm: Realm): List<Session> {
        val sessionList: MutableList<Session> = ArrayList()
        // Reads through the startTime-sorted query and builds one session per meeting.
        for (meeting in getMeetingList(realm)) sessionList.add(createSession(meeting))
        return sessionList
    }

    @JvmStatic
    fun convertId(inputId: Long): Long {
        // Negates the id, so meeting 42 becomes session id -42 and -42 maps back to 42 through the
        // same call; 0 stays 0.
        return -1 * inputId
    }

    @JvmStatic
    fun createSession(meeting: Meeting): Session {
        val session = Session()
        session.id = convertId(meeting.id)
        session.startTime = meeting.startTime
        session.name = meeting.name
        session.endTime = getMeetingEndTime(meeting)
        session.isMeeting = true
        return session
    }

    @JvmStatic
    fun getMeetingEndTime(meeting: Meeting): Long {
        // With startTime 1000 and duration 30, the end is 1000 + 30 * 60 = 2800.
        return meeting.startTime + (meeting.duration * MEETING_DURATION_MULTIPLIER)
    }

    @JvmStatic
    fun getMeetingList(): ArrayList<Meeting> {
        Realm.getDefaultInstance().use { realm -> return getMeetingList(realm) }
    }

    @JvmStatic
    fun getMeetingList(realm: Realm): ArrayList<Meeting> {
        return RealmInteractorImpl.copyArrayListProperties(realm, getMeetingListFromRealm(realm))
    }

    @JvmStatic
    fun getConnectionMeetingList(connectionId: Long): List<Meeting> {
        Realm.getDefaultInstance().use { realm -> return getConnectionMeetingList(realm, connectionId) }
    }

    @JvmStatic
    fun getConnectionMeetingList(realm: Realm, connectionId: Long): List<Meeting> {
        return RealmInteractorImpl.copyArrayListProperties(realm, getConnectionMeetingListFromRealm(realm, connectionId))
    }

    @JvmStatic
    fun getMeetingList(sourceId: Long, targetId: Long): ArrayList<Meeting> {
        Realm.getDefaultInstance().use { realm -> return getMeetingList(realm, sourceId, targetId) }
    }

    @JvmStatic
    fun getMeetingList(realm: Realm, sourceId: Long, targetId: Long): ArrayList<Meeting> {
        return RealmInteractorImpl.copyArrayListProperties(realm, getMeetingListFromRealm(realm, sourceId, targetId))
    }

    @JvmStatic
    fun getMeeting(id: Long): Meeting? {
        Realm.getDefaultInstance().use { realm -> return getMeeting(realm, id) }
    }

    @JvmStatic
    fun getMeeting(realm: Realm, id: Long): Meeting? {
        return RealmInteractorImpl.copyObjectProperties(realm, getMeetingFromRealm(realm, id))
    }

    @JvmStatic
    @JvmOverloads
    fun loadMeeting(inputMeeting: Meeting, mapConnection: Boolean = false): Meeting {
        Realm.getDefaultInstance().use { realm -> return loadMeeting(realm, inputMeeting, mapConnection) }
    }

    @JvmStatic
    @JvmOverloads
    fun loadMeetingList(inputMeetingList: List<Meeting>, mapConnection: Boolean = false): List<Meeting> {
        // Checked here too, so an empty list does not open a Realm instance.
        if (ListUtils.isListNotEmpty(inputMeetingList)) {
            Realm.getDefaultInstance().use { realm -> return loadMeetingList(realm, inputMeetingList, mapConnection) }
        }
        return inputMeetingList
    }

    @JvmStatic
    fun getConnectionFromMeeting(meeting: Meeting): Connection? {
        Realm.getDefaultInstance().use { realm -> return getConnectionFromMeeting(realm, meeting) }
    }

    @JvmStatic
    fun getConnectionListFromMeetingList(inputMeetingList: List<Meeting>): List<Connection> {
        Realm.getDefaultInstance().use { realm -> return getConnectionListFromMeetingList(realm, inputMeetingList) }
    }

    @JvmStatic
    fun updateMeetingFromRealm(inputMeeting: Meeting) {
        Realm.getDefaultInstance().use { realm -> updateMeetingFromRealm(realm, inputMeeting) }
    }

    @JvmStatic
    fun updateMeetingListFromRealm(inputMeetingList: List<Meeting>) {
        if (ListUtils.isListNotEmpty(inputMeetingList)) {
            // The same empty check keeps an empty list from opening an instance.
            Realm.getDefaultInstance().use { realm -> updateMeetingListFromRealm(realm, inputMeetingList) }
        }
    }
}
