/*
 * Shows a year-based agenda as a vertical three-column grid of months (YearMonth), keeps a
 * date-picker label and year arrows in step with the scroll position, and hands month taps and
 * calendar setup to the presenter. The nested Builder creates the fragment and then copies
 * component id, timezone, agenda state, completion subject and sub-component onto it.
 * setupCalendar stores the session days, marks the selected day, configures the adapter, fills the
 * list, scrolls to the chosen month and wires the arrows, in that order. Scroll-idle events and
 * arrow taps both read the first fully visible month to drive the label and navigation. The same
 * mapSessionDays set instance is kept here and passed to the adapter.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaYearBinding
import com.zalviren.carbon.databinding.LayoutCalendarDatePickerBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.calendar.year.adapter.YearAgendaAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class YearAgendaFragment :
    BaseListFragment<FragmentAgendaYearBinding, YearMonth, RecyclerView, YearAgendaAdapter, YearAgendaFragmentView, YearAgendaFragmentPresenter>(),
    YearAgendaFragmentView {

    /**
     * Set by the Builder; when null, getAgendaSubComponent creates one from the event landing
     * sub-component on first use.
     */
    private var agendaSubComponent: AgendaSubComponent? = null

    @Inject
    internal lateinit var presenterYearAgenda: YearAgendaFragmentPresenter

    /**
     * Last day passed to setCurrentDay; calling again with the same date does nothing.
     */
    private var selectedDate: LocalDate? = null

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener

    /**
     * Completed in onViewCreated so its holder learns that the view exists; when null, nothing is
     * signalled.
     */
    private var completableSubject: CompletableSubject? = null
    /**
     * Stays -1 unless the Builder supplies an id; it goes to the adapter and to telemetry.
     */
    private var componentId: Long = -1L
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private lateinit var layoutCalendarDatePicker: LayoutCalendarDatePickerBinding
    private var timezone: String = ""
    private var agendaState = "AGENDA"
    private val yearDatePickerFormatter = CalendarHelper.getYearDatePickerFormatter()

    /**
     * Days with an active selection, changed in place by setMapSessionDays and
     * updateItemSelectionActivation.
     */
    private val mapSessionDays = HashSet<LocalDate>()

    /**
     * GridLayoutManager extends LinearLayoutManager, so the grid passes this check. Returns null
     * when no item is fully visible (position -1) or the adapter has nothing at that position.
     */
    @Synchronized
    private fun findFirstVisibleMonth(recyclerView: RecyclerView): YearMonth? {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (first > -1) {
                listadapter.getItemAtPosition(first)?.let { item ->
                    return item
                }
            }

        }
        return null
    }

    @Synchronized
    private fun changeCurrentMonth(inputMonth: YearMonth) {
        presenter.changeCurrentMonth(inputMonth)
    }

    // Hides the year arrows when the shown year is the first or last one in the list
    @Synchronized
    private fun handleDatePickerListener(inputMonth: YearMonth) {
        // Runs only when the adapter holds more than 12 months. Example: list Jan 2023 to Dec 2025
        // and input Mar 2023 hides the left arrow and shows the right one.
        if (listadapter.itemCount > 12) {
            val fullList = (listadapter as YearAgendaAdapter).itemList
            if (ListUtils.isListNotEmpty(fullList)) {
                val listDate = fullList.toMutableList()
                val firstMonth = listDate.first()
                val lastMonth = listDate.last()

                ViewUtils.setNewVisibility(
                    layoutCalendarDatePicker.imageLeftArrow,
                    inputMonth.year != firstMonth.year
                )
                ViewUtils.setNewVisibility(
                    layoutCalendarDatePicker.imageRightArrow,
                    inputMonth.year != lastMonth.year
                )
            }
        }
    }

    @Synchronized
    private fun setDatePickerText(inputMonth: YearMonth) {
        // Formatting or binding errors are logged, not thrown, so a failure here does not break
        // scroll or tap handling.
        try {
            layoutCalendarDatePicker.textScrollDate.text =
                yearDatePickerFormatter.format(inputMonth)
            handleDatePickerListener(inputMonth)
        } catch (e: Exception) {
            Logger.e(TAG, "setDatePickerText: ", e)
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

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        presenter.initCalendar(calendarItemList, selectedIndex)
    }

    override fun initBaseView(): YearAgendaFragmentView {
        return this
    }

    /**
     * initPresenter returns presenterYearAgenda, which only this injection sets; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun initDagger() {
        super.initDagger()
        agendaSubComponent.apply {
            getAgendaSubComponent().inject(this@YearAgendaFragment)
        }
    }

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, so a twelve-month year fills four rows.
        return GridLayoutManager(
            baseActivity,
            3,
            initLayoutManagerOrientation(),
            false
        )
    }

    override fun initLayoutManagerOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun initPresenter(): YearAgendaFragmentPresenter {
        return presenterYearAgenda
    }

    override fun initRecyclerAdapter(): YearAgendaAdapter {
        // Takes componentId, timezone and agendaState as they are when the adapter is built. A
        // month tap records telemetry and then asks the presenter to change month.
        return YearAgendaAdapter(
            componentId,
            timezone,
            agendaState,
            object : BaseRecyclerAdapter.ItemClickListener<YearMonth> {
                override fun onItemClicked(item: YearMonth) {
                    super.onItemClicked(item)
                    telemetryListener.trackCalendarViewNavigation(
                        componentId,
                        1
                    )
                    changeCurrentMonth(item)
                }
            }

        )
    }

    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent {
        // Synchronized and cached, so only one sub-component is created per fragment.
        if (agendaSubComponent == null) {
            agendaSubComponent = getEventLandingSubComponent().createAgendaSubComponent(
                AgendaModule()
            )
        }
        return agendaSubComponent!!
    }

    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    override fun initRecyclerView(): RecyclerView {
        val recyclerView = viewBinding.recyclerAgendaYear
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                baseActivity,
                DividerItemDecoration.HORIZONTAL
            )
        )
        // 24 cached views hold two years of months.
        recyclerView.setItemViewCacheSize(24)
        // Removing first means a repeated initRecyclerView call does not register the listener
        // twice.
        recyclerView.removeOnScrollListener(yearScrollListener)
        recyclerView.addOnScrollListener(yearScrollListener)
        // Snaps each scroll so that a row lines up with the top edge.
        GravitySnapHelper(Gravity.TOP).attachToRecyclerView(recyclerView)
        return recyclerView
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAgendaYearBinding {
        val viewBinding = FragmentAgendaYearBinding.inflate(inflater, container, attachToParent)
        val layoutCalendarDatePicker = viewBinding.layoutCalendarDatePicker
        // Kept for the label and arrows; this lateinit field must be set here before
        // setDatePickerText or setupDatePickerClickListener run.
        this.layoutCalendarDatePicker = layoutCalendarDatePicker
        return viewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        completableSubject?.onComplete()
    }

    @Synchronized
    fun scrollToDate(inputLocalDate: LocalDate) {
        scrollToMonth(inputLocalDate.yearMonth)
    }

    @Synchronized
    fun scrollToMonth(inputYearMonth: YearMonth) {
        // The label is set straight from the requested month instead of waiting for the scroll
        // listener to go idle.
        listadapter.scrollToMonth(inputYearMonth)
        setDatePickerText(inputYearMonth)
    }

    @Synchronized
    override fun setCurrentDay(inputLocalDate: LocalDate, scrollToDate: Boolean) {
        if (inputLocalDate != selectedDate) {
            selectedDate = inputLocalDate
            listadapter.setCurrentDay(inputLocalDate, scrollToDate)
            setDatePickerText(inputLocalDate.yearMonth)
        }
    }

    @Synchronized
    private fun setMapSessionDays(inputMapSessionDays: HashSet<LocalDate>) {
        mapSessionDays.clear()
        mapSessionDays.addAll(inputMapSessionDays)
    }

    override fun setupCalendar(
        inputSelectedDay: LocalDate,
        selectedMonth: YearMonth,
        inputMapSessionDays: HashSet<LocalDate>,
        yearMonthList: ArrayList<YearMonth>
    ) {
        // Session days are stored before the adapter gets them, and the list is filled before the
        // scroll so the target month exists. The arrows are wired last because they read the list
        // bounds.
        setMapSessionDays(inputMapSessionDays)
        setCurrentDay(inputSelectedDay)
        (listadapter as YearAgendaAdapter).setupCalendarConfig(
            inputSelectedDay,
            mapSessionDays,
            CalendarHelper.getTodayLocalDate(timezone)
        )
        fillItemList(yearMonthList)
        scrollToMonth(selectedMonth)

        setupDatePickerClickListener(yearMonthList)
    }

    @Synchronized
    fun updateItemSelectionActivation(calendarItem: CalendarItem) {
        val day = calendarItem.day
        val itemLocalDate = CalendarHelper.getLocalDateFromDay(day)
        // add and remove return true only when the set really changes. Example: activating a day
        // already present returns false, and the adapter is not refreshed.
        val sessionDaysChanged =
            if (calendarItem.isSelectionActive) mapSessionDays.add(itemLocalDate)
            else mapSessionDays.remove(itemLocalDate)
        if (sessionDaysChanged) {
            (listadapter as YearAgendaAdapter).setMapSessionDays(
                mapSessionDays,
                itemLocalDate.yearMonth
            )
        }
    }

    // Updates the date picker text once scrolling has stopped
    private val yearScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) findFirstVisibleMonth(
                    recyclerView
                )?.let { month ->
                    setDatePickerText(month)
                }
            }
        }

    /**
     * Each arrow jumps to January of the year before or after. Example: with May 2024 visible and
     * a list starting at Mar 2023, previous is Jan 2023; 2023 >= 2023, so it scrolls. If the list
     * started in 2024, nothing would happen.
     */
    @Synchronized
    private fun setupDatePickerClickListener(yearMonthList: ArrayList<YearMonth>) {
        val recyclerView = viewBinding.recyclerAgendaYear
        val view = layoutCalendarDatePicker
        CalendarHelper.setupCalendarDatePicker(
            view.imageLeftArrow,
            view.imageRightArrow,
            yearMonthList.size > 12,
            {
                findFirstVisibleMonth(recyclerView)?.let { visibleMonth ->
                    val minDate = yearMonthList.first()
                    val previous = YearMonth.of(visibleMonth.minusYears(1).year, 1)
                    if (previous.year >= minDate.year) scrollToMonth(previous)
                }
            }, {
                findFirstVisibleMonth(recyclerView)?.let { visibleMonth ->
                    val maxDate = yearMonthList.last()
                    val next = YearMonth.of(visibleMonth.plusYears(1).year, 1)
                    if (next.year <= maxDate.year) scrollToMonth(next)
                }
            })
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, YearAgendaFragment>() {
        private var agendaSubComponent: AgendaSubComponent? = null
        private var timezone: String = ""
        private var completableSubject: CompletableSubject? = null
        private var componentId: Long = -1L
        private var agendaState = "AGENDA"

        /**
         * Turns off animation and sets the insider flag, then copies each builder value onto the
         * new fragment; unset values keep the fragment's defaults.
         */
        override fun build(): YearAgendaFragment {
            isAnimationActive(false)
            isInsider(true)
            return super.build()!!
                .also {
                    it.agendaSubComponent = agendaSubComponent
                    it.timezone = timezone
                    it.componentId = componentId
                    it.agendaState = agendaState
                    it.completableSubject = completableSubject
                }
        }

        fun agendaState(agendaState: String) = apply {
            this.agendaState = agendaState
        }

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent) = apply {
            this.agendaSubComponent = agendaSubComponent
        }

        fun completableSubject(completableSubject: CompletableSubject) = apply {
            this.completableSubject = completableSubject
        }

        fun componentId(componentId: Long) = apply {
            this.componentId = componentId
        }

        override fun initClass(): Class<YearAgendaFragment> {
            return YearAgendaFragment::class.java
        }

        fun timezone(timezone: String) = apply {
            this.timezone = timezone
        }
    }

}
