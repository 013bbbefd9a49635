/*
 * Static helpers for Session entities: loading and copying sessions from Realm, refreshing their
 * SessionExchange, sorting session lists, inserting date header rows, opening live or replay
 * streams as Rx Completables, keeping reminders in step with attendance, and setting stream button
 * visibility. Overloads without a Realm argument open the default Realm inside use, so it is
 * closed when the call returns or throws, while the Realm-taking overloads leave the instance to
 * the caller. Most methods are @Synchronized on the object's monitor, but for the ones returning
 * Single or Completable the lock only covers building the source; the sorting or reminder work
 * runs later, on subscription.
 */
package com.zalviren.carbon.provider.helper

import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.PropertyGroup
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SessionExchange
import com.zalviren.carbon.model.entity.StreamData
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.lang.reflect.InvocationTargetException

object SessionHelper {
    private const val TAG = "SessionHelper"

    const val TYPE_MEETING = 3
    /**
     * 900 seconds; handleStreamButtons subtracts it from the session start time, so the live
     * button shows up to fifteen minutes early, provided start times and the clock it compares
     * against are both in seconds.
     */
    const val FIFTEEN_MINUTES_IN_SECONDS = 15 * 60

    @JvmStatic
    fun getSession(sessionId: Long): Session? {
        // The default Realm is closed by use after the lookup, including when the lookup throws.
        return Realm.getDefaultInstance().use {
            getSession(it, sessionId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getSessionListAsStarterHeader(inputSessionList: ArrayList<Session>): Single<ArrayList<Session>> {
        // Ascending order is the default; see the two-argument overload for the chain.
        return getSessionListAsStarterHeader(inputSessionList, false)
    }

    @JvmStatic
    fun openLiveData(openUriProvider: OpenUriProvider, session: Session): Completable {
        return openLiveData(openUriProvider, session.streamData)
    }

    @JvmStatic
    fun openReplayData(openUriProvider: OpenUriProvider, session: Session?): Completable {
        // A null session is reported as an error Completable instead of a thrown exception, so
        // callers always get a stream.
        return session?.let {
            openReplayData(openUriProvider, session.streamData)
        } ?: Completable.error(RuntimeException("session is null"))
    }

    @JvmStatic
    @Synchronized
    fun orderSessionList(inputSessionList: MutableList<Session>) {
        orderSessionList(inputSessionList, false)
    }

    @JvmStatic
    @Synchronized
    fun orderSessionListAsync(inputSessionList: List<Session>):
            Single<ArrayList<Session>> {
        return orderSessionListAsync(inputSessionList, false)
    }

    @JvmStatic
    fun updateSessionFromRealm(session: Session?): Session? {
        return Realm.getDefaultInstance().use {
            updateSessionFromRealm(it, session)
        }
    }

    @JvmStatic
    fun updateSessionListFromRealm(inputList: List<Session>):
            List<Session> {
        return Realm.getDefaultInstance().use {
            updateSessionListFromRealm(it, inputList)
        }
    }

    @JvmStatic
    fun getSession(realm: Realm?, sessionId: Long): Session? {
        // Looks the session up by id and passes the result, possibly null, through
        // RealmInteractorImpl.copyObjectProperties with the same Realm.
        return RealmInteractorImpl.copyObjectProperties(realm, getSessionFromRealm(realm, sessionId))
    }

    @JvmStatic
    @Synchronized
    fun getSessionListAsStarterHeader(inputSessionList: ArrayList<Session>, reverseOrder: Boolean): Single<ArrayList<Session>> {
        // Sorts a copy of the list and then interleaves header rows; anything thrown inside the
        // flatMap lambda reaches the subscriber as onError.
        return orderSessionListAsync(inputSessionList, reverseOrder)
        .flatMap { sessions ->
            Single.just(addSessionHeaders(sessions))
        }
    }

    @JvmStatic
    fun openLiveData(openUriProvider: OpenUriProvider, streamData: StreamData?): Completable {
        // Only a null streamData is turned into an error here; a null live item is still handed to
        // openStreamItem.
        return streamData?.let {
            openStreamItem(openUriProvider, streamData.getLive())
        } ?: Completable.error(RuntimeException("streamData is null"))
    }

    @JvmStatic
    @Synchronized
    fun orderSessionList(inputSessionList: MutableList<Session>, reverseOrder: Boolean) {
        // Reverse order flips only the start time; ties still use ascending orderValue. Example:
        // (start 10, order 1), (20, 2), (20, 1) sorts to (20, 1), (20, 2), (10, 1).
        if (reverseOrder) {
            inputSessionList.sortWith { o1: Session, o2: Session ->
                val temp = o2.startTime
                val res = temp.compareTo(o1.startTime)
                if (res != 0) res
                else o1.orderValue.compareTo(o2.orderValue)
            }
        } else {
            inputSessionList.sortWith { o1: Session, o2: Session ->
                val temp = o1.startTime
                val res = temp.compareTo(o2.startTime)
                if (res != 0) res
                else o1.orderValue.compareTo(o2.orderValue)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun orderSessionListAsync(inputSessionList: List<Session>,
                              reverseOrder: Boolean):
            Single<ArrayList<Session>> {
        // Nothing is sorted until subscription, and the input list is copied first, so the
        // caller's list keeps its order.
        return Single.create { emitter ->
            val list = ArrayList(inputSessionList)
            orderSessionList(list, reverseOrder)
            emitter.onSuccess(list)
        }
    }

    @JvmStatic
    fun updateSessionFromRealm(realm: Realm, session: Session?): Session? {
        // The session is changed in place and the same reference is returned; if no
        // SessionExchange row has this sessionId, the existing exchange is left untouched.
        if (session != null) { // refresh sessionExchange
            val exchange: SessionExchange? = RealmInteractorImpl.copyObjectProperties(realm,
                    realm.where(SessionExchange::class.java)
                            .equalTo("sessionId", session.id)
                            .findFirst())
            if (exchange != null) {
                session.sessionExchange = exchange
            }
        }
        return session
    }

    @JvmStatic
    fun openReplayData(openUriProvider: OpenUriProvider, streamData: StreamData?): Completable {
        return streamData?.let {
            openStreamItem(openUriProvider, streamData.getReplay())
        } ?: Completable.error(RuntimeException("streamData is null"))
    }

    @JvmStatic
    fun updateSessionListFromRealm(realm: Realm, inputList: List<Session>):
            List<Session> {
        // Returns the same list object; only its elements are refreshed in place.
        if (ListUtils.isListNotEmpty(inputList)) {
            for (session in inputList) {
                updateSessionFromRealm(realm, session)
            }
        }
        return inputList
    }

    @Throws(IllegalAccessException::class,
            InstantiationException::class,
            InvocationTargetException::class)
    /**
     * Expects sessions already sorted by start time and emits a header before each run of equal
     * start times. Example: start times 100, 100, 200 give header(100), s1, s2, header(200), s3.
     * Each header is a property copy of the first session of its run, with id -1 and listItemType
     * 1. Because date starts at 0, a leading session with start time 0 gets no header, and when
     * the copy comes back null the run gets no header but date still advances.
     */
    private fun addSessionHeaders(sessions: ArrayList<Session>): ArrayList<Session> {
        val result = ArrayList<Session>()
        var date = 0L
        if (ListUtils.isListNotEmpty(sessions)) {
            for (session in sessions) {
                // list item type 2 marks a session row, 1 a header row
                session.listItemType = 2
                val sessionStartTime = session.startTime
                if (sessionStartTime != date) {
                    val header: Session? = ListUtils.copyObjectProperties(session, Session::class.java)
                    header?.let {
                        it.id = -1
                        it.listItemType = 1
                        result.add(header)
                    }
                    date = sessionStartTime
                }
                result.add(session)
            }
        }
        return result
    }

    @JvmStatic
    @Synchronized
    fun deleteReminder(session: Session) {
        // The event id may be null when the session has no event; it is passed through as is.
        ReminderHelper.deleteReminder(session.id,
                session.getEvent()?.id,
                session.componentId)
    }

    @JvmStatic
    @Synchronized
    fun deleteSessionsBySessionIds(realmTransaction: Realm?, sessionIds: List<Long>) {
        for (id in sessionIds) {
            // Ids that resolve to no session are skipped silently.
            val session = getSession(realmTransaction, id) ?: continue
            RealmInteractorImpl.deleteCascade(realmTransaction, session)
        }
    }

    @JvmStatic
    fun getLinkedSession(eventInteractor: EventInteractor, eventId: Long, sessionId: Long): Single<Session> {
        // Because getLinkedSessionList turns every failure into an empty list, any fetch failure
        // surfaces here as the NullPointerException error.
        return getLinkedSessionList(eventInteractor, eventId, listOf(sessionId))
        .flatMap { sessions ->
            if (ListUtils.isListNotEmpty(sessions)) {
                Single.just(sessions[0])
            } else Single.error(NullPointerException("Couldn't fetch session with eventId: $eventId id: $sessionId"))
        }
    }

    @JvmStatic
    fun getLinkedSessionList(eventInteractor: EventInteractor,
                             eventId: Long,
                             sessionIds: List<Long>):
            Single<ArrayList<Session>> {
        // The first getter answers each id from local data and the second receives the set of ids
        // left unresolved and requests them from eventInteractor for this event;
        // EventHelper.prepareItemList receives both.
        return RealmInteractorImpl.getRealmInstanceAsync()
        .flatMap { realm ->
            EventHelper.prepareItemList(sessionIds, object : OnAsyncGetter<Session?, Long> { override fun onGet(o: Long): Session? {
                val id: Long = (o as Number).toLong()
                getSession(realm, id).let {
                    // A stored session whose component cannot be found in this Realm is returned
                    // as null, so its id counts as unknown.
                    if (it?.getComponent(realm) != null) {
                        return it
                    }
                    return null
                }
            } }, object : OnAsyncGetter<Single<List<Session>>, Set<Long>> { override fun onGet(unknownIds: Set<Long>): Single<List<Session>> {
                @Suppress("UNCHECKED_CAST")
                return eventInteractor.fetchSessionList(eventId, unknownIds as Set<Long>)
            } })
        }
        .onErrorResumeNext { error ->
            Logger.e(TAG, "getItemList: ", error)
            // Any error in the chain is logged and replaced by an empty list, so subscribers never
            // see onError from this method.
            Single.just(ArrayList())
        }
    }

    @JvmStatic
    @Synchronized
    fun getLobbySessionListAsStarterHeader(inputSessionList: ArrayList<Session>): Single<ArrayList<Session>> {
        // Same as the regular header flow, but ordered by start, end and id instead of start and
        // orderValue.
        return orderLobbySessionListAsync(inputSessionList)
        .flatMap { sessions ->
            Single.just(addSessionHeaders(sessions))
        }
    }

    @JvmStatic
    fun getSessionFromRealm(realm: Realm?, sessionId: Long): Session? {
        return RealmInteractorImpl.getRealmObjectById(realm, Session::class.java, sessionId)
    }

    @JvmStatic
    @Synchronized
    fun getSessions(sessionIds: List<Long>): List<Session> {
        // An empty id list returns a new empty list without opening Realm; otherwise returning
        // inside use still closes the Realm.
        if (ListUtils.isListNotEmpty(sessionIds)) {
            Realm.getDefaultInstance().use { realm ->
                return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, Session::class.java, sessionIds)
            }
        }
        return ArrayList()
    }

    @JvmStatic
    @Synchronized
    fun handleSessionReminder(session: Session, sessionExchange: SessionExchange?): Completable {
        // With a null sessionExchange the Completable just completes and touches no reminder.
        return Completable.create { emitter ->
            try {
                sessionExchange?.let {
                    val isAttending = sessionExchange.isAttending
                    val reminderOptions = ReminderHelper.getReminderOptions(session.startTime)
                    val currentReminderTimeInSec = sessionExchange.reminderTime
                    // The stored reminder time is in seconds and is cut down by integer division:
                    // 900 becomes 15, 90 becomes 1.
                    val currentReminderTimeInMins = currentReminderTimeInSec / 60
                    val currentReminderOption =
                            ReminderOption.fromInt(currentReminderTimeInMins)
                    if (isAttending) {
                        // The reminder is kept only when the user attends, has picked an actual
                        // reminder, and that option is still offered for this start time; every
                        // other case deletes it.
                        if (currentReminderOption !== ReminderOption.NO_REMINDER
                                && reminderOptions.contains(currentReminderOption)) {
                            prepareReminder(session, currentReminderTimeInMins)
                        } else {
                            deleteReminder(session)
                        }
                    } else {
                        deleteReminder(session)
                    }
                }
                emitter.onComplete()
            } catch (e: Exception) {
                Logger.e(TAG, "handleSessionReminder: ", e)
                // The original exception is only logged; subscribers receive an OnPurposeException
                // carrying the generic error string.
                emitter.onError(OnPurposeException(ResourceHelper.getStringById(R.string.error_generic)))
            }
        }
    }

    @JvmStatic
    fun handleStreamButtons(session: Session,
                            joinLiveStream: View,
                            viewRecording: View? = null): Boolean {
        var show = false
        // Both buttons are hidden first so a reused view never keeps a state from an earlier
        // session.
        joinLiveStream.visibility = View.GONE
        viewRecording?.visibility = View.GONE
        if (session.isStreamEnabled) {
            // Returns false with both buttons hidden when streaming is enabled but no stream data
            // exists.
            val streamData = session.streamData ?: return show // null check
            val now = ChatHelper.getNowForChat()
            val startTime: Long = session.getStartTime()
            val endTime: Long = session.getEndTime()
            val live = streamData.getLive()
            val replay = streamData.getReplay()
            // Live window is [start - 900, end]. Example: start 1000, end 4600: now 50 shows
            // nothing, now 100 shows live, now 4601 moves to the replay check. Inside the window
            // with an empty live URL, replay is not checked, so nothing is shown.
            if (live != null && now >= startTime - FIFTEEN_MINUTES_IN_SECONDS && now <= endTime) {
                if (TextUtilsFrame.isNotEmpty(live.url)) {
                    show = true
                    joinLiveStream.visibility = View.VISIBLE
                }
            } else if (replay != null
                    && now > endTime
                    && TextUtilsFrame.isNotEmpty(replay.url)
                    && viewRecording != null) {
                show = true
                viewRecording.visibility = View.VISIBLE
            }
        }
        // True exactly when one of the two buttons was made visible.
        return show
    }

    @JvmStatic
    fun isJoined(session: Session?): Boolean {
        session?.let {
            // Meeting sessions always count as joined, whatever their exchange says.
            if (session.isMeeting) return true
            session.sessionExchange?.let { sessionExchange ->
                return sessionExchange.isAttending
            }
        }
        return false
    }

    @JvmStatic
    @Synchronized
    fun isParticipantsHidden(session: Session?): Boolean {
        session?.let {
            // A session without a component, or a null session, reports participants as visible.
            session.component?.let { component ->
                return !component.isShowParticipantsOnAgenda
            }
        }
        return false
    }

    @JvmStatic
    fun openStreamItem(openUriProvider: OpenUriProvider, streamItem: StreamItem?): Completable {
        // On success the Completable completes; on failure it falls back to opening streamUrl
        // directly when that is non-empty and completes, otherwise it fails with the handler's
        // throwable.
        return Completable.create { emitter ->
            StreamItemHelper.handleStreamItem(openUriProvider, streamItem,
                    object : OnAsyncSetter<Void>() {
                        override fun onVoid() {
                            super.onVoid()
                            emitter.onComplete()
                        }
                    }, object : OnAsyncSetter<Throwable>() {
                override fun onObjectResult(throwable: Throwable) {
                    super.onObjectResult(throwable)

                    streamItem?.streamUrl?.let { streamUrl ->
                        if (TextUtilsFrame.isNotEmpty(streamUrl)) {
                            openUriProvider.openUrl(streamUrl)
                            emitter.onComplete()
                            return
                        }
                    }

                    emitter.onError(throwable)
                }
            })
        }
    }

    @JvmStatic
    @Synchronized
    fun orderLobbySessionList(inputSessionList: MutableList<Session>) {
        // Ascending by start time, then end time, then id. Example: (start 10, end 30, id 2) and
        // (10, 20, id 5) sort with id 5 first because its end time is earlier.
        inputSessionList.sortWith { o1: Session, o2: Session ->
            var temp = o1.startTime
            val res = temp.compareTo(o2.startTime)
            if (res != 0) {
                res
            } else {
                temp = o1.endTime
                val res2 = temp.compareTo(o2.endTime)
                if (res2 != 0) {
                    res2
                } else o1.id.compareTo(o2.id)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun orderLobbySessionListAsync(inputSessionList: List<Session>):
            Single<ArrayList<Session>> {
        // Sorts a copy on subscription, like orderSessionListAsync.
        return Single.create { emitter ->
            val list = ArrayList(inputSessionList)
            orderLobbySessionList(list)
            emitter.onSuccess(list)
        }
    }

    @JvmStatic
    fun prepareAgendaDetailFragment(sessionId: Long): AgendaDetailToolbarFragment? {
        var fragment: AgendaDetailToolbarFragment? = null
        // Null is returned when the session is missing, has no component in this Realm, or its
        // event timezone is empty.
        Realm.getDefaultInstance().use { realm ->
            val session = getSession(realm, sessionId)
            if (session != null) {
                val component = session.getComponent(realm)
                if (component != null) {
                    val eventId = component.getEventId()
                    val timezone = EventHelper.getEventTimezone(eventId)
                    if (TextUtilsFrame.isNotEmpty(timezone)) {
                        fragment = AgendaDetailToolbarFragment.Builder()
                                .session(session)
                                .timezone(timezone)
                                .eventId(eventId)
                                .build()
                    }
                }
            }
        }

        return fragment
    }

    @JvmStatic
    @Synchronized
    fun prepareIdsWithInternalSort(ids: MutableList<Long>?) {
        ids?.let {
            try {
                // A null element makes the comparator throw; the exception is caught and logged,
                // so this call never throws.
                it.sortWith { o1: Long?, o2: Long? -> o1!!.compareTo(o2!!) }
            } catch (e: Exception) {
                Logger.e(TAG, "prepareIdsWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun preparePropertyGroupsWithInternalSort(propertyGroups: MutableList<PropertyGroup>?) {
        try {
            // Groups are ordered by id, then the properties inside each group by orderValue.
            if (propertyGroups != null && ListUtils.isListNotEmpty(propertyGroups)) {
                propertyGroups.sortWith { o1, o2 -> o1.getId().compareTo(o2.getId()) }
                for (group in propertyGroups) {
                    val properties = group.getProperties()
                    if (properties != null && ListUtils.isListNotEmpty(properties)) {
                        properties.sortWith { o1, o2 -> o1.getOrderValue().compareTo(o2.getOrderValue()) }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "preparePropertyGroupsWithInternalSort: ", e)
        }
    }

    @JvmStatic
    @Synchronized
    fun prepareRegionsWithInternalSort(regions: MutableList<Region>?) {
        regions?.let {
            try {
                it.sortWith { o1, o2 -> o1.id.compareTo(o2.id) }
                for (region in it) {
                    // Only regions with a non-empty mapRegions list have their children sorted by
                    // id.
                    region.mapRegions?.let { mapRegions ->
                        if (ListUtils.isListNotEmpty(mapRegions)) {
                            mapRegions.sortWith { o1, o2 -> o1.id.compareTo(o2.id) }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "prepareSessionWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun prepareReminder(session: Session, reminderTime: Int) {
        ReminderHelper.updateReminder(session, reminderTime)
    }

    @JvmStatic
    @Synchronized
    fun prepareSessionWithInternalSort(stepSession: Session) {
        try {
            // Each step sorts its own part in place; the errors each step catches are logged there
            // and do not stop the later steps.
            preparePropertyGroupsWithInternalSort(stepSession.propertyGroups)
            stepSession.region?.let { region ->
                prepareRegionsWithInternalSort(mutableListOf(region))
            }
            prepareTracksWithInternalSort(stepSession.tracks)
            prepareIdsWithInternalSort(stepSession.itemIds)
        } catch (e: Exception) {
            Logger.e(TAG, "prepareSessionWithInternalSort: ", e)
        }
    }

    @JvmStatic
    @Synchronized
    fun prepareTracksWithInternalSort(tracks: MutableList<Track>?) {
        tracks?.let {
            try {
                it.sortWith { o1: Track?, o2: Track? -> o1!!.id.compareTo(o2!!.id) }
            } catch (e: Exception) {
                Logger.e(TAG, "prepareTracksWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    fun separateSessionListById(sessionList: MutableList<Session>): LinkedHashMap<Long, MutableList<Session>> {
        val sessionsToComponent = LinkedHashMap<Long, MutableList<Session>>()
        // Sorts the caller's list in place: by component orderValue when both sessions have a
        // component, otherwise by componentId.
        sessionList.sortWith { o1: Session, o2: Session ->
            val firstComponent: Component? = o1.component
            val secondComponent: Component? = o2.component
            if (firstComponent != null && secondComponent != null) {
                return@sortWith firstComponent.orderValue.compareTo(secondComponent.orderValue)
            }
            o1.componentId.compareTo(o2.componentId)
        }
        // The LinkedHashMap keeps keys in the order first seen in the sorted list. Example:
        // componentIds 5, 3, 5 without components sort to 3, 5, 5 and give {3: [a], 5: [b, c]}.
        for (session in sessionList) {
            val componentId = session.componentId
            var sessionsList: MutableList<Session>? = sessionsToComponent[componentId]
            if (sessionsList == null) {
                sessionsList = ArrayList()
                sessionsToComponent[componentId] = sessionsList
            }
            sessionsList!!.add(session)
        }
        return sessionsToComponent
    }

    @JvmStatic
    @Synchronized
    fun shouldShowReminderDialog(session: Session): Boolean {
        val supportsReminders = ComponentHelper.isSessionReminderEnabled(session.component)
        val isJoined = isJoined(session)
        val reminderOptions = ReminderHelper.getReminderOptions(session.startTime)
        // The dialog is offered only when reminders are enabled for the component, the user has
        // not joined, and more than one reminder option exists for the start time; a list of one
        // option or none yields false.
        return supportsReminders
                && !isJoined
                && reminderOptions.size > 1
    }

}
