/*
 * Shows a scrollable month calendar for an event agenda, marks the days that have sessions and
 * lets the user pick one. The presenter calls setupCalendar with the month range, the selected day
 * and the session days. That call wires the day, header, footer and scroll binders, then selects
 * the day and scrolls to its month. Taps on marked days and outside calls to changeCurrentDay both
 * move the local selection and forward it to the presenter. The Builder sets timezone,
 * componentId, agendaState and a completion subject after construction, and onViewCreated
 * completes that subject.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaMonthBinding
import com.zalviren.carbon.databinding.LayoutCalendarDatePickerBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class MonthAgendaFragment :
    BaseFragment<FragmentAgendaMonthBinding, MonthAgendaFragmentView, MonthAgendaFragmentPresenter>(),
    MonthAgendaFragmentView {
    /**
     * Only the Builder sets this, and it is passed to CalendarHelper.hasItemAccordingDay when the
     * calendar asks whether a date has items.
     */
    override var agendaState: String = "AGENDA"
        private set
    override var componentId: Long = -1
        private set
    override var timezone: String = ""
        private set

    /**
     * This is a val that is only changed in place, so the set given to the day binder in
     * setupCalendar stays the same one that setMapSessionDays and updateItemSelectionActivation
     * modify.
     */
    val mapSessionDays = HashSet<LocalDate>()

    /**
     * Assigned in inflateBindingView, so any calendar method called before inflation throws
     * because the property is not initialized.
     */
    private lateinit var calendarView: CalendarView
    private lateinit var layoutCalendarDatePicker: LayoutCalendarDatePickerBinding

    private var agendaSubComponent: AgendaSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    /**
     * Stays null until the first setCurrentDay; setCurrentDay keeps it so that it can redraw the
     * old cell when the selection moves.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Stored by setupCalendar and null before that, which makes willShowArrows return false.
     */
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    /**
     * Supplied by the Builder and completed in onViewCreated; it stays null when the Builder was
     * given none.
     */
    private var completableSubject: CompletableSubject? = null

    private val monthDatePickerFormatter: DateTimeFormatter = CalendarHelper.getMonthDatePickerFormatter()

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener

    @Inject
    internal lateinit var presenterMonthAgenda: MonthAgendaFragmentPresenter

    override fun initBaseView() = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAgendaMonthBinding {
        val binding = FragmentAgendaMonthBinding.inflate(inflater, container, attachToParent)

        calendarView = binding.calendarView
        layoutCalendarDatePicker = binding.layoutCalendarDatePicker
        return binding
    }

    override fun initPresenter(): MonthAgendaFragmentPresenter = presenterMonthAgenda

    /**
     * Updates the calendar selection first and then tells the presenter the new day.
     */
    @Synchronized
    fun changeCurrentDay(inputDate: LocalDate) {
        setCurrentDay(inputDate)
        presenter.changeCurrentDay(inputDate)
    }

    fun initCalendar(calendarItemList: ArrayList<CalendarItem>, selectedIndex: Int) {
        presenter.initCalendar(calendarItemList, selectedIndex)
    }

    /**
     * Created on first use from the event landing subcomponent, unless build() already copied one
     * in from the Builder.
     */
    @Synchronized
    private fun getAgendaSubComponent(): AgendaSubComponent {
        if (agendaSubComponent == null) {
            agendaSubComponent = getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
        }
        return agendaSubComponent!!
    }

    override fun initDagger() {
        super.initDagger()
        getAgendaSubComponent().inject(this)
    }

    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    /**
     * With startMonth M and endMonth M+5, the left arrow shows for months after M. compareEndMonth
     * is M+4, so the right arrow shows only up to M+3. When willShowArrows is false, the arrows
     * keep whatever visibility they already had.
     */
    @Synchronized
    private fun handleDatePickerListener(inputYearMonth: YearMonth) {
        if (willShowArrows(startMonth, endMonth)) {
            val compareStartMonth = startMonth ?: inputYearMonth
            val compareEndMonth = endMonth?.minusMonths(1) ?: inputYearMonth

            ViewUtils.setNewVisibility(
                layoutCalendarDatePicker.imageLeftArrow,
                compareStartMonth.isBefore(inputYearMonth)
            )
            ViewUtils.setNewVisibility(
                layoutCalendarDatePicker.imageRightArrow,
                compareEndMonth.isAfter(inputYearMonth)
            )
        }
    }

    /**
     * Runs from the month scroll listener; exceptions are logged and swallowed so that scrolling
     * carries on.
     */
    @Synchronized
    private fun setDatePickerText(inputYearMonth: YearMonth) {
        try {
            layoutCalendarDatePicker.textScrollDate.text = monthDatePickerFormatter.format(inputYearMonth)

            handleDatePickerListener(inputYearMonth)
        } catch (e: Exception) {
            Logger.e(TAG, "setDatePickerText: ", e)
        }
    }

    /**
     * Replaces the contents of the existing set instead of assigning a new one.
     */
    @Synchronized
    private fun setMapSessionDays(inputMapSessionDays: HashSet<LocalDate>) {
        this.mapSessionDays.clear()
        this.mapSessionDays.addAll(inputMapSessionDays)
    }

    /**
     * Each arrow moves one month from the first visible month. Only the forward action checks
     * against endMonth, so it never scrolls into that month.
     */
    @Synchronized
    private fun setupDatePickerClickListener(startMonth: YearMonth, endMonth: YearMonth) {
        val imageLeftArrow = layoutCalendarDatePicker.imageLeftArrow
        val imageRightArrow = layoutCalendarDatePicker.imageRightArrow

        CalendarHelper.setupCalendarDatePicker(
            imageLeftArrow,
            imageRightArrow,
            willShowArrows(startMonth, endMonth),
            {
                calendarView.findFirstVisibleMonth()?.let { calendarMonth ->
                    val targetMonth: YearMonth = calendarMonth.yearMonth.minusMonths(1)
                    scrollToMonth(targetMonth)
                }
            },
            {
                calendarView.findFirstVisibleMonth()?.let { calendarMonth ->
                    val targetMonth: YearMonth = calendarMonth.yearMonth.plusMonths(1)
                    if (targetMonth != endMonth) {
                        scrollToMonth(targetMonth)
                    }
                }
            },
        )
    }


    @Synchronized
    override fun scrollToMonth(inputMonth: YearMonth) {
        calendarView.scrollToMonth(inputMonth)
    }

    /**
     * Does nothing when the day is unchanged. Otherwise it redraws the new cell and the previous
     * one, so the highlight moves, and then scrolls smoothly to the day.
     */
    @Synchronized
    override fun setCurrentDay(inputSelectedDay: LocalDate, scrollToDate: Boolean) {
        if (selectedDate != inputSelectedDay) {
            val prevSelection = selectedDate
            selectedDate = inputSelectedDay

            calendarView.notifyDateChanged(selectedDate!!)
            if (prevSelection != null) {
                calendarView.notifyDateChanged(prevSelection)
            }

            calendarView.smoothScrollToDate(inputSelectedDay)
        }
    }

    /**
     * HashSet add and remove return true only when the set changed, so a cell redraws only on a
     * real change. For example, activating a day already in the set returns false and nothing is
     * redrawn.
     */
    @Synchronized
    fun updateItemSelectionActivation(calendarItem: CalendarItem) {
        val day = calendarItem.day
        val localDay = CalendarHelper.getLocalDateFromDay(day)
        val isSelected = if (calendarItem.isSelectionActive) {
            mapSessionDays.add(localDay)
        } else {
            mapSessionDays.remove(localDay)
        }

        if (isSelected) {
            calendarView.notifyDateChanged(localDay)
        }
    }

    /**
     * Signals whoever holds the subject that the view now exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.completableSubject?.onComplete()
    }

    /**
     * The range and session days are stored before the binders are attached because the binders
     * read them. calendarView.setup runs after the binders, and selection and scrolling run after
     * setup.
     */
    override fun setupCalendar(
        inputSelectedDay: LocalDate,
        selectedMonth: YearMonth,
        startMonth: YearMonth,
        endMonth: YearMonth,
        inputMapSessionDays: HashSet<LocalDate>,
    ) {
        class MonthViewHeaderContainer(view: View) : com.kizitonwose.calendarview.ui.ViewContainer(view) {
            val viewNest: View = view.findViewById(R.id.frame_header)
            val textView: TextView = view.findViewById(R.id.headerTextView)
        }

        class MonthViewFooterContainer(view: View) : ViewContainer(view) {
            val viewNest: View = view.findViewById(R.id.frame_footer)
        }

        this.startMonth = startMonth
        this.endMonth = endMonth
        setMapSessionDays(inputMapSessionDays)

        // Today is worked out in the fragment's timezone and handed to DayBinder for the day
        // cells.
        val today = CalendarHelper.getTodayLocalDate(timezone)
        val daysOfWeek = CalendarHelper.prepareDaysOfWeek()
        CalendarHelper.setupLegendLayout((viewBinding as FragmentAgendaMonthBinding).legendLayout.root, daysOfWeek)

        // Setup calendar view day binder.
        CalendarHelper.setupDayBinder(
            (viewBinding as FragmentAgendaMonthBinding).calendarView,
            mapSessionDays,
            endMonth,
            false,
            object : OnAsyncSetter<CalendarDay>() {
                override fun onObjectResult(day: CalendarDay) {
                    super.onObjectResult(day)

                    // Taps are ignored on days in endMonth and on days with no sessions. For an
                    // accepted tap, telemetry is recorded before the selection changes.
                    if (day.date.yearMonth != endMonth && mapSessionDays.contains(day.date)) {
                        telemetryListener.trackCalendarViewNavigation(componentId, 0)

                        changeCurrentDay(day.date)
                    }
                }
            },
            DayBinder(today),
            object : OnAsyncGetter<Boolean, LocalDate> {
                // Converts the date into a day in the fragment's timezone and asks whether that
                // day has items for this componentId and agendaState.
                override fun onGet(input: LocalDate): Boolean {
                    return CalendarHelper.hasItemAccordingDay(
                        CalendarHelper.getDayFromLocalDate(input, timezone),
                        componentId,
                        agendaState
                    )
                }
            }
        )
        this.calendarView.setMonthHeaderBinder(object : com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder<MonthViewHeaderContainer> {
            private val monthTitleFormatter = CalendarHelper.getMonthTitleFormatter()

            override fun create(view: View): MonthViewHeaderContainer {
                return MonthViewHeaderContainer(view)
            }

            override fun bind(container: MonthViewHeaderContainer, month: CalendarMonth) {
                // The header for endMonth is hidden, matching the hidden footer and the ignored
                // taps in that month.
                val hideHeader = month.yearMonth == endMonth

                ViewUtils.setNewVisibility(container.viewNest, !hideHeader)
                container.textView.text = monthTitleFormatter.format(month.yearMonth)
            }
        })

        this.calendarView.setMonthFooterBinder(object :
            com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder<MonthViewFooterContainer> {
            override fun create(view: View): MonthViewFooterContainer {
                return MonthViewFooterContainer(view)
            }

            override fun bind(container: MonthViewFooterContainer, month: CalendarMonth) {
                val hideFooter = month.yearMonth == endMonth
                ViewUtils.setNewVisibility(container.viewNest, !hideFooter)
            }
        })

        // Every month change refreshes the picker label and the arrow visibility.
        this.calendarView.setMonthScrollListener { month ->
            // Update the date picker text.
            setDatePickerText(month.yearMonth)
        }

        // The week starts on daysOfWeek.first(), the same list the legend was built from, so the
        // columns and the legend line up.
        this.calendarView.setup(startMonth, endMonth, daysOfWeek.first())
        setCurrentDay(inputSelectedDay)
        this.calendarView.smoothScrollToMonth(selectedMonth)
        setupDatePickerClickListener(startMonth, endMonth)
    }

    /**
     * True only when both months are set and endMonth is more than one month after startMonth. For
     * example, start M with end M+1 gives false, and start M with end M+3 gives true.
     */
    private fun willShowArrows(startMonth: YearMonth?, endMonth: YearMonth?): Boolean =
        synchronized(this) {
            if (startMonth != null && endMonth != null) {
                return@synchronized startMonth != endMonth.minusMonths(1)
            } else {
                return@synchronized false
            }
        }

    /**
     * The Builder holds its values until build() and then copies them onto the new fragment; its
     * defaults match the fragment's own defaults.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, MonthAgendaFragment>() {
        private var agendaSubComponent: AgendaSubComponent? = null
        private var timezone: String = ""
        private var componentId: Long = -1
        private var agendaState: String = "AGENDA"
        private var completableSubject: CompletableSubject? = null

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun agendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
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

        override fun initClass(): Class<MonthAgendaFragment> {
            return MonthAgendaFragment::class.java
        }

        /**
         * Turns off animation and marks the fragment as insider before the base build. The apply
         * block then writes the private-set properties, using this@Builder to read the Builder's
         * values.
         */
        override fun build(): MonthAgendaFragment {
            isAnimationActive(false)
            isInsider(true)

            return super.build()!!.apply {
                this.agendaSubComponent = this@Builder.agendaSubComponent
                this.timezone = this@Builder.timezone
                this.componentId = this@Builder.componentId
                this.agendaState = this@Builder.agendaState
                this.completableSubject = this@Builder.completableSubject
            }
        }
    }
}
