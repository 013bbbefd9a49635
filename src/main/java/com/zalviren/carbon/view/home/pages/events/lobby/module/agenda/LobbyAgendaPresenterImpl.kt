/*
 * Loads the agenda block of an event lobby and keeps its rows in step with session updates.
 * executeBlockChildList resolves the block's component to an event and syncs the block contents.
 * It then picks a focused day from the first session found after the start of today in the view's
 * timezone. Finally it builds either that whole day's sessions or a summary of up to 4, with
 * headers added. Separately, UpdateSessionEvent posts from the event bus, including those made
 * after join/leave requests here, are delayed 750 ms and grouped per session id in
 * updateSessionDisposable. That group exists from attachView until detachView sets it to null.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Presenter for the lobby agenda child list; the base class owns the view, the main disposable set
 * and the event bus used below.
 */
class LobbyAgendaPresenterImpl(
    override val eventInteractor: EventInteractor,
    val sessionInteractor: SessionInteractor,
    val openUriProvider: OpenUriProvider
) : BaseLobbyChildListPresenterImpl<Session, LobbyAgendaView>(eventInteractor), LobbyAgendaPresenter {

    /**
     * Id of the session behind the most recent UpdateSessionEvent; -1 until the first event, and
     * used to tell a repeat update of the same session from a new one.
     */
    private var lastUpdatedSessionId: Long = -1
    /**
     * Holds only the pending delayed session-update timers, so they can be cleared as a group
     * without touching the presenter's other subscriptions; null before attach and after detach.
     */
    private var updateSessionDisposable: CompositeDisposable? = null

    /**
     * The update group is created right after the base attach, so events arriving from then on
     * have a container to join.
     */
    override fun attachView(view: LobbyAgendaView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        createNextUpdateSessionCompositeDisposable()
    }

    /**
     * Uses a safe call, so after detachView has set the group to null a new timer is simply not
     * recorded.
     */
    @Synchronized
    private fun addUpdateSessionDisposable(disposable: Disposable) {
        updateSessionDisposable?.add(disposable)
    }

    /**
     * Emits true when the whole focused day holds more sessions than count, for example 6 sessions
     * with count 4 gives true and exactly 4 gives false; it counts the full day, not the list
     * actually shown.
     */
    private fun calculateHasMore(
        realm: Realm,
        eventId: Long,
        count: Int,
        focusDayStartSeconds: Long,
        focusDayEndSeconds: Long
    ): Single<Boolean> {
        return eventInteractor.getEventSessionsOfTimeframeQueryAsync(
            realm,
            eventId,
            focusDayStartSeconds,
            focusDayEndSeconds
        )
            .flatMap { daySessionsRealmQuery: RealmQuery<Session?> ->
                Single.just(daySessionsRealmQuery.count() > count)
            }
    }

    /**
     * CompositeDisposable.clear disposes every pending timer but leaves the group usable for the
     * next one.
     */
    @Synchronized
    private fun clearUpdateSessionDisposable() {
        updateSessionDisposable?.clear()
    }

    /**
     * The new group is also registered with the base disposable set, so a full teardown disposes
     * it as well; the previous group is not cleared here, so its pending timers still fire.
     */
    @Synchronized
    private fun createNextUpdateSessionCompositeDisposable() {
        updateSessionDisposable = CompositeDisposable()
        addDisposable(updateSessionDisposable)
    }

    /**
     * Runs in order: component lookup gives the event id, then the "agenda" contents sync
     * completes, then a Realm instance is opened and the list is built. The sync result itself is
     * dropped by ignoreElement, and an error in any step fails the whole Single.
     */
    private fun executeAgendaBlock(timezone: String, block: LobbyBlock, count: Int?): Single<LobbySessionListHolder> {
        val componentId: Long = block.componentId

        return ComponentHelper.getComponentAsync(componentId).flatMap { component: Component ->
            val eventId: Long = component.eventId
            eventInteractor.getLobbyBlockContentsDifference(eventId, componentId, block.id, "agenda")
                .ignoreElement()
                .andThen(RealmInteractorImpl.getRealmInstanceAsync())
                .flatMap { realmInstance: Realm ->
                    getLobbySessionListHolder(realmInstance, eventId, timezone, count)
                }
        }
    }

    /**
     * Full-day mode: every session between the focused day's start and end, converted from millis
     * to seconds, with no limit. They are copied out of Realm, and hasMoreSessions is false
     * because nothing is cut off.
     */
    private fun getFocusedDayListHolder(
        realm: Realm,
        eventId: Long,
        focusedDay: Day
    ): Single<LobbySessionListHolder> {
        return eventInteractor.getEventSessionsOfTimeframe(
            realm,
            eventId,
            TimeUnit.MILLISECONDS.toSeconds(focusedDay.getDateAsStartOf().getMillis()),
            TimeUnit.MILLISECONDS.toSeconds(focusedDay.getDateAsEndOf().getMillis()),
            null,
            true
        )
            .flatMap { sessionResultsOnTimeframe: RealmResults<Session> ->
                getSessionListHolderWithHeaders(
                    focusedDay,
                    RealmInteractorImpl.copyArrayListProperties(realm, sessionResultsOnTimeframe),
                    false
                )
            }
    }

    /**
     * A non-null count selects the summary anchored at the current time; null selects the complete
     * focused day.
     */
    private fun getFocusedDaySessionListHolder(
        realm: Realm,
        eventId: Long,
        count: Int?,
        focusedDay: Day
    ): Single<LobbySessionListHolder> {
        return if (count != null) {
            getSummaryListHolder(realm, eventId, count, focusedDay, ChatHelper.getNowForChat())
        } else {
            getFocusedDayListHolder(realm, eventId, focusedDay)
        }
    }

    /**
     * Picks the focused day and then builds its list. Today's start in the given timezone becomes
     * a seconds timestamp, which finds the first session after it. That session's end time fixes
     * the day.
     */
    private fun getLobbySessionListHolder(
        realm: Realm,
        eventId: Long,
        timezone: String,
        count: Int?
    ): Single<LobbySessionListHolder> {
        // Single.create defers reading today's date until subscription, so a reused Single still
        // uses the current day.
        return Single.create { emitter: SingleEmitter<Long> ->
            // Calculates when Today starts
            val startOfToday: Day = CalendarHelper.getToday(timezone)
            emitter.onSuccess(TimeUnit.MILLISECONDS.toSeconds(startOfToday.getDateAsStartOf().getMillis()))
        }
            .flatMap { startOfTodaySeconds: Long ->
                // Determine the first session after the start of Today
                eventInteractor.getFirstEventSessionAfterTimestampQueryAsync(realm, eventId, startOfTodaySeconds)
            }
            .flatMap { firstEventSessionAfterTimestampQuery: RealmQuery<Session?> ->
                val focusedSession: Session? = RealmInteractorImpl.copyObjectProperties(
                    realm,
                    firstEventSessionAfterTimestampQuery.findFirst()
                ) as Session?

                // Check if there are any sessions, otherwise fail on purpose
                if (focusedSession != null) {
                    Single.just(focusedSession)
                } else {
                    // An empty agenda is signalled with OnPurposeException, which
                    // executeBlockChildList recognises so the base error handling is skipped.
                    Single.error(OnPurposeException("Couldn't find any sessions"))
                }
            }
            .flatMap { focusedSession: Session ->
                // Determine day of focused session
                val dateTimeZone: DateTimeZone = DateTimeZone.forID(timezone)
                // The day comes from the session's end time in the view's timezone. A session from
                // 23:00 to 01:00 therefore focuses the following day.
                val focusedDayDate: DateTime =
                    DateTime(
                        TimeUnit.SECONDS.toMillis(focusedSession.endTime.toLong()),
                        dateTimeZone
                    )
                Single.just(Day(focusedDayDate))
            }
            .flatMap { focusedDay: Day ->
                // Gets the list of sessions of the focused day
                getFocusedDaySessionListHolder(realm, eventId, count, focusedDay)
            }
    }

    /**
     * SessionHelper inserts the headers into the same Session list, so the holder's list mixes
     * real sessions and header entries.
     */
    private fun getSessionListHolderWithHeaders(
        day: Day, inputSessionList: ArrayList<Session>,
        hasMoreSessions: Boolean
    ): Single<LobbySessionListHolder> {
        // Add headers to the list of sessions
        return SessionHelper.getLobbySessionListAsStarterHeader(inputSessionList)
            .flatMap { sessionsAndHeaders: ArrayList<Session> ->
                Single.just(
                    LobbySessionListHolder(
                        day,
                        sessionsAndHeaders,
                        hasMoreSessions
                    )
                )
            }
    }

    /**
     * Summary mode keeps at most count sessions. It first takes up to count sessions from now to
     * the end of the focused day. If fewer come back, it fills the gap from the start of the day
     * up to now. The result is past sessions first, then upcoming ones.
     */
    private fun getSummaryListHolder(
        realm: Realm,
        eventId: Long,
        count: Int,
        focusedDay: Day,
        nowSeconds: Long
    ): Single<LobbySessionListHolder> {
        val focusDayStartSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(focusedDay.getDateAsStartOf().getMillis())
        val focusDayEndSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(focusedDay.getDateAsEndOf().getMillis())
        return eventInteractor.getEventSessionsOfTimeframe(
            realm,
            eventId,
            nowSeconds,
            focusDayEndSeconds,
            count,
            true
        ) // up to count sessions from now
            .flatMap { sessionResultsOnTimeframe: RealmResults<Session?>? ->
                val sessionList = ArrayList<Session>()

                // Copy the session objects
                if (ListUtils.isListNotEmpty(sessionResultsOnTimeframe)) {
                    sessionList.addAll(RealmInteractorImpl.copyArrayListProperties(realm, sessionResultsOnTimeframe))
                }

                // Computed before the size check but only used when it is positive; e.g. count 4
                // and 3 upcoming sessions leaves 1 earlier session to fetch.
                val sessionsLeft: Int = count - sessionResultsOnTimeframe!!.size
                if (sessionResultsOnTimeframe.size < count) {
                    // The earlier-session query passes false where the upcoming query passes true,
                    // and is limited to the remaining slots.
                    return@flatMap eventInteractor.getEventSessionsOfTimeframe(
                        realm,
                        eventId,
                        focusDayStartSeconds,
                        nowSeconds,
                        sessionsLeft,
                        false
                    ) // up to the number of sessions left
                        .flatMap { sessionResultsOnPastTimeframe: RealmResults<Session?>? ->
                            val sessionListExtended: ArrayList<Session>
                            if (ListUtils.isListNotEmpty(sessionResultsOnPastTimeframe)) {
                                sessionListExtended =
                                    RealmInteractorImpl.copyArrayListProperties(realm, sessionResultsOnPastTimeframe)
                            } else {
                                sessionListExtended = ArrayList()
                            }
                            // Earlier sessions are placed before the upcoming ones so the combined
                            // list stays in time order.
                            val lastList = ArrayList<Session>()
                            lastList.addAll(sessionListExtended)
                            lastList.addAll(sessionList)
                            Single.just(lastList)
                        }
                } else {
                    // Count or more upcoming sessions were found, so no earlier sessions are
                    // added.
                    return@flatMap Single.just<ArrayList<Session>>(sessionList)
                }
            }.flatMap { sessionList: ArrayList<Session> ->
                calculateHasMore(realm, eventId, count, focusDayStartSeconds, focusDayEndSeconds)
                    .flatMap { hasMore: Boolean ->
                        // Append headers to the session list
                        getSessionListHolderWithHeaders(focusedDay, sessionList, hasMore)
                    }
            }
    }

    /**
     * Guava EventBus subscriber. A repeat event for the same session id disposes the still-pending
     * timer, so only the last of a quick series applies. Events for ids 7 at 0 ms and 7 at 500 ms
     * give one update at 1250 ms. A new id opens a fresh group instead, so 7 then 8 both apply.
     */
    @Subscribe
    @Synchronized
    private fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]")

        val updatedSession: Session? = updateSessionEvent.getObject()

        // Delayed updates are grouped per session id
        if (updatedSession != null) {
            val updateId: Long = updatedSession.id
            if (updateId != lastUpdatedSessionId) {
                lastUpdatedSessionId = updateId

                // Create next composite disposable to group the requests
                createNextUpdateSessionCompositeDisposable()
            } else {
                // Clear the previous disposables from the previous request
                clearUpdateSessionDisposable()
            }
            // The wait runs on a new thread and the result is moved to the main thread before the
            // view is read or changed.
            val singleObserver: SingleObserver<Session> =
                Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.newThread())
                    .andThen(Single.just(updatedSession))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameSingleObserver<Session>() {
                        override fun onSuccess(session: Session) {
                            super.onSuccess(session)

                            var isExisting = false
                            // Linear scan of all loaded rows; sessions that are not currently in
                            // the list are ignored rather than inserted.
                            for (existingSession: Session in view.getWholeItemList()) {
                                if (existingSession.id == session.id) {
                                    isExisting = true
                                    break
                                }
                            }

                            if (isExisting) {
                                // Only update object if already in list
                                updateItem(session)
                            }
                        }
                    })
            // Storing the observer in the current group is what lets a later event for the same id
            // cancel this pending update.
            addUpdateSessionDisposable(singleObserver as Disposable)
        }
    }

    /**
     * Synchronized like the other update-group methods, so row updates do not interleave with
     * event handling.
     */
    @Synchronized
    private fun updateItem(sessionHolder: Session?) {
        view.updateItem(sessionHolder)
    }

    /**
     * Public Methods
     */

    override fun detachView(retainInstance: Boolean) {
        // Pending update timers are cancelled and the group dropped before the base detach, so
        // later events have nowhere to register.
        clearUpdateSessionDisposable()
        updateSessionDisposable = null
        super.detachView(retainInstance)
    }

    /**
     * Summary views show at most 4 sessions; other views load the full focused day.
     */
    override fun executeBlockChildList(block: LobbyBlock) {
        val count: Int? = if (view.isSummaryView()) 4 else null
        val timeZone: String? = view.getTimeZone()

        // Check if there is a timezone
        if (timeZone != null) {
            val observable: Single<LobbySessionListHolder> =
                executeAgendaBlock(timeZone, block, count)

            addDisposable(
                observable.subscribeWith(
                    object : WorkerDisposableSingleObserver<LobbySessionListHolder>(
                        view,
                        true
                    ) {
                        // The day header is set before the rows are filled, and only then is the
                        // block switched to content state and reported as loaded.
                        override fun onSuccess(result: LobbySessionListHolder) {
                            super.onSuccess(result)

                            view.updateDayView(result.day)
                            view.fillSessionList(result.sessionAndHeaderList, result.hasMoreSessions)
                            view.onContentState()
                            view.onBlockLoadedCompletely()
                        }

                        // The no-sessions OnPurposeException skips the base error handling, but
                        // every error still ends in onBlockError.
                        override fun onError(error: Throwable) {
                            if (!(error is OnPurposeException)) {
                                super.onError(error)
                            }
                            onBlockError()
                        }
                    })
            )
        } else {
            Logger.e(TAG, "executeBlockChildList(): timezone is null")
            // Without a timezone no day can be computed, so the block is failed straight away.
            onBlockError(true)
        }
    }

    /**
     * Opens the event's first agenda component from Realm; a null eventId shows a retry message
     * and logs instead.
     */
    override fun openAgendaComponent(eventId: Long?) {
        if (eventId != null) {
            val observable: Single<Component> =
                RealmInteractorImpl.getRealmInstanceAsync().flatMap { realm: Realm ->
                    eventInteractor.getFirstAgendaComponent(realm, eventId)
                }
            addDisposable(
                observable.subscribeWith(
                    object : WorkerDisposableSingleObserver<Component>(
                        view,
                        true
                    ) {
                        override fun onSuccess(component: Component) {
                            super.onSuccess(component)
                            view.openAgendaComponentFragment(component)
                        }
                    })
            )
        } else {
            view.showSnackbarError(R.string.please_try_again)
            Logger.e(TAG, "openAgendaComponent() called with null eventId")
        }
    }

    /**
     * The link opening runs as a Completable through SessionHelper; the view-aware observer
     * handles its outcome.
     */
    override fun openLiveData(eventId: Long, session: Session) {
        addDisposable(
            SessionHelper.openLiveData(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    /**
     * Same flow as openLiveData, but for the session's replay link.
     */
    override fun openReplayData(eventId: Long, session: Session) {
        addDisposable(
            SessionHelper.openReplayData(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    /**
     * The request toggles: a session that is already joined is left, otherwise joined, with the
     * reminder value sent only when an option is given.
     */
    override fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?) {
        // Determine if requested to join or leave
        val isJoining: Boolean = !SessionHelper.isJoined(session)

        // Gets the value for the reminder option
        val reminderOptionValue: Int? = if (reminderOption != null) reminderOption.value else null

        // Attempt to execute the joining/leaving request
        val singleObserver: SingleObserver<Session> =
            sessionInteractor.updateJoinStatusJsonApi(
                eventId,
                session.componentId,
                session.id,
                isJoining,
                reminderOptionValue
            )
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    // This session is the server's result, which shadows the parameter. It is
                    // cleared of its joining flag and broadcast, so the debounced handler
                    // refreshes its row.
                    override fun onSuccess(session: Session) {
                        super.onSuccess(session)

                        // Update the session item object
                        session.joining = false
                        eventBusManager.post(UpdateSessionEvent(session))
                    }

                    // Here session is the original parameter. It is reset and broadcast first, so
                    // the row does not stay in a joining state.
                    override fun onError(error: Throwable) {
                        super.onError(error)

                        // Update the session item object
                        session.joining = false
                        eventBusManager.post(UpdateSessionEvent(session))

                        // Check if there is an OnPurposeException
                        if (error is OnPurposeException) {
                            val purposeException: OnPurposeException = error

                            // Check if there is an updated session object
                            if (purposeException.getObject() is Session) {
                                val updatedSession: Session = purposeException.getObject() as Session
                                // This second event has the same id, so it replaces the first one
                                // still waiting in the 750 ms window and only the server's copy is
                                // applied.
                                eventBusManager.post(UpdateSessionEvent(updatedSession))
                                view.showSessionJoinErrorDialog(
                                    purposeException.title,
                                    error.message ?: ""
                                )
                            } else if (purposeException.getObject() is ConflictedSessionHolder) {
                                // A conflict payload lists the sessions that clash, which the
                                // dialog shows to the user.
                                val conflictedSessionHolder: ConflictedSessionHolder? =
                                    purposeException.getObject() as ConflictedSessionHolder?
                                view.showSessionConflictDialog(
                                    purposeException.title,
                                    error.message ?: "",
                                    conflictedSessionHolder!!.conflictedSessionList
                                )
                            } else {
                                view.showSnackbarError(error.message)
                            }
                        } else if (OfflineErrorManager.checkIfOfflineError(error)) {
                            // Offline errors get a no-connection message; any other error without
                            // a special payload gets only the base observer's handling.
                            view.showSnackbarError(R.string.error_no_connection)
                        }
                    }
                })
        addDisposable(singleObserver as Disposable)
    }

    /**
     * Result of one agenda load: the focused day, sessions with headers, and whether the full day
     * holds more sessions than were shown.
     */
    inner class LobbySessionListHolder(val day: Day, val sessionAndHeaderList: ArrayList<Session>, val hasMoreSessions: Boolean)
}
