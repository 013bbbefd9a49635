/*
 * Builds a "happening now" list of sessions and meetings that are under way or start within the
 * next 15 minutes, then arms one timer to rebuild it when the list next changes.
 * prepareSessionList waits 500 ms and loads the component's sessions. It then adds meetings
 * converted to sessions, sorts the result and calls executeNextHappeningSyncTask. That task works
 * out the seconds until the nearest start entering the window, or the nearest end of a listed
 * item, capped at one hour. It runs executeListTask that many seconds plus five later.
 * syncHappeningDisposable holds only this timer and is cleared before each reschedule.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateMeetingEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

open class HappeningNowFragmentPresenterImpl(eventInteractor: EventInteractor,
                                             sessionInteractor: SessionInteractor,
                                             meetingInteractor: MeetingInteractor,
                                             openUriProvider: OpenUriProvider)
    : BaseAgendaListPresenterImpl<HappeningNowFragmentView>(eventInteractor, sessionInteractor, openUriProvider),
        HappeningNowFragmentPresenter {
    /**
     * Holds only the pending resync timer; it is created in attachView and nulled in detachView,
     * so the safe calls below do nothing while detached.
     */
    private var syncHappeningDisposable: CompositeDisposable? = null
    public override fun attachView(view: HappeningNowFragmentView, compositeDisposable: CompositeDisposable) {
        // A fresh container for each attach, also registered with the base disposables so it is
        // disposed along with them.
        syncHappeningDisposable = CompositeDisposable()
        super.attachView(view, compositeDisposable)
        addDisposable(syncHappeningDisposable)
    }

    @Synchronized
    private fun addSyncDisposable(disposable: Disposable) {
        syncHappeningDisposable?.add(disposable)
    }

    @Synchronized
    private fun clearSyncDisposable() {
        syncHappeningDisposable?.clear()
    }

    /**
     * Clearing first keeps at most one pending timer, and Synchronized keeps a clear and add from
     * two threads from interleaving.
     */
    @Synchronized
    private fun executeNextHappeningSyncTask(componentId: Long, currentHappeningNowSessions: ArrayList<Session>) {
        clearSyncDisposable()
        // startFrom is now plus 15 minutes, in epoch seconds, because items starting after that
        // edge are not yet listed. Example: now 1000 gives startFrom 1900, startTo 5500 and a
        // default wait of 3600.
        val observer = Single.create(SingleOnSubscribe { emitter: SingleEmitter<Int> ->
            emitter.onSuccess((DateHelper.getDateTimeWithSeconds(ChatHelper.getNowForChat(), "Etc/UTC")
                    .plusSeconds(15 * 60).millis / 1000).toInt()) })
                .flatMap(Function { startFrom: Int ->
                    val startTo = (DateHelper.getDateTimeWithSeconds(startFrom.toLong(), "Etc/UTC")
                            .plusHours(1).millis / 1000).toInt()
                    // The one-hour span is the default wait when nothing starts or ends sooner.
                    var timeTillNextHappening = startTo - startFrom

                    // Search for nearest session
                    Realm.getDefaultInstance().use { realm ->
                        val nearestSessionList = RealmInteractorImpl.copyArrayListProperties(realm, getSessionsQuery(realm, componentId)
                                .sort("startTime", Sort.ASCENDING)
                                .greaterThan("startTime", startFrom)
                                .lessThanOrEqualTo("startTime", startTo)
                                .limit(1).findAll())
                        // Example: the nearest session starts at 2200, which gives 300 seconds and
                        // replaces 3600.
                        if (ListUtils.isListNotEmpty(nearestSessionList)) {
                            val timeTillNearestSession = (nearestSessionList[0].startTime - startFrom).toInt()
                            if (timeTillNearestSession < timeTillNextHappening) {
                                timeTillNextHappening = timeTillNearestSession
                            }
                        }
                        // Meetings are queried across all components, unlike sessions, which go
                        // through getSessionsQuery.
                        val nearestMeetingList = RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Meeting::class.java)
                                .sort("startTime", Sort.ASCENDING)
                                .greaterThan("startTime", startFrom)
                                .lessThanOrEqualTo("startTime", startTo)
                                .limit(1).findAll())
                        if (ListUtils.isListNotEmpty(nearestMeetingList)) {
                            val timeTillNearestSession = (nearestMeetingList[0].startTime - startFrom).toInt()
                            if (timeTillNearestSession < timeTillNextHappening) {
                                timeTillNextHappening = timeTillNearestSession
                            }
                        }
                    }
                    // Listed items leave the list when they end, so only ends still in the future
                    // count. Example: an end at 1600 with now at 1000 gives 600 if that is
                    // smaller.
                    if (ListUtils.isListNotEmpty(currentHappeningNowSessions)) {
                        val nowForChat = ChatHelper.getNowForChat().toInt()
                        for (currentSession in currentHappeningNowSessions) {
                            val timeToSessionEnd = (currentSession.endTime - nowForChat).toInt()
                            if (timeToSessionEnd > 0 && timeToSessionEnd < timeTillNextHappening) {
                                timeTillNextHappening = timeToSessionEnd
                            }
                        }
                    }
                    Single.just(timeTillNextHappening)
                }).flatMap(Function { timeTillNextHappeningSession: Int ->
                    if (timeTillNextHappeningSession > 0) {
                        Completable.timer((timeTillNextHappeningSession + 5).toLong(), TimeUnit.SECONDS,
                                AndroidSchedulers.mainThread())
                                .andThen(Single.just(true))
                    } else Single.just(false) }).subscribeWith(object : FrameSingleObserver<Boolean>() {
                    override fun onSuccess(willFire: Boolean) {
                        super.onSuccess(willFire)
                        if (willFire) {
                            // Runs the base class's executeListTask only after the timer completes
                            // on the main thread.
                            executeListTask()
                        }
                    }
                })
        addSyncDisposable(observer)
    }

    public override fun detachView(retainInstance: Boolean) {
        // The pending timer is cleared before the container is dropped so it cannot fire after
        // detach.
        clearSyncDisposable()
        syncHappeningDisposable = null
        super.detachView(retainInstance)
    }

    override fun executeFetchingSessionList(componentId: Long, timezone: String) {
        // Keeps the base behaviour and adds its own subscription, whose results go to
        // SessionDisposableObserver.
        super.executeFetchingSessionList(componentId, timezone)
        val observer = prepareSessionList(componentId, timezone)
                .subscribeWith(SessionDisposableObserver())
        addDisposable(observer)
    }

    override fun prepareSessionList(componentId: Long, timezone: String): Single<ArrayList<Session>> {
        // Cancels any pending timer, because a new one is scheduled at the end of this chain.
        clearSyncDisposable()
        // Loading starts 500 ms after subscription, on a new thread.
        return Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .andThen(getSessions(componentId)
                        .flatMap { sessionList: ArrayList<Session> ->
                            RealmInteractorImpl.getRealmInstanceAsync()
                                    .flatMap { realm: Realm ->
                                        val preparedSessionList = ArrayList<Session>()
                                        // Bounds are strict, so an item starting exactly now or
                                        // exactly 15 minutes from now is left out.
                                        val nowForChat = DateHelper.getDateTimeWithSeconds(ChatHelper.getNowForChat(), timezone)
                                        val nowForChatWith15Minutes = nowForChat.plusSeconds(15 * 60)
                                        prepareHappeningSessionList(timezone, nowForChat, nowForChatWith15Minutes,
                                                sessionList, preparedSessionList)
                                        prepareHappeningMeetingList(timezone, nowForChat, nowForChatWith15Minutes,
                                                MeetingHelper.getMeetingList(realm), preparedSessionList)
                                        Single.just(preparedSessionList)
                                    }
                        })
                .flatMap { sessionList: ArrayList<Session> ->
                    sessionList.sortWith { firstSession: Session, secondSession: Session ->
                        var result = (firstSession.startTime / 60).compareTo(secondSession.startTime / 60)
                        if (result == 0) {
                            if (firstSession.isMeeting && !secondSession.isMeeting) {
                                result = -1
                            } else if (!firstSession.isMeeting && secondSession.isMeeting) {
                                result = 1
                            }
                        }
                        result
                    }
                    Single.just(sessionList)
                }
                .flatMap<ArrayList<Session>> { sessions: ArrayList<Session> ->
                    executeNextHappeningSyncTask(componentId, sessions)
                    Single.just<ArrayList<Session>>(sessions)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Open so a subclass can supply sessions from another source.
     */
    open fun getSessions(componentId: Long): Single<ArrayList<Session>> {
        return eventInteractor.getComponentSessionsCopy(componentId)
    }

    private fun prepareHappeningSessionList(timezone: String?, nowForChat: DateTime, nowForChatWith15Minutes: DateTime,
                                            sessionList: ArrayList<Session>, preparedSessionList: ArrayList<Session>) {
        for (session in sessionList) {
            // In the MY_AGENDA state only joined sessions are kept; meetings are not filtered this
            // way.
            if ("MY_AGENDA" == view.agendaState && !SessionHelper.isJoined(session)) {
                continue
            }
            val sessionStartTime = DateHelper.getDateTimeWithSeconds(session.startTime, timezone)
            val sessionEndTime = DateHelper.getDateTimeWithSeconds(session.endTime, timezone)
            if (sessionStartTime.isBefore(nowForChat) && sessionEndTime.isAfter(nowForChat)) {
                // Now
                preparedSessionList.add(session)
            } else if (sessionStartTime.isAfter(nowForChat) && sessionStartTime.isBefore(nowForChatWith15Minutes)) {
                // In 15 minutes
                preparedSessionList.add(session)
            }
        }
    }

    private fun prepareHappeningMeetingList(timezone: String?, nowForChat: DateTime, nowForChatWith15Minutes: DateTime,
                                            meetingList: List<Meeting?>, preparedSessionList: ArrayList<Session>) {
        for (meeting in meetingList) {
            val meetingStartTime: DateTime = DateHelper.getDateTimeWithSeconds(meeting!!.startTime, timezone)
            // The meeting's end comes from MeetingHelper, not from a field read here.
            val meetingEndTime: DateTime = DateHelper.getDateTimeWithSeconds(MeetingHelper.getMeetingEndTime(meeting), timezone)
            if (meetingStartTime.isBefore(nowForChat) && meetingEndTime.isAfter(nowForChat)) {
                // Now
                preparedSessionList.add(MeetingHelper.createSession(meeting))
            } else if (meetingStartTime.isAfter(nowForChat) && meetingStartTime.isBefore(nowForChatWith15Minutes)) {
                // In 15 minutes
                preparedSessionList.add(MeetingHelper.createSession(meeting))
            }
        }
    }

    /**
     * Open so a subclass can narrow the query; here only the resync timer uses it to find the next
     * session start.
     */
    open fun getSessionsQuery(realmInstance: Realm, componentId: Long): RealmQuery<Session> {
        return realmInstance.where(Session::class.java)
                .equalTo("componentId", componentId)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateMeetingEvent(updateMeetingEvent: UpdateMeetingEvent) {
        // Meeting updates with an object are turned into session updates, removal flag included,
        // so both follow the same handling path; a null object is ignored.
        if (updateMeetingEvent.`object` != null) {
            handleUpdateSessionEvent(UpdateSessionEvent(MeetingHelper.createSession(updateMeetingEvent.`object`), updateMeetingEvent.isRemoved))
        }
    }

    // Session list updates are not handled by this presenter
    override fun handleUpdateSessionListEvent(updateSessionListEvent: UpdateSessionListEvent) {}
}
