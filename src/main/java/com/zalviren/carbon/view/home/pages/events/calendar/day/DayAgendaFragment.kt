/*
 * Hosts a horizontal date strip above one nested agenda list, which is either the all-sessions
 * list or the personal list depending on agendaState. It forwards day changes and lane-filter
 * state to whichever list is active. Its dependencies come from an agenda sub-component that is
 * either taken from the Builder or created lazily from the event-landing one. A tapped date
 * updates this fragment first and is then handed to the presenter, which broadcasts it on the
 * event bus. setupViewPager returns a lazy Completable that builds the nested list only when
 * subscribed, so until then the getters fall back to defaults.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaDayBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.FilterHelper
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

class DayAgendaFragment :
    BaseFragment<FragmentAgendaDayBinding, DayAgendaFragmentView,
            DayAgendaFragmentPresenter>(), DayAgendaFragmentView {

    /**
     * Each subscription to setupViewPager builds only one of this field and myAgendaListFragment,
     * chosen by agendaState.
     */
    private var agendaListFragment: AgendaListFragment? = null
    private var agendaSubComponent: AgendaSubComponent? = null
    /**
     * Completed in onViewCreated so that whoever holds the subject learns the view binding exists;
     * it stays null unless one is given to the Builder.
     */
    private var completableSubject: CompletableSubject? = null
    /**
     * Holds the last day applied; setCurrentDay compares against it to drop repeats of the same
     * day.
     */
    private var currentDay: Day? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var myAgendaListFragment: MyAgendaListFragment? = null

    @Inject
    internal lateinit var presenterDayAgenda: DayAgendaFragmentPresenter

    /**
     * componentId, timezone and agendaState are copied in by Builder.build, while eventId is set
     * by setupViewPager.
     */
    private var componentId: Long = -1L

    private var timezone: String = ""

    private var eventId: Long = -1L

    /**
     * Any value other than "MY_AGENDA" selects the all-sessions list.
     */
    private var agendaState: String = "AGENDA"

    override fun initBaseView(): DayAgendaFragmentView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean,
    ): FragmentAgendaDayBinding {
        return FragmentAgendaDayBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Returns the injected field, so initDagger must have run first or the lateinit access throws.
     */
    override fun initPresenter(): DayAgendaFragmentPresenter {
        return presenterDayAgenda
    }

    @Synchronized
    private fun changeCurrentDay(inputDay: Day) {
        // The local update runs before the presenter broadcasts, so if the same day comes back
        // through the bus, the inequality check in setCurrentDay makes it a no-op here.
        setCurrentDay(inputDay)
        presenterDayAgenda.changeCurrentDay(inputDay)
    }

    @Synchronized
    private fun getActiveAgendaListFragment(): BaseAgendaListFragment<*, *, *>? {
        // Until setupViewPager has been subscribed, both list references are null and callers get
        // null.
        return if ("MY_AGENDA" == agendaState) myAgendaListFragment else agendaListFragment
    }

    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent {
        // A sub-component handed to the Builder is reused; otherwise one is created from the
        // event-landing sub-component on the first call and then cached.
        if (null == agendaSubComponent) {
            agendaSubComponent = getEventLandingSubComponent()
                .createAgendaSubComponent(AgendaModule())
        }

        return agendaSubComponent!!
    }

    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (null == eventLandingSubComponent) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }

        return eventLandingSubComponent!!
    }

    /**
     * Returns the active list's tracks, or a new empty list when there is none, so any changes
     * made to that fallback list are not kept anywhere.
     */
    val trackList: ArrayList<Track>
        get() {
            getActiveAgendaListFragment()?.let {
                it.listAdapterTrackList?.let { trackList -> return trackList }
            }

            return ArrayList<Track>()
        }

    val wholeItemList: ArrayList<Session>
        get() {
            getActiveAgendaListFragment()?.let {
                it.wholeItemList?.let { wholeItemList ->
                    return wholeItemList
                }
            }

            return ArrayList<Session>()
        }

    /**
     * Each tapped date goes through changeCurrentDay, and timezone and selectedIndex are passed to
     * the date view's init.
     */
    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        viewBinding.horizontalDateView.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<CalendarItem> {
            override fun onItemClicked(item: CalendarItem) {
                Logger.d(TAG, "onItemClicked() day called with: item = [$item]")
                changeCurrentDay(item.day)
            }
        }).setCalendarList(calendarItemList).init(timezone, selectedIndex)
    }

    override fun initDagger() {
        super.initDagger()
        // Injects presenterDayAgenda, which initPresenter then returns.
        getAgendaSubComponent().inject(this)
    }

    /**
     * With no active list, isNoLaneActive and isSelectAllActive report true and isTrackAvailable
     * reports false.
     */
    val isNoLaneActive: Boolean
        get() {
            getActiveAgendaListFragment()?.let {
                return it.isListAdapterNoLaneActive()
            }
            return true
        }

    val isSelectAllActive: Boolean
        get() {
            getActiveAgendaListFragment()?.let {
                return it.isListAdapterSelectAllActive()
            }
            return true
        }

    val isTrackAvailable: Boolean
        get() {
            getActiveAgendaListFragment()?.let {
                return it.isListAdapterLaneAvailable()
            }
            return false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Signals that the view now exists and viewBinding can be used.
        completableSubject?.onComplete()
    }

    @Synchronized
    fun scrollToDay(inputDay: Day) {
        viewBinding.horizontalDateView.setSelectedDay(inputDay)
    }

    fun setActiveTrackList(trackList: ArrayList<Track>) {
        getActiveAgendaListFragment()?.setListAdapterTrackList(trackList)
    }

    @Synchronized
    override fun setCurrentDay(inputDay: Day, scrollToDay: Boolean) {
        Logger.d(TAG, "setCurrentDay() called with: inputDay = $inputDay")
        // A repeat of the current day is ignored, so neither the list nor the date strip is
        // touched again.
        if (inputDay != currentDay) {
            currentDay = inputDay
            getActiveAgendaListFragment()?.setCurrentDay(inputDay)
            if (scrollToDay) {
                scrollToDay(inputDay)
            }
        }
    }

    fun setNoLaneActive(noLaneActive: Boolean) {
        getActiveAgendaListFragment()?.setListAdapterNoLaneActive(noLaneActive)
    }

    fun setSelectAllActive(allLanesActive: Boolean) {
        getActiveAgendaListFragment()?.setListAdapterSelectAllActive(allLanesActive)
    }

    fun setupViewPager(
        eventId: Long,
        isSessionReminderEnabled: Boolean,
        selectedDay: Day,
        trackList: ArrayList<Track>,
        updateFilterImageMethod: (laneAvailable: Boolean, trackList: ArrayList<Track>) -> Unit,
    ): Completable {
        this.eventId = eventId
        // On a first call the nested list does not exist yet, so this only records currentDay; the
        // builders below receive selectedDay directly.
        setCurrentDay(selectedDay)

        // Nothing below runs until subscription, and each subscription rebuilds and replaces the
        // nested list.
        return Completable.create { emitter: CompletableEmitter ->
            val filterAvailable = FilterHelper.isFilterAvailable(trackList)
            // Without a filter, noLaneActive stays true, select-all stays off and the image
            // callback is never called.
            var noLaneActive = true
            var selectAllActiveBetweenTrackList = false

            if (filterAvailable) {
                val laneAvailableBetweenTrackList = FilterHelper
                    .updateTrackListDependsFilter(trackList, componentId)
                selectAllActiveBetweenTrackList = FilterHelper
                    .isSelectAllActiveBetweenTrackList(trackList)
                run {
                    // Looks up the filter holder requested with 1; when it has a no-track item,
                    // noLaneActive is true exactly when that item is selected.
                    FilterHelper.getFilterHolder(
                        trackList, componentId,
                        Track::class.java,
                        1
                    )?.let { noTrackAvailableHolder ->
                        (noTrackAvailableHolder.noTrackItem as Track?)?.let { noTrackItem ->
                            noLaneActive = !noTrackItem.isNotSelected
                        }
                    }
                }
                // Passes the lane-availability result computed above together with the track list.
                updateFilterImageMethod(laneAvailableBetweenTrackList, trackList)
            }

            // Both branches pass the same settings; only the list type and the field that keeps it
            // differ.
            if ("MY_AGENDA" != agendaState) {
                agendaListFragment = AgendaListFragment.Builder()
                    .componentId(componentId)
                    .laneAvailable(filterAvailable)
                    .selectedDay(selectedDay)
                    .noLaneActive(noLaneActive)
                    .selectAllActive(selectAllActiveBetweenTrackList)
                    .trackList(trackList)
                    .agendaSubComponent(getAgendaSubComponent())
                    .eventId(eventId)
                    .timezone(timezone)
                    .parentBaseContainerId(R.id.frame_agenda_toolbar_outer)
                    .isSessionReminderEnabled(isSessionReminderEnabled)
                    .build()
                replaceFragment(R.id.frame_agenda_day_list_nest, agendaListFragment!!)
            } else {
                myAgendaListFragment = MyAgendaListFragment.Builder()
                    .componentId(componentId)
                    .selectedDay(selectedDay)
                    .laneAvailable(filterAvailable)
                    .noLaneActive(noLaneActive)
                    .selectAllActive(selectAllActiveBetweenTrackList)
                    .trackList(trackList)
                    .agendaSubComponent(getAgendaSubComponent())
                    .eventId(eventId)
                    .timezone(timezone)
                    .parentBaseContainerId(R.id.frame_agenda_toolbar_outer)
                    .isSessionReminderEnabled(isSessionReminderEnabled)
                    .build()
                replaceFragment(R.id.frame_agenda_day_list_nest, myAgendaListFragment!!)
            }

            emitter.onComplete()
        }
    }

    @Synchronized
    fun updateItemSelectionActivation(calendarItem: CalendarItem) {
        viewBinding.horizontalDateView.updateItemSelectionActivation(calendarItem)
    }

    /**
     * Settings left unset keep their defaults: -1, "AGENDA", an empty timezone, and a null
     * sub-component and subject.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, DayAgendaFragment>() {

        private var agendaSubComponent: AgendaSubComponent? = null
        private var completableSubject: CompletableSubject? = null
        private var componentId: Long = -1L
        private var agendaState: String = "AGENDA"
        private var timezone: String = ""

        override fun build(): DayAgendaFragment {
            super.isAnimationActive(false)
            super.isInsider(true)

            // Copies the settings onto the instance the base builder returns; the non-null
            // assertion throws if that instance is null.
            return super.build()!!.apply {
                this.agendaSubComponent = this@Builder.agendaSubComponent
                this.timezone = this@Builder.timezone
                this.componentId = this@Builder.componentId
                this.agendaState = this@Builder.agendaState
                this.completableSubject = this@Builder.completableSubject
            }
        }

        fun agendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaSubComponent = agendaSubComponent
            return this
        }

        fun completableSubject(completableSubject: CompletableSubject): Builder {
            this.completableSubject = completableSubject
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        override fun initClass(): Class<DayAgendaFragment> {
            return DayAgendaFragment::class.java
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }
}
