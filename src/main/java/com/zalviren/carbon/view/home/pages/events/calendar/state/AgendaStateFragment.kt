/*
 * Runs the agenda calendar screen: a tabbed view pager with day and month pages, an optional year
 * page, and a nested happening-now fragment that copies the day page's track filter state.
 * onViewCreated hands the Builder-set agendaState, componentId and timezone to the presenter.
 * initCalendar builds the pages and wires the tabs. It returns one Completable that initializes
 * each page once that page's CompletableSubject completes, then stores the selected day, sets up
 * the day page's inner pager and installs happening-now on the main thread. Tab clicks go through
 * changeCalendarViewState, and track filter setters fan out to the day page and happening-now.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaStateBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

/**
 * The fragment is its own view: initBaseView returns this, and the presenter is the injected
 * AgendaStateFragmentPresenter.
 */
class AgendaStateFragment : BaseFragment<FragmentAgendaStateBinding, AgendaStateFragmentView, AgendaStateFragmentPresenter>(), AgendaStateFragmentView {

    private var agendaSubComponent: AgendaSubComponent? = null
    /**
     * Selected tab index: 0 is day, 1 month, 2 year, as scrollToSelectedDay maps them.
     * setupTabLayoutCalendar clamps it to the last tab that exists.
     */
    private var calendarViewState = 0
    /**
     * Set only through setCurrentDay. While it is null, scrollToSelectedDay does nothing.
     */
    private var currentDay: Day? = null
    private var dayAgendaFragment: DayAgendaFragment? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var happeningNowFragment: HappeningNowFragment? = null
    private var monthAgendaFragment: MonthAgendaFragment? = null

    @Inject
    internal lateinit var presenterAgendaState: AgendaStateFragmentPresenter

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener

    /**
     * Assigned only by Builder.build. That build reads the Builder's own lateinit copy, so
     * building without calling updateFilterImageMethod throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit
    private var viewPagerCalendarAdapter: BaseFragmentPagerTitleAdapter? = null
    private var yearAgendaFragment: YearAgendaFragment? = null
    /**
     * -1 and the other defaults below stay in place unless the Builder sets a value; they are
     * passed to the child page builders and to CalendarHelper.
     */
    private var componentId: Long = -1L
    private var timezone = ""
    private var eventId: Long = -1L
    private var agendaState = "AGENDA"
    private var trackList: ArrayList<Track> = ArrayList()

    @Synchronized
    private fun changeCalendarViewState(inputCalendarViewState: Int) {
        if (calendarViewState != inputCalendarViewState) {
            setCalendarViewState(inputCalendarViewState, true)
            presenterAgendaState.changeCalendarViewState(inputCalendarViewState)
        }
    }

    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent {
        // Reuses a subcomponent supplied through the Builder. Otherwise it derives one from the
        // event landing subcomponent and caches it for later page builders and initDagger.
        if (agendaSubComponent == null) {
            agendaSubComponent = getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
        }
        return agendaSubComponent!!
    }

    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        // Falls back to EventLandingFragment's static subcomponent when
        // setEventLandingSubComponent supplied none; the result is cached.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    private fun prepareDayAgendaFragmentTask(eventId: Long, isSessionReminderEnabled: Boolean, selectedDay: Day): Completable {
        // Holds the nullable day page in a list so flatMapCompletable can branch on it. With no
        // day page the list is empty and the task completes at once.
        return Single.create { emitter: SingleEmitter<ArrayList<DayAgendaFragment>> ->
            val dayAgendaFragmentHolder = ArrayList<DayAgendaFragment>()
            if (dayAgendaFragment != null) {
                dayAgendaFragmentHolder.add(dayAgendaFragment!!)
            }
            emitter.onSuccess(dayAgendaFragmentHolder)
        }.flatMapCompletable { dayAgendaFragmentHolder: ArrayList<DayAgendaFragment> ->
            if (ListUtils.isListNotEmpty(dayAgendaFragmentHolder)) {
                // updateFilterImageMethod is resolved only when the callback is invoked
                dayAgendaFragmentHolder[0].setupViewPager(eventId, isSessionReminderEnabled, selectedDay, trackList,
                        { isActive: Boolean, tracks: ArrayList<Track> -> updateFilterImageMethod(isActive, tracks) })
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * The body runs only on subscription. setupAdditionalViewsTask subscribes to it after
     * observeOn(mainThread), so replaceFragment is called on the main thread. Without a day page
     * nothing is installed, but the task still completes.
     */
    private fun prepareHappeningNowFragment(eventId: Long, isSessionReminderEnabled: Boolean, selectedDay: Day): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            dayAgendaFragment?.let {
                // Laning flags and the track list are read from the day page, so happening-now
                // starts with the same filter. The fragment is kept so later setters can update
                // its list adapter.
                val fragment = HappeningNowFragment.Builder()
                        .agendaState(agendaState)
                        .agendaSubComponent(agendaSubComponent)
                        .componentId(componentId)
                        .laneAvailable(it.isTrackAvailable)
                        .noLaneActive(it.isNoLaneActive)
                        .selectAllActive(it.isSelectAllActive)
                        .trackList(it.trackList)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_agenda_toolbar_outer)
                        .isSessionReminderEnabled(isSessionReminderEnabled)
                        .build()
                happeningNowFragment = fragment
                replaceFragment(R.id.frame_happening_now_nest, fragment)
            }
            emitter.onComplete()
        }
    }

    @Synchronized
    private fun scrollToSelectedDay(viewState: Int) {
        Logger.d(TAG, "scrollToSelectedDay() called with: viewState = $viewState")
        currentDay?.let {
            when (viewState) {
                // Day index scrolls to the day itself. Month and year convert it through
                // CalendarHelper to a year-month or a local date. A missing page or any other
                // index does nothing.
                0 -> dayAgendaFragment?.scrollToDay(it)
                1 -> monthAgendaFragment?.scrollToMonth(CalendarHelper.getYearMonthFromDay(it))
                2 -> yearAgendaFragment?.scrollToDate(CalendarHelper.getLocalDateFromDay(it))
            }
        }
    }

    @Synchronized
    private fun setCurrentDayTask(inputDay: Day): Completable {
        // @Synchronized here covers only building the Completable. The action runs later, on
        // subscription, under setCurrentDay's own lock.
        return Completable.fromAction { setCurrentDay(inputDay) }
    }

    private fun setupAdditionalViewsTask(eventId: Long, isSessionReminderEnabled: Boolean, selectedDay: Day): Completable {
        // Order matters. The current day is stored first, then the day page's pager is set up,
        // then execution switches to the main thread before happening-now is created from the day
        // page's state.
        return setCurrentDayTask(selectedDay)
                .andThen(prepareDayAgendaFragmentTask(eventId, isSessionReminderEnabled, selectedDay))
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(prepareHappeningNowFragment(eventId, isSessionReminderEnabled, selectedDay))
    }

    private fun setupTabLayoutCalendar() {
        with(viewBinding!!) {
            val tabsCalendar = this.tabsCalendar
            val viewPagerCalendar = viewPagerTabsCalendar
            // setupWithViewPager creates one tab per adapter page, so it must run after
            // initCalendar has set the adapter.
            tabsCalendar.isSmoothScrollingEnabled = false
            tabsCalendar.setupWithViewPager(viewPagerCalendar)
            // Keeps a requested state within the tabs that exist. For example, calendarViewState 2
            // with only day and month tabs (count 2) becomes 1.
            calendarViewState = Math.min(tabsCalendar.tabCount - 1, calendarViewState)
            viewPagerCalendar.currentItem = calendarViewState
            viewPagerCalendarAdapter?.let {
                val pageCount = it.count
                // With a single page, the tab strip is hidden and no click listeners are attached.
                if (pageCount > 1) {
                    for (tabPosition in 0 until pageCount) {
                        // Each tab's view gets a listener that records telemetry with its position
                        // and routes the change through changeCalendarViewState.
                        tabsCalendar.getTabAt(tabPosition)?.view?.setOnClickListener {
                            Logger.d(TAG, "setupTabLayoutCalendar() setOnClickListener called with: tabPosition = $tabPosition ")
                            telemetryListener.trackCalendarViewTabClick(componentId, tabPosition)
                            changeCalendarViewState(tabPosition)
                        }
                    }
                    tabsCalendar.visibility = View.VISIBLE
                } else {
                    tabsCalendar.visibility = View.GONE
                }
            }
        }
    }

    override fun getAgendaState(): String {
        return agendaState
    }

    override fun getComponentId(): Long {
        return componentId
    }

    override fun getTimezone(): String {
        return timezone
    }

    fun getTrackList(): ArrayList<Track> {
        // With no day page, this returns a new empty list rather than null; getWholeItemList below
        // does the same.
        return dayAgendaFragment?.trackList ?: ArrayList()
    }

    fun getWholeItemList(): ArrayList<Session> {
        return dayAgendaFragment?.wholeItemList ?: ArrayList()
    }

    override fun initBaseView(): AgendaStateFragmentView? {
        return this
    }

    override fun initCalendar(calendarItemList: ArrayList<CalendarItem>,
                              selectedIndex: Int,
                              selectedDay: Day,
                              eventId: Long,
                              isSessionReminderEnabled: Boolean): Completable {

        // fromCallable defers all page building until subscription. The list collects one
        // Completable per page, in page order.
        return Single.fromCallable { ArrayList<Completable>() }
                .flatMapCompletable { completableList: ArrayList<Completable> ->

                    // day
                    viewPagerCalendarAdapter = BaseFragmentPagerTitleAdapter(childFragmentManager)
                    // The subject goes to the day page's builder. When it completes, doOnComplete
                    // passes the page its own copy of the item list and the selected index.
                    val daySubject = CompletableSubject.create()
                    val dayCompletable = daySubject.doOnComplete {
                        dayAgendaFragment?.initCalendar(ArrayList(calendarItemList), selectedIndex)
                    }
                    dayAgendaFragment = DayAgendaFragment.Builder()
                            .agendaSubComponent(getAgendaSubComponent())
                            .timezone(timezone)
                            .componentId(componentId)
                            .agendaState(agendaState)
                            .completableSubject(daySubject)
                            .build()
                    viewPagerCalendarAdapter?.addPage(dayAgendaFragment, ResourceHelper.getStringById(R.string.day))
                    completableList.add(dayCompletable)

                    // month
                    val monthSubject = CompletableSubject.create()
                    val monthCompletable = monthSubject.doOnComplete {
                        monthAgendaFragment?.initCalendar(ArrayList(calendarItemList), selectedIndex)
                    }
                    monthAgendaFragment = MonthAgendaFragment.Builder()
                            .agendaSubComponent(getAgendaSubComponent())
                            .timezone(timezone)
                            .componentId(componentId)
                            .agendaState(agendaState)
                            .completableSubject(monthSubject)
                            .build()
                    viewPagerCalendarAdapter?.addPage(monthAgendaFragment, ResourceHelper.getStringById(R.string.month))
                    completableList.add(monthCompletable)

                    // year: shown when the year view is selected or the items span more than one month
                    var isYearView = 2 == calendarViewState
                    // Unless the year tab is already selected, CalendarHelper picks two items
                    // (flag true and flag false) and compares their year-months. For example, if
                    // the false item is in month 5 and the true item in month 4 of the same year,
                    // isAfter is true and the year page is added.
                    if (!isYearView && ListUtils.isListNotEmpty(calendarItemList)) {
                        val relatedCalendarItem = CalendarHelper.getRelatedCalendarItem(calendarItemList, componentId, agendaState, true)
                        val relatedCalendarDay = CalendarHelper.getYearMonthFromDay(relatedCalendarItem.day)

                        val oldestCalendarItem = CalendarHelper.getRelatedCalendarItem(calendarItemList, componentId, agendaState, false)
                        val oldestCalendarDay = CalendarHelper.getYearMonthFromDay(oldestCalendarItem.day)
                        if (oldestCalendarDay.isAfter(relatedCalendarDay)) {
                            isYearView = true
                        }
                    }
                    if (isYearView) {
                        val yearSubject = CompletableSubject.create()
                        val yearCompletable = yearSubject.doOnComplete {
                            yearAgendaFragment?.initCalendar(ArrayList(calendarItemList), selectedIndex)
                        }
                        yearAgendaFragment = YearAgendaFragment.Builder()
                                .agendaSubComponent(getAgendaSubComponent())
                                .timezone(timezone)
                                .componentId(componentId)
                                .agendaState(agendaState)
                                .completableSubject(yearSubject)
                                .build()
                        viewPagerCalendarAdapter?.addPage(yearAgendaFragment, ResourceHelper.getStringById(R.string.year))
                        completableList.add(yearCompletable)
                    }
                    viewPagerCalendarAdapter?.let {
                        with(viewBinding!!.viewPagerTabsCalendar) {
                            // Setting the limit to the page count (2 or 3) keeps every page alive
                            // when off-screen, so all of them can be initialized together.
                            offscreenPageLimit = it.count
                            adapter = it
                        }
                    }
                    setupTabLayoutCalendar()
                    // concat subscribes to the pages in order day, month, year. Each waits on its
                    // subject, so the whole completes only after every page's subject has
                    // completed; setupAdditionalViewsTask follows.
                    Completable.concat(completableList)
                }.andThen(setupAdditionalViewsTask(eventId, isSessionReminderEnabled, selectedDay))
    }

    override fun initDagger() {
        super.initDagger()
        // Injection fills presenterAgendaState and telemetryListener. initPresenter returns that
        // field, so injection must happen before the presenter is requested.
        getAgendaSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding!!.multiStateFrameLayoutAgendaState
    }

    override fun initPresenter(): AgendaStateFragmentPresenter {
        return presenterAgendaState
    }

    fun isNoTrackActive(): Boolean {
        // Without a day page, no-track and select-all report true and track availability reports
        // false.
        return dayAgendaFragment?.isNoLaneActive ?: true
    }

    fun isSelectAllActive(): Boolean {
        return dayAgendaFragment?.isSelectAllActive ?: true
    }

    fun isTrackAvailable(): Boolean {
        return dayAgendaFragment?.isTrackAvailable ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the presenter's agenda loading with the values the Builder copied in.
        presenter!!.executeAgendaState(agendaState, componentId, timezone)
    }

    fun setActiveTrackList(trackList: ArrayList<Track>) {
        // Filter changes go to both the day page and happening-now so their lists stay in step; a
        // fragment that is still null is skipped.
        dayAgendaFragment?.setActiveTrackList(trackList)
        happeningNowFragment?.setListAdapterTrackList(trackList)
    }

    @Synchronized
    override fun setCalendarViewState(viewState: Int, isUserClick: Boolean) {
        Logger.d(TAG, "setCalendarViewState() called with: viewState = $viewState, isUserClick = $isUserClick")
        // Accepted only for a new index below the page count. For example, with 2 pages, viewState
        // 2 is ignored. A user click scrolls the new page to the current day; a programmatic
        // change moves the pager instead.
        if (viewState != calendarViewState && viewPagerCalendarAdapter?.count ?: 0 > viewState) {
            calendarViewState = viewState
            if (isUserClick) {
                scrollToSelectedDay(viewState)
            } else {
                viewBinding!!.viewPagerTabsCalendar.currentItem = viewState
            }
        }
    }

    @Synchronized
    override fun setCurrentDay(inputDay: Day) {
        // Uses Day's equals, so an equal day leaves the stored instance unchanged.
        if (inputDay != currentDay) {
            currentDay = inputDay
        }
    }

    /**
     * Takes effect only if called before the first getEventLandingSubComponent; after that the
     * cached value is reused.
     */
    fun setEventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) {
        this.eventLandingSubComponent = eventLandingSubComponent
    }

    fun setNoTrackActive(noLaneActive: Boolean) {
        dayAgendaFragment?.setNoLaneActive(noLaneActive)
        happeningNowFragment?.setListAdapterNoLaneActive(noLaneActive)
    }

    fun setSelectAllActive(allLanesActive: Boolean) {
        dayAgendaFragment?.setSelectAllActive(allLanesActive)
        happeningNowFragment?.setListAdapterSelectAllActive(allLanesActive)
    }

    @Synchronized
    override fun updateItemSelectionActivation(inputCalendarItem: CalendarItem) {
        // Forwards the selection to every calendar page that has been built; the year page is
        // skipped when it was not created.
        dayAgendaFragment?.updateItemSelectionActivation(inputCalendarItem)
        monthAgendaFragment?.updateItemSelectionActivation(inputCalendarItem)
        yearAgendaFragment?.updateItemSelectionActivation(inputCalendarItem)
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAgendaStateBinding {
        return FragmentAgendaStateBinding.inflate(inflater, container, attachToParent)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, AgendaStateFragment>() {

        private var agendaSubComponent: AgendaSubComponent? = null
        private var calendarViewState = 0
        private lateinit var updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit
        private var timezone = ""
        private var componentId: Long = -1L
        private var eventId: Long = -1L
        private var agendaState = "AGENDA"
        private var trackList: ArrayList<Track> = ArrayList()

        /**
         * Animation and insider flags are forced before the base build. The Builder's values are
         * then copied into the new fragment, overwriting its defaults.
         */
        override fun build(): AgendaStateFragment {
            isAnimationActive(false)
            isInsider(true)

            val agendaStateFragment = super.build()!!
            agendaStateFragment.agendaSubComponent = agendaSubComponent
            agendaStateFragment.timezone = timezone
            agendaStateFragment.componentId = componentId
            agendaStateFragment.eventId = eventId
            agendaStateFragment.agendaState = agendaState
            agendaStateFragment.calendarViewState = calendarViewState
            agendaStateFragment.trackList = trackList
            agendaStateFragment.updateFilterImageMethod = updateFilterImageMethod
            return agendaStateFragment
        }

        fun agendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }

        /**
         * Optional. When omitted, getAgendaSubComponent derives one from the event landing
         * subcomponent.
         */
        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaSubComponent = agendaSubComponent
            return this
        }

        /**
         * The initial tab index. It is clamped later, and also decides up front whether the year
         * page is built.
         */
        fun calendarViewState(calendarViewState: Int): Builder {
            this.calendarViewState = calendarViewState
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        override fun initClass(): Class<AgendaStateFragment> {
            return AgendaStateFragment::class.java
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun trackList(trackList: ArrayList<Track>): Builder {
            this.trackList = trackList
            return this
        }

        /**
         * Required before build, because build reads this lateinit value. The lambda is later
         * invoked through the day page's filter callback.
         */
        fun updateFilterImageMethod(updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit): Builder {
            this.updateFilterImageMethod = updateFilterImageMethod
            return this
        }
    }
}
