/*
 * Builds and shows the card list for one event's what's-up page, and handles the card actions.
 * executeWhatsUp first looks the event up in the presenter's Realm, trying twice at most, then
 * runs executeCardStack. That chain passes one ArrayList through steps that add upcoming sessions,
 * one friend suggestion, the newest announcement and one sponsor item, shuffles them, appends a
 * refer card, and falls back to a welcome card when nothing was added. The cached event field is
 * written by the existence check and read by the session and welcome steps, so the check must
 * succeed first. The Realm field is opened in attachView and closed in detachView.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ReferItem
import com.zalviren.carbon.model.base.WelcomeItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Takes the interactors for event data, connections and attendee contact. The list-fragment
 * presenter base provides view, TAG, eventBusManager and addDisposable.
 */
class WhatsUpPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor
) : BaseListFragmentPresenterImpl<WhatsUpItem, WhatsUpView>(), WhatsUpPresenter {
    /**
     * Opened in attachView and closed in detachView. It is used directly by the existence check,
     * the announcement page and removeConnection, while the card steps each use the Realm emitted
     * by getRealmInstanceAsync.
     */
    private lateinit var realm: Realm
    /**
     * Set by checkEventExistence. While it is null, generateSession adds no sessions and
     * checkStackForWelcomeItem adds no welcome card.
     */
    private var event: Event? = null
    /**
     * Picks which friend suggestion and which sponsor item go onto the stack. nextInt(size) always
     * yields a valid index from 0 to size - 1.
     */
    private val random = SecureRandom()

    /**
     * The Realm is obtained before delegating to super, so it is set before any later presenter
     * call reads it.
     */
    override fun attachView(view: WhatsUpView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * trialTime counts failed lookups. With 0, a miss waits 7 seconds on the main thread and calls
     * itself with 1. With 1, a miss sends the view home and passes the error on, so there are at
     * most two lookups. The Completable.create block has no scheduler of its own, so it runs on
     * whatever thread subscribes.
     */
    private fun checkEventExistence(eventId: Long, trialTime: Long): Completable {
        return Completable.create { emitter ->
            event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event::class.java, eventId)

            if (event != null) {
                emitter.onComplete()
            } else {
                emitter.onError(RuntimeException("executeWhatsUp: Unable to fetch event by eventId: $eventId"))
            }
        }.onErrorResumeNext { throwable ->
            // retry once after a delay, then give up and go home
            if (trialTime < 1) {
                Completable.timer(7, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .andThen(checkEventExistence(eventId, trialTime + 1))
            } else {
                view.goToHome()
                Completable.error(throwable)
            }
        }
    }

    /**
     * Counts the event's attendees that pass filterForRefer for the current profile. The result
     * only decides how many pages the refer card announces.
     */
    private fun countForRefer(inputRealm: Realm, eventId: Long, myself: Profile): Single<Long> {
        return eventInteractor.getEventAttendeesQueryAsync(inputRealm, eventId)
            .flatMap { query -> Single.just(filterForRefer(query, myself).count()) }
    }

    /**
     * Every step mutates and returns the same list, so order matters. The shuffle comes after
     * sponsors and before refer, which mixes the first four kinds of card and keeps the refer card
     * last. Because generateRefer and checkStackForWelcomeItem each run only in opposite cases (a
     * non-empty stack versus an empty one), a refer card and a welcome card never appear together.
     */
    private fun executeCardStack(eventId: Long) {
        val single = generateSession(eventId, ArrayList())
            .flatMap { cardStack -> generateFriendSuggestion(eventId, cardStack) }
            .flatMap { cardStack -> generateAnnouncement(eventId, cardStack) }
            .flatMap { cardStack -> generateSponsor(eventId, cardStack) }
            .flatMap { cardStack ->
                ListUtils.shuffle(cardStack)
                Single.just(cardStack)
            }
            .flatMap { cardStack -> generateRefer(eventId, cardStack) }
            .flatMap { cardStack -> checkStackForWelcomeItem(cardStack) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        // The work runs on a new thread and the result arrives on the main thread, so the view
        // calls in onSuccess happen on the UI thread.
        addDisposable(
            single.subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<WhatsUpItem>>(view, true) {
                override fun onSuccess(whatsUpItems: ArrayList<WhatsUpItem>) {
                    super.onSuccess(whatsUpItems)

                    view.fillItemList(whatsUpItems)

                    // Scheduled only after the list is filled, so position 1 exists whenever at
                    // least two cards were built.
                    executeScrollToSecondWhatsUpItem()
                }
            })
        )
    }

    /**
     * The stack can still come back empty if event is null.
     */
    private fun checkStackForWelcomeItem(cardStack: ArrayList<WhatsUpItem>): Single<ArrayList<WhatsUpItem>> {
        if (ListUtils.isListEmpty(cardStack)) {
            event?.let {
                cardStack.add(WelcomeItem(it.name))
            }
        }

        return Single.just(cardStack)
    }

    /**
     * After 3 seconds, moves to position 1 (the second card) unless the user has already scrolled
     * the list. An error is only logged.
     */
    private fun executeScrollToSecondWhatsUpItem() {
        addDisposable(
            Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        Logger.d(TAG, "onComplete() called")

                        if (!view.isScrolled) {
                            view.goToSelectedPosition(1)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        Logger.e(TAG, "onError: ", throwable)
                    }
                })
        )
    }

    /**
     * Keeps attendees that have a profile, aren't the current user, have status "active" and don't
     * have an unknown profile. Both the refer count and the friend suggestions use this filter, so
     * they count the same set of people.
     */
    private fun filterForRefer(inputQuery: RealmQuery<Attendee>, myself: Profile): RealmQuery<Attendee> {
        return inputQuery.isNotNull("profile")
            .notEqualTo("profile.userId", myself.userId)
            .equalTo("status", "active")
            .equalTo("profile.isUnknown", false)
    }

    /**
     * Merges visible (isHidden false) and hidden (isHidden true) announcements, then adds only
     * one. For example, post times 100, 300 and 200 sort to 300, 200, 100, and the 300 one is
     * pushed.
     */
    private fun generateAnnouncement(
        eventId: Long,
        cardStack: ArrayList<WhatsUpItem>
    ): Single<ArrayList<WhatsUpItem>> {
        return RealmInteractorImpl.getRealmInstanceAsync()
            .flatMap { stepRealm ->
                getEventAnnouncementList(stepRealm, eventId, false)
                    .flatMap { announcements ->
                        getEventAnnouncementList(stepRealm, eventId, true)
                            .map { hiddenAnnouncements ->
                                announcements.addAll(hiddenAnnouncements)
                                announcements
                            }
                    }
                    .flatMap { announcements ->
                        if (ListUtils.isListNotEmpty(announcements)) {
                            // newest announcement first
                            announcements.sortWith { a1, a2 -> a2.postTime.compareTo(a1.postTime) }
                            cardStack.add(announcements[0])
                        }

                        Single.just(cardStack)
                    }
            }
    }

    /**
     * Skips the step when the event can't be read from this step's Realm. Otherwise it assumes a
     * current profile exists and adds one random suggestion from getFriendSuggestionList.
     */
    private fun generateFriendSuggestion(
        eventId: Long,
        cardStack: ArrayList<WhatsUpItem>
    ): Single<ArrayList<WhatsUpItem>> {
        return RealmInteractorImpl.getRealmInstanceAsync()
            .flatMap { stepRealm ->
                if (RealmInteractorImpl.getAndCopyFromRealmById(stepRealm, Event::class.java, eventId) != null) {
                    val currentProfile = SessionManager.getCurrentProfile()!!
                    getFriendSuggestionList(stepRealm, eventId, currentProfile)
                        .flatMap { attendees ->
                            if (ListUtils.isListNotEmpty(attendees)) {
                                cardStack.add(attendees[random.nextInt(attendees.size)])
                            }

                            Single.just(cardStack)
                        }
                } else {
                    Single.just(cardStack)
                }
            }
    }

    /**
     * Only considered when earlier steps produced cards and the event has isReferEnabled set.
     * Otherwise the stack passes through unchanged.
     */
    private fun generateRefer(
        eventId: Long,
        cardStack: ArrayList<WhatsUpItem>
    ): Single<ArrayList<WhatsUpItem>> {
        return RealmInteractorImpl.getRealmInstanceAsync()
            .flatMap { stepRealm ->
                if (ListUtils.isListNotEmpty(cardStack)) {
                    val event = RealmInteractorImpl.getAndCopyFromRealmById(stepRealm, Event::class.java, eventId)

                    if (event != null && event.isReferEnabled) {
                        return@flatMap generateReferItemList(stepRealm, eventId, cardStack)
                    }
                }

                Single.just(cardStack)
            }
    }

    private fun generateReferItemList(
        inputRealm: Realm,
        eventId: Long,
        cardStack: ArrayList<WhatsUpItem>
    ): Single<ArrayList<WhatsUpItem>> {
        // Assumes a session profile is present, as in generateFriendSuggestion.
        val currentProfile = SessionManager.getCurrentProfile()!!

        return countForRefer(inputRealm, eventId, currentProfile)
            .flatMap { count ->
                if (count > 0) {
                    // one page per 30 attendees
                    val pages = ceil(count.toFloat() / 30)

                    // Pages are ceil(count / 30), and a card appears only past one page. For
                    // example, count 61 gives 2.03, rounded up to 3, so the card is ReferItem(3).
                    // A count of 30 gives 1 page, so no card is added.
                    if (pages > 1) {
                        cardStack.add(ReferItem(pages.toInt()))
                    }
                }

                Single.just(cardStack)
            }
    }

    /**
     * Merges visible and hidden sessions, sorts them by ascending startTime and keeps only the
     * upcoming batch. It needs the cached event and its eventLocation, and it assumes that
     * location's timezone is non-null.
     */
    private fun generateSession(
            eventId: Long,
            cardStack: ArrayList<WhatsUpItem>
    ): Single<ArrayList<WhatsUpItem>> {
        return RealmInteractorImpl.getRealmInstanceAsync()
            .flatMap { stepRealm ->
                getEventSessionList(stepRealm, eventId, false)
                    .flatMap { sessions ->
                        getEventSessionList(stepRealm, eventId, true)
                            .map { hiddenSessions ->
                                sessions.addAll(hiddenSessions)
                                sessions
                            }
                    }
                    .flatMap { sessions ->
                        if (ListUtils.isListNotEmpty(sessions)) {
                            event?.let {
                                // Sort remain item order by time
                                sessions.sortWith { a1, a2 -> a1.startTime.compareTo(a2.startTime) }

                                it.eventLocation?.let { eventLocation ->
                                    val list = generateUpcomingSessionList(sessions, eventLocation.timezone!!)

                                    if (ListUtils.isListNotEmpty(list)) {
                                        cardStack.addAll(list)
                                    }
                                }
                            }
                        }

                        Single.just(cardStack)
                    }
            }
    }

    /**
     * Merges visible and hidden items fetched with type argument 8 and adds one at random.
     */
    private fun generateSponsor(eventId: Long, cardStack: ArrayList<WhatsUpItem>): Single<ArrayList<WhatsUpItem>> {
        return RealmInteractorImpl.getRealmInstanceAsync()
            .flatMap { stepRealm ->
                getEventSponsorItemList(stepRealm, eventId, false)
                    .flatMap { sponsors ->
                        getEventSponsorItemList(stepRealm, eventId, true)
                            .map { hiddenSponsors ->
                                sponsors.addAll(hiddenSponsors)
                                sponsors
                            }
                    }
                    .flatMap { sponsors ->
                        if (ListUtils.isListNotEmpty(sponsors)) {
                            cardStack.add(sponsors[random.nextInt(sponsors.size)])
                        }

                        Single.just(cardStack)
                    }
            }
    }

    // sessions starting within the next 24 hours that share the earliest start time
    private fun generateUpcomingSessionList(sessions: List<Session>, timezone: String): List<Session> {
        // Relies on sessions already being sorted by ascending startTime. Sessions before now, or
        // 24 hours or more ahead, are skipped. For example, with now at 10:00 and sessions at
        // 09:00, 11:00, 11:00 and 12:00, the 09:00 one is skipped, both 11:00 ones are kept, and
        // 12:00 differs from the first, so the method returns the two 11:00 sessions.
        val now = DateHelper.getDateTimeWithSeconds(DateHelper.getNowSeconds(timezone))
        val list = ArrayList<Session>()

        sessions.forEach {
            val startDateTime = DateHelper.getDateTimeWithSeconds(it.startTime, timezone)

            if (startDateTime.isAfter(now)) {
                if ((startDateTime.millis - now.millis) < 86400000) {
                    // Once the list holds its first session, any in-window session with a
                    // different start time ends the scan early.
                    if (ListUtils.isListNotEmpty(list)) {
                        list.getOrNull(0)?.let { first ->
                            if (first.startTime != it.startTime) {
                                return list
                            }
                        }
                    }

                    list.add(it)
                }
            }
        }

        return list
    }

    /**
     * Results pass through copyArrayListProperties with the same Realm and come back as a
     * MutableList, which the callers extend with hidden entries and sort.
     */
    private fun getEventAnnouncementList(
        inputRealm: Realm,
        eventId: Long,
        isHidden: Boolean
    ): Single<MutableList<Announcement>> {
        return eventInteractor.getEventAnnouncements(inputRealm, eventId, isHidden)
            .flatMap { announcements -> Single.just(RealmInteractorImpl.copyArrayListProperties(inputRealm, announcements)) }
    }

    private fun getEventSessionList(inputRealm: Realm, eventId: Long, isHidden: Boolean): Single<MutableList<Session>> {
        return eventInteractor.getEventSessions(inputRealm, eventId, isHidden)
            .flatMap { sessions -> Single.just(RealmInteractorImpl.copyArrayListProperties(inputRealm, sessions)) }
    }

    /**
     * Same pattern as the announcement and session lists, over event items with type argument 8.
     */
    private fun getEventSponsorItemList(inputRealm: Realm, eventId: Long, isHidden: Boolean): Single<MutableList<Item>> {
        return eventInteractor.getEventItems(inputRealm, eventId, 8, isHidden)
            .flatMap { items -> Single.just(RealmInteractorImpl.copyArrayListProperties(inputRealm, items)) }
    }

    /**
     * Applies filterForRefer and takes up to 4000 attendees, highest id first. It then drops
     * unknown profiles, existing friends and pending requests before copying. The result can be
     * empty, which makes generateFriendSuggestion add nothing.
     */
    private fun getFriendSuggestionList(
        inputRealm: Realm,
        eventId: Long,
        myself: Profile
    ): Single<MutableList<Attendee>> {
        return eventInteractor.getEventAttendeesQueryAsync(inputRealm, eventId)
                .flatMap { query -> Single.just(filterForRefer(query, myself).limit(4000).sort("id", Sort.DESCENDING).findAll()) }
                .map { attendeeResults -> ArrayList(attendeeResults) }
                .toObservable()
                .flatMapIterable { attendees -> attendees }
                .filter { attendee ->
                    !attendee.profile.isUnknown && !attendee.isFriend && !attendee.isPending
                }
                .toList()
                .flatMap { list ->
                    Single.just(RealmInteractorImpl.copyArrayListProperties(inputRealm, list))
                }
    }

    /**
     * Success and failure are both handled by the generic worker observer. The view isn't
     * otherwise updated here.
     */
    override fun addConnection(userId: Long) {
        Logger.d(TAG, "addConnection() called with: userId = [$userId]")

        addDisposable(
            connectionInteractor.addConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))
        )
    }

    /**
     * The success snackbar is shown only after the base observer's onComplete has run.
     */
    override fun contactAttendee(eventId: Long, attendeeId: Long, body: String) {
        val completable = attendeeInteractor.contact(eventId, attendeeId, body)

        addDisposable(
            completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()

                    view.showSnackbar(R.string.contact_success_message)
                }
            })
        )
    }

    /**
     * The Realm is closed before delegating, so no presenter method should touch it after detach.
     */
    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)

        super.detachView(retainInstance)
    }

    /**
     * Runs on the subscribing thread with the presenter's Realm. A missing component, event or
     * event location all raise the same error through the worker observer. When the location is
     * present, its timezone is assumed non-null.
     */
    override fun executeAnnouncementPage(announcement: Announcement) {
        Logger.d(TAG, "executeAnnouncementPage() called with: announcement = [$announcement]")

        addDisposable(
            Completable.create { emitter ->
                val component = announcement.getComponent(realm)

                if (component != null) {
                    val event = component.getEvent(realm)

                    if (event != null && event.eventLocation != null) {
                        val id = component.id
                        val eventTimezone = event.eventLocation.timezone

                        view.openAnnouncementPage(id, eventTimezone!!)

                        emitter.onComplete()
                    } else {
                        emitter.onError(RuntimeException("could not fetch announcement detail"))
                    }
                } else {
                    emitter.onError(RuntimeException("could not fetch announcement detail"))
                }
            }.subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    /**
     * Starts the existence check at trial 0. The card stack is built only after the check
     * completes, so event is set by then.
     */
    override fun executeWhatsUp(eventId: Long) {
        Logger.d(TAG, "executeWhatsUp() called with: eventId = [$eventId]")

        val completable = checkEventExistence(eventId, 0)
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(
            completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()

                    executeCardStack(eventId)
                }
            })
        )
    }

    /**
     * Event-bus handler, synchronized on the presenter. The flag passed to updateItem is true when
     * the update marks the attendee removed or the attendee is banned. An update without an
     * attendee is ignored.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateAttendeeEvent(updateAttendeeEvent: UpdateAttendeeEvent) {
        Logger.d(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [$updateAttendeeEvent]")

        val attendee = updateAttendeeEvent.getObject()
        attendee?.let {
            view.updateItem(it, updateAttendeeEvent.isRemoved || it.isBanned)
        }
    }

    /**
     * Inside HomeActivity the event is posted at once. Elsewhere the view goes home first, waits
     * 750 ms on the main thread, and then posts, so the post follows the navigation.
     */
    override fun openMeWithEdit() {
        if (view.baseActivity is HomeActivity) {
            eventBusManager.post(OpenMePageWithEditEvent())
        } else {
            val completable = Completable.create { emitter ->
                view.goToHome()
                emitter.onComplete()
            }
                .concatWith(
                    Completable.timer(
                        750,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                    )
                )
                .concatWith(
                    Completable.create { emitter ->
                        eventBusManager.post(OpenMePageWithEditEvent())
                        emitter.onComplete()
                    }
                )

            completable.subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    /**
     * With a local connection for userId, the remove API is called and its outcome goes to the
     * worker observer. Without one, AttendeeHelper.updateConnectionInteract decides, and the retry
     * snackbar appears only when it returns false.
     */
    override fun removeConnection(userId: Long) {
        Logger.d(TAG, "removeConnection() called with: userId = [$userId]")

        val isExecuted: Boolean
        val connection = ConnectionHelper.getConnectionByUserId(realm, userId)
        if (connection != null) {
            isExecuted = true
            // remove connection api
            val completable = connectionInteractor.removeConnection(userId)

            addDisposable(
                completable.subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        } else {
            isExecuted = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId)
        }

        if (!isExecuted) {
            view.showSnackbarError(R.string.please_try_again)
        }
    }
}
