/*
 * Builds the day calendar for an agenda screen from a component's sessions plus meetings, picks
 * the day to select, and hands both to the view through initCalendar. attachView must run first:
 * it opens the Realm instance that every query here reads and creates the session-refresh
 * disposable container, and detachView closes and drops both. Calendar view-state and current-day
 * events from the event bus go straight to the view. Session updates in the MY_AGENDA state are
 * debounced per session id and refresh the active flag of that session's single day. The
 * synchronized methods share one lock, so the session container is never swapped, cleared and
 * added to at the same time.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class AgendaStateFragmentPresenterImpl(private val eventInteractor: EventInteractor) : BaseFragmentPresenterImpl<AgendaStateFragmentView>(), AgendaStateFragmentPresenter {
    internal lateinit var realm: Realm
    /**
     * Id of the session whose refresh was last scheduled; -1 means none yet, so the first update
     * event starts a fresh container.
     */
    private var lastUpdatedSessionId = -1L

    /**
     * Holds only the pending delayed refresh for session updates; each new container is also
     * passed to addDisposable when created.
     */
    private var updateSessionDisposable: CompositeDisposable? = null

    override fun attachView(view: AgendaStateFragmentView, compositeDisposable: CompositeDisposable) {
        // Opened here and closed in detachView, so realm is usable only between attach and detach;
        // executeAgendaState before attach would read an uninitialized lateinit.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
        createNextUpdateSessionCompositeDisposable()
    }

    @Synchronized
    private fun addUpdateSessionDisposable(disposable: Disposable) {
        updateSessionDisposable?.add(disposable)
    }

    /**
     * Loads the component's sessions, appends meetings as sessions, sorts them and spans the
     * calendar from the first to the last start time, padded as calculateCalendarItemList does. It
     * then flags each day active, chooses the selected index and completes with the Completable
     * returned by view.initCalendar.
     */
    private fun calculateCalendar(agendaState: String, component: Component, timezone: String): Completable =
        eventInteractor.getComponentSessions(realm, component.id)
            .flatMap { sessionList ->
                Single.just(RealmInteractorImpl.copyArrayListProperties(realm, sessionList))
            }.flatMap { items ->
                items.addAll(MeetingHelper.getMeetingListAsSessionList())
                Single.just(items)
            }.flatMap { items ->
                items.sortWith(Comparator { session1, session2 -> session1.startTime.compareTo(session2.startTime) })
                Single.just(items)
            }.flatMap { items ->
                val calendarList = arrayListOf<CalendarItem>()

                if (ListUtils.isListNotEmpty(items)) {
                    val firstSession = items[0]
                    val lastSession = items[items.size - 1]
                    calendarList.addAll(calculateCalendarItemList(firstSession.getStartTime(), lastSession.getStartTime(), timezone))
                }
                Single.just(calendarList)
            }.flatMapCompletable { calendarList: ArrayList<CalendarItem> ->
                val todayDay = CalendarHelper.getToday(timezone)
                val todayDate = CalendarHelper.getLocalDateFromDay(todayDay)
                var selectDay = false
                var selectedDayIndex = -1
                if (ListUtils.isListNotEmpty(calendarList)) {
                    // Distance of the current best candidate; it is only read once
                    // selectedDayIndex is set, so its initial 0 never decides a comparison.
                    val nearestDays = IntArray(1)
                    var eventDateBeenFound = false
                    for (i in calendarList.indices) {
                        val calendarItem = calendarList[i]
                        val calendarItemDay = calendarItem.day
                        val localDate = CalendarHelper.getLocalDateFromDay(calendarItemDay)
                        // A day is active when it is today or has items for the requested
                        // agendaState, so today stays selectable even without sessions.
                        val isActive = localDate.isEqual(todayDate) || CalendarHelper.hasItemAccordingDay(realm, calendarItemDay, component.id, agendaState)
                        calendarItem.setSelectionActive(isActive)

                        //find the index of the day to select: today, otherwise the nearest day with sessions
                        if (CalendarHelper.hasItemAccordingDay(realm, calendarItemDay, component.id, "AGENDA")) {
                            if (localDate.isEqual(todayDate)) {
                                selectedDayIndex = i
                                eventDateBeenFound = true
                            } else {
                                if (!eventDateBeenFound) {
                                    val daysBetween = DateHelper.daysBetween(todayDay, calendarItemDay)
                                    if (selectedDayIndex == -1 || daysBetween <= nearestDays[0]) {
                                        nearestDays[0] = daysBetween
                                        selectedDayIndex = i
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No sessions or meetings: fall back to the event location's dates, using the
                    // start of today for a missing start or end time.
                    val event = component.getEvent(realm)
                    val startTime = todayDay.dateAsStartOf

                    if (event?.eventLocation != null) {
                        calendarList.addAll(calculateCalendarItemList(
                                event.eventLocation?.startTime.let { it ?: startTime.millis / 1000 },
                                event.eventLocation?.endTime.let { it ?: startTime.millis / 1000 },
                                timezone))
                    }
                    if (!ListUtils.isListNotEmpty(calendarList)) {
                        // Still empty: show seven days starting at today minus three, so index 3
                        // is today and is selected.
                        selectedDayIndex = 3
                        val lastVisibleDay = startTime.minusDays(3)

                        calendarList.addAll(prepareCalendarList(lastVisibleDay, 0, 7))
                    }
                    // In this branch the chosen item is forced active below, even if it has no
                    // sessions.
                    selectDay = true
                }
                val selectedDay =  CalendarHelper.getToday(timezone)
                if (selectedDayIndex == -1) {
                    // No AGENDA day was chosen, so CalendarHelper.findSelectedDay picks an index
                    // relative to today.
                    selectedDayIndex = CalendarHelper.findSelectedDay(calendarList, todayDay)
                }
                var day = selectedDay

                // An index outside the list leaves day as today, while the index itself is still
                // passed to the view.
                if (selectedDayIndex > -1 && calendarList.size > selectedDayIndex) {
                    val calendarItem = calendarList[selectedDayIndex]
                    if (selectDay) calendarItem.setSelectionActive(true)
                    day = calendarItem.day
                }


                view.initCalendar(calendarList, selectedDayIndex, day, component.eventId, component.isSessionReminderEnabled)
            }

      /**
       * Builds items covering start to end, given in seconds, widened to include now and padded:
       * short ranges are centred in a seven-day window and one extra day is added on each side.
       * Example: start and end both today give count 1 and shift 3, so offsets -4 until 5 yield
       * nine days, today minus four to today plus four.
       */
      internal fun calculateCalendarItemList(start: Long, end: Long, utcOffset: String): ArrayList<CalendarItem> {
        val calendarList = arrayListOf<CalendarItem>()

        val todayDateTime = DateHelper.getDateTimeWithSeconds(ChatHelper.getNowForChat(), utcOffset)
        var startDateTime = DateHelper.getDateTimeWithSeconds(start, utcOffset)
        var endDateTime = DateHelper.getDateTimeWithSeconds(end, utcOffset)

        // Stretch the range so today always lies inside it.
        if (todayDateTime.isBefore(startDateTime)) startDateTime = todayDateTime

        if (todayDateTime.isAfter(endDateTime)) endDateTime = todayDateTime

        var daysBetweenCount = DateHelper.daysBetween(startDateTime, endDateTime) + 1
        val countDaysShift = 7 - daysBetweenCount
        var onSideShift = 0
        var startIndex = 0
        if (countDaysShift > 0) {
            val valueShift = countDaysShift / 2
            onSideShift = valueShift
            startIndex = -valueShift
        }
        // One extra day before the first and, through the +1 below, after the last, since
        // prepareCalendarList treats count as exclusive. A ten-day range gets no centring, only
        // these: offsets -1 until 11, twelve items.
        startIndex -= 1
        daysBetweenCount += onSideShift + 1

        val items = prepareCalendarList(startDateTime, startIndex, daysBetweenCount)
        calendarList.addAll(items)

        return calendarList
    }

    @Synchronized
    private fun clearUpdateSessionDisposable() {
        updateSessionDisposable?.clear()
    }

    @Synchronized
    private fun createNextUpdateSessionCompositeDisposable() {
        updateSessionDisposable = CompositeDisposable()
        addDisposable(updateSessionDisposable)
    }

    /**
     * Creates one item per day offset from startRangeIndex inclusive to count exclusive, each at
     * the start of its day; an empty range gives an empty list.
     */
    internal fun prepareCalendarList(startDayDateTime: DateTime, startRangeIndex: Int, count: Int): List<CalendarItem> {
        val calendarList = arrayListOf<CalendarItem>()
        (startRangeIndex until count).forEach {
            val offsetDate = startDayDateTime.plusDays(it)
            val day = Day(offsetDate.withTimeAtStartOfDay())
            val item = CalendarItem(day)
            calendarList.add(item)
        }
        return calendarList
    }

    @Synchronized
    override fun changeCalendarViewState(viewState: Int) {
        // Posts instead of updating the view directly; this is the event type handled by
        // handleUpdateCalendarViewState below.
        BasePresenterImpl.eventBusManager.post(UpdateCalendarViewStateEvent(viewState))
    }

    override fun detachView(retainInstance: Boolean) {
        // Realm is closed and the pending session refresh cancelled before the base class detaches
        // the view that the refresh would call.
        RealmInteractorImpl.closeRealmInstance(realm)
        clearUpdateSessionDisposable()
        updateSessionDisposable = null
        super.detachView(retainInstance)
    }

    override fun executeAgendaState(agendaState: String, componentId: Long, timezone: String) {
        val component = ComponentHelper.getComponent(realm, componentId)
        // Unknown component id: report a retry message instead of building a calendar.
        if (component == null) view.onErrorState(ResourceHelper.getStringById(R.string.please_try_again))
        else addDisposable(calculateCalendar(agendaState, component, timezone)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    @Synchronized
    @Subscribe
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        Logger.d(TAG, "handleUpdateCalendarCurrentDayEvent() called with: updateCalendarCurrentDayEvent = $updateCalendarCurrentDayEvent")
        view.setCurrentDay(updateCalendarCurrentDayEvent.currentDay)
    }

    @Synchronized
    @Subscribe
    internal fun handleUpdateCalendarViewState(updateCalendarViewStateEvent: UpdateCalendarViewStateEvent) {
        Logger.d(TAG, "handleUpdateCalendarViewState() called with: updateCalendarViewStateEvent = $updateCalendarViewStateEvent")
        view.setCalendarViewState(updateCalendarViewStateEvent.viewState, updateCalendarViewStateEvent.isUserClick)
    }

    @Synchronized
    @Subscribe
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]")
        val agendaState = view.getAgendaState()
        // Only the MY_AGENDA state reacts to session updates; other states ignore them.
        if ("MY_AGENDA" == agendaState) {
            updateSessionEvent.`object`?.let { link ->
                if (link.id != lastUpdatedSessionId) {
                    lastUpdatedSessionId = link.id
                    createNextUpdateSessionCompositeDisposable()
                } else {
                    clearUpdateSessionDisposable()
                }
                addUpdateSessionDisposable(
                    Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.newThread())
                        .andThen(Single.just(link))
                        .flatMap { session ->
                            val calendarList = arrayListOf<CalendarItem>()

                            val day = Day(DateHelper.getDateTimeWithSeconds(session.startTime, view.getTimezone()))
                            //Check session icon
                            val item = CalendarItem(Day(day.dateAsStartOf))
                            // Uses the session's component and the current agenda state to decide
                            // whether that day still shows as active.
                            item.setSelectionActive(CalendarHelper.hasItemAccordingDay(day, session.componentId, agendaState))
                            calendarList.add(item)
                            Single.just(calendarList)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : FrameSingleObserver<List<CalendarItem>>() {
                            override fun onSuccess(calendarList: List<CalendarItem>) {
                                super.onSuccess(calendarList)
                                if (ListUtils.isListNotEmpty(calendarList)) {
                                    view.updateItemSelectionActivation(calendarList[0])
                                }
                            }
                        })
                )
            }
        }
    }
}
