/*
 * Helpers for the agenda calendar that convert between the Joda-based Day, java.time LocalDate and
 * YearMonth, check Realm for sessions or meetings starting on a given day, and set up the calendar
 * widget's legend, arrows and day cells. Day lookups take a day's start and end instants, convert
 * them to epoch seconds and query the startTime field of Session or Meeting. A Realm is either
 * passed in by the caller or opened and closed around one lookup. setupDayBinder depends on a
 * precomputed set of marked dates, usually from getMapSessionDays, plus optional callbacks that
 * supply today, the selected day and today's session flag each time a cell is bound.
 */
package com.zalviren.carbon.provider.helper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.realm.Realm
import io.realm.RealmQuery
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object CalendarHelper {

    /**
     * Returns [Day] of today that timezone param applied.
     * @return [Day] of today
     */
    @JvmStatic
    @JvmOverloads
    fun getToday(timezone: String = DateHelper.getCurrentTimezoneId()): Day {
        // The default timezone argument is evaluated on every call, and @JvmOverloads also gives
        // Java callers a no-argument overload that uses it.
        return Day(DateHelper.getDateTimeWithSeconds(ChatHelper.getNowForChat(), timezone))
    }

    /**
     * @return [LocalDate] of today
     */
    @JvmStatic
    @JvmOverloads
    fun getTodayLocalDate(timezone: String = DateHelper.getCurrentTimezoneId()): LocalDate {
        // Only the year, month and day fields of today's DateTime survive the conversion, so the
        // LocalDate is the calendar date in the requested timezone.
        val today: Day = getToday(timezone)
        return getLocalDateFromDay(today)
    }

    /**
     * This method makes check for session or meeting item by [DateTime] range 12:00am to 11:59pm
     * @param indexDay The day [DateTime] that item has according to
     * @param componentId Sessions are checked only when it is bigger than 0
     * @return boolean check result
     */
    @JvmStatic
    fun hasItemAccordingDay(
        indexDay: Day,
        componentId: Long,
        agendaState: String = "AGENDA"
    ): Boolean {
        // The use block closes this Realm even when the return inside it exits early. Callers that
        // check many days should pass an open Realm to the overload below instead.
        Realm.getDefaultInstance().use { realm ->
            return hasItemAccordingDay(realm, indexDay, componentId, agendaState)
        }
    }

    @JvmStatic
    fun hasItemAccordingDay(
        realm: Realm,
        indexDay: Day,
        componentId: Long,
        agendaState: String = "AGENDA"
    ): Boolean {
        // A componentId of zero or less skips the session query and goes straight to the meeting
        // check.
        val hasSessionAccordingDay =
            if (componentId > 0) hasSessionAccordingDay(realm, indexDay, componentId, agendaState) else false
        // Meetings are checked only when no session matched, and the meeting query ignores
        // componentId and agendaState. So in MY_AGENDA a day with any meeting still counts.
        return if (!hasSessionAccordingDay) hasMeetingAccordingDay(
            realm,
            indexDay
        ) else hasSessionAccordingDay
    }

    /**
     * @param calendarItemList The list that data used to refresh items from
     * @param inputSelectedDay The main day that represents position of calendar
     * @return Index of expected day item in the list, 0 if not found
     */
    @JvmStatic
    fun findSelectedDay(
        calendarItemList: ArrayList<CalendarItem>,
        inputSelectedDay: Day
    ): Int {
        val selectedDay = getLocalDateFromDay(inputSelectedDay)
        // Days are compared by date fields only, so time of day and timezone of either Day do not
        // affect the match. The first matching index wins.
        calendarItemList.forEachIndexed { index, calendarItem ->
            val currentLocalDate = getLocalDateFromDay(calendarItem.day)
            if (currentLocalDate.isEqual(selectedDay)) {
                return index
            }
        }
        // A miss also returns 0, so the caller cannot tell "not found" from a match at the first
        // position.
        return 0
    }

    @JvmStatic
    fun getCalendarViewState(presetAgendaViewState: String): Int {
        // Unknown strings fall to 0, the same as "day". For example, "week" maps to 0, and
        // getPresetAgendaViewState(0) turns it back into "day", so only "month" and "year" survive
        // the round trip.
        return when (presetAgendaViewState) {
            "month" -> 1
            "year" -> 2
            else -> 0
        }
    }

    @JvmStatic
    fun getDayFromLocalDate(localDate: LocalDate, timezone: String): Day {
        // Builds midnight of that date in the given zone. Joda's DateTimeZone.forID throws
        // IllegalArgumentException for an unrecognised zone ID.
        return Day(
            DateTime(
                localDate.year,
                localDate.monthValue,
                localDate.dayOfMonth,
                0,
                0,
                DateTimeZone.forID(timezone)
            )
        )
    }

    @JvmStatic
    fun getLocalDateFromDay(inputDay: Day): LocalDate {
        val selectedDay = inputDay.date
        // Reads the fields in the DateTime's own zone without converting, so the same instant can
        // yield different dates for Days built in different zones.
        return LocalDate.of(selectedDay.year, selectedDay.monthOfYear, selectedDay.dayOfMonth)
    }

    @JvmStatic
    fun getMapSessionDays(calendarItemList: ArrayList<CalendarItem>): HashSet<LocalDate> {
        // Despite the set's name, membership comes only from each item's isSelectionActive flag,
        // not from a Realm query. Duplicate dates collapse into one entry.
        val sessionDaySet = HashSet<LocalDate>()
        if (ListUtils.isListNotEmpty(calendarItemList)) {
            calendarItemList
                .filter { it.isSelectionActive }
                .forEach { sessionDaySet.add(getLocalDateFromDay(it.day)) }
        }
        return sessionDaySet
    }

    @JvmStatic
    fun getMonthDatePickerFormatter(): DateTimeFormatter {
        // Each call builds a new formatter from the app locale, so a locale change shows up on the
        // next call. "MMMM" prints the full month name.
        return DateTimeFormatter.ofPattern(
            "MMMM yyyy",
            LocaleManager.getAppLocale(CarbonApp.getInstance())
        )
    }

    @JvmStatic
    fun getMonthTitleFormatter(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern(
            "MMMM",
            LocaleManager.getAppLocale(CarbonApp.getInstance())
        )
    }

    @JvmStatic
    fun getPresetAgendaViewState(calendarViewState: Int): String {
        return when (calendarViewState) {
            1 -> "month"
            2 -> "year"
            else -> "day"
        }
    }

    /**
     * This methods searches expected position that related calendar item could have in
     * @param calendarItemList The list that data used to refresh items from
     * @param isFirst constant flag that tells to iterate from index 0 or last index
     * @param componentId Sessions are checked only when it is bigger than 0
     * @param agendaState The value has either state AGENDA or MY_AGENDA
     * @return Calendar day item that expected by previous calculated day range
     */
    @JvmStatic
    fun getRelatedCalendarItem(
        calendarItemList: ArrayList<CalendarItem>,
        componentId: Long,
        agendaState: String,
        isFirst: Boolean
    ): CalendarItem {
        // The list must not be empty, because index 0 or the last index is read as the fallback
        // before any search starts.
        var lastIndex = calendarItemList.size - 1
        // If no item matches, the fallback is the first item for a forward search and the last
        // item for a backward search. For example, with three items and none matching,
        // isFirst=false returns the item at index 2.
        var relatedItem = if (isFirst) calendarItemList[0] else calendarItemList[lastIndex]
        // One Realm is shared by all per-day checks in the scan and is closed when the result is
        // returned.
        Realm.getDefaultInstance().use { realm ->
            if (isFirst) {
                run fromFirst@{
                    calendarItemList.forEachIndexed { _, calendarItem ->
                        when {
                            calendarItem.isSelectionActive -> {
                                relatedItem = calendarItem
                                return@fromFirst
                            }
                            // Outside MY_AGENDA, only selection-active days match. This nested
                            // check passes agendaState, so only attended sessions count.
                            agendaState == "MY_AGENDA" -> {
                                if (hasItemAccordingDay(
                                        realm,
                                        calendarItem.day,
                                        componentId,
                                        agendaState
                                    )
                                ) {
                                    relatedItem = calendarItem
                                    return@fromFirst
                                }
                            }
                        }
                    }
                }
            } else {
                // Walks from the end toward index 0 and stops at the first selection-active day,
                // or, in MY_AGENDA, the first day with an attended session or any meeting.
                while (lastIndex > -1) {
                    val calendarItem = calendarItemList[lastIndex]
                    if (calendarItem.isSelectionActive) {
                        relatedItem = calendarItem
                        break
                    } else if (agendaState == "MY_AGENDA") {
                        if (hasItemAccordingDay(realm, calendarItem.day, componentId, agendaState)) {
                            relatedItem = calendarItem
                            break
                        }
                    }
                    lastIndex--
                }
            }
            return relatedItem
        }
    }

    @JvmStatic
    fun getYearDatePickerFormatter(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern(
            "yyyy",
            LocaleManager.getAppLocale(CarbonApp.getInstance())
        )
    }

    @JvmStatic
    fun getYearMonthFromDay(inputDay: Day): YearMonth {
        val selectedDay = inputDay.date
        return YearMonth.of(selectedDay.year, selectedDay.monthOfYear)
    }

    /**
     * This method makes check for meeting item by [DateTime] range 12:00am to 11:59pm
     * @param inputDay The day [DateTime] that item has according to
     * @return boolean check result
     */
    @JvmStatic
    fun hasMeetingAccordingDay(realm: Realm, inputDay: Day): Boolean {
        var check = false
        // Epoch milliseconds are divided by 1000 because startTime is compared as epoch seconds.
        // The query counts meetings starting between the day's start and end instants.
        val startTime = inputDay.dateAsStartOf.millis / 1000
        val endTime = inputDay.dateAsEndOf.millis / 1000
        check = realm
            .where(Meeting::class.java)
            .between("startTime", startTime, endTime)
            .limit(1)
            .count() > 0
        return check
    }

    /**
     * This method makes check for session item by [DateTime] range 12:00am to 11:59pm
     * @param indexDay The day [DateTime] that item has according to
     * @param componentId The component the sessions belong to
     * @param agendaState The value has either state AGENDA or MY_AGENDA
     * @return boolean check result
     */
    @JvmStatic
    fun hasSessionAccordingDay(
        realm: Realm,
        indexDay: Day,
        componentId: Long,
        agendaState: String
    ): Boolean {
        val startTime = indexDay.dateAsStartOf.millis / 1000
        val endTime = indexDay.dateAsEndOf.millis / 1000
        // The query is built in steps so that the attendance filter can be appended only for
        // MY_AGENDA. Every other agendaState value counts all sessions of the component.
        var sessionQuery: RealmQuery<Session?>? = realm.where(
            Session::class.java
        )
            .equalTo("componentId", componentId)
            .between("startTime", startTime, endTime)
        // The filter goes through the sessionExchange link, so sessions without an attending
        // exchange are excluded in this mode.
        if (agendaState == "MY_AGENDA") {
            sessionQuery = sessionQuery!!
                .equalTo("sessionExchange.isAttending", true)
        }
        return sessionQuery!!
            .limit(1)
            .count() > 0
    }

    @JvmStatic
    fun prepareDaysOfWeek(): Array<DayOfWeek> {
        // A fixed Monday-first order, independent of locale. setupLegendLayout labels its children
        // in the order of the array it is given.
        return arrayOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        )
    }

    private fun prepareDaysOfWeekAccordingToLocale(): Array<DayOfWeek> {
        val daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that the first day of the week is the first
        // element.
        val firstDayOfWeek =
            WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Example: if the locale's first day is SUNDAY (ordinal 6), the result is [SUNDAY]
        // followed by MONDAY through SATURDAY.
        return if (firstDayOfWeek != DayOfWeek.MONDAY) {
            daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.lastIndex) +
                    daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        } else daysOfWeek
    }

    /**
     * Decides how calendar datepicker will look
     * @param willShowArrows If datepicker will have arrows to switch dates, otherwise the arrows are hidden
     */
    @JvmStatic
    fun setupCalendarDatePicker(
        leftArrow: View, rightArrow: View, willShowArrows: Boolean,
        leftClickListener: View.OnClickListener, rightClickListener: View.OnClickListener
    ) {
        // Listeners are attached only while the arrows are visible.
        if (willShowArrows) {
            leftArrow.setOnClickListener(leftClickListener)
            rightArrow.setOnClickListener(rightClickListener)
            ViewUtils.setNewVisibility(leftArrow, true)
            ViewUtils.setNewVisibility(rightArrow, true)
        } else {
            ViewUtils.setNewVisibility(leftArrow, false)
            ViewUtils.setNewVisibility(rightArrow, false)
            // Hidden arrows drop their click listeners, so a stale handler cannot fire.
            leftArrow.setOnClickListener(null)
            rightArrow.setOnClickListener(null)
        }
    }

    @JvmStatic
    fun setupLegendLayout(legendLayout: ViewGroup, daysOfWeek: Array<DayOfWeek>) {
        val appLocale = LocaleManager.getAppLocale(legendLayout.context)
        // Every child must be a TextView, and daysOfWeek needs at least as many entries as there
        // are children. Each label is the first character of the short name, uppercased in the app
        // locale, for example MONDAY, "Mon", then "M".
        for ((index, view) in legendLayout.children.withIndex()) {
            (view as TextView).text =
                daysOfWeek[index].getDisplayName(TextStyle.SHORT, appLocale).uppercase(appLocale)[0].toString()
        }
    }

    fun setupDayBinder(
        calendarView: CalendarView,
        mapSessionDays: Set<LocalDate>,
        endMonth: YearMonth? = null,
        makeOutDateInvisible: Boolean = false,
        onAsyncClickListenerSetter: OnAsyncSetter<CalendarDay>? = null,
        onAsyncTodayGetter: OnAsyncGetter<LocalDate, Void>? = null,
        onAsyncTodaySessionExistsGetter: OnAsyncGetter<Boolean, LocalDate>? = null,
        onAsyncSelectedDayGetter: OnAsyncGetter<LocalDate, Void>? = null
    ) {
        // Holds the day text and the dot below it for one calendar cell. The click listener is
        // attached once, when the container is created, and reads whichever day was bound most
        // recently.
        class DayViewContainer(onAsyncClickListenerSetter: OnAsyncSetter<CalendarDay>?, view: View) :
            ViewContainer(view) {
            val textView: TextView = view.findViewById(R.id.exOneDayText)
            val viewBottomCircle: View = view.findViewById(R.id.view_bottom_circle)
            /**
             * A click before the first bind would hit an uninitialised lateinit.
             */
            lateinit var day: CalendarDay // Will be set when this container is bound.
            init {
                if (onAsyncClickListenerSetter != null) {
                    view.setOnClickListener {
                        onAsyncClickListenerSetter.onObjectResult(day)
                    }
                }
            }
        }

        // Replacing the binder changes how every cell is drawn. The captured mapSessionDays set is
        // read at each bind, so later changes to it appear when the calendar redraws cells.
        calendarView.dayBinder = object : DayBinder<DayViewContainer> {

            override fun create(view: View) = DayViewContainer(onAsyncClickListenerSetter, view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Stored first so that the click handler in DayViewContainer reports the day now
                // shown in this reused container.
                container.day = day
                val date = day.date
                val textView = container.textView
                val viewBottomCircle = container.viewBottomCircle

                textView.text = date.dayOfMonth.toString()

                var sessionExists = false
                // Branches for the visible month's own days come in priority order: end month
                // blanked, then today, then selected day, then marked day, then plain day. A date
                // that is both today and selected gets the today style.
                if (day.owner == DayOwner.THIS_MONTH) {
                    // Returns early because makeDaysInvisibleForEndMonth already hides the dot, so
                    // the final visibility line is not needed.
                    if (date.yearMonth == endMonth) {
                        makeDaysInvisibleForEndMonth(container)
                        return
                    }

                    // The getters are called on each bind, so the today and selected-day values
                    // always come from the caller's current state.
                    if (date == onAsyncTodayGetter?.onGet()) {
                        textView.setTextColor(ResourceHelper.getColorIntById(R.color.white))
                        textView.setBackgroundResource(R.drawable.bg_calendar_today_item)
                        // Today's dot comes from its own callback rather than mapSessionDays, and
                        // a missing callback means no dot.
                        sessionExists = onAsyncTodaySessionExistsGetter?.onGet(date) ?: false
                    } else if (date == onAsyncSelectedDayGetter?.onGet()) {
                        textView.setTextColor(
                            ResourceHelper.getColorIntById(
                                R.color.black_overlay
                            )
                        )
                        val drawable =
                            ResourceHelper.getDrawable(R.drawable.bg_calendar_selected_item)
                        // Alpha runs from 0 to 255, so 125 draws the selected-day background at
                        // about half opacity.
                        drawable.alpha = 125
                        textView.background = drawable
                        sessionExists = mapSessionDays.contains(date)
                    } else if (mapSessionDays.contains(date)) {
                        textView.setTextColor(ResourceHelper.getColorIntById(R.color.black))
                        textView.background = null
                        sessionExists = true
                    } else {
                        textView.setTextColor(ResourceHelper.getColorIntById(R.color.dark_gray))
                        textView.background = null
                        sessionExists = mapSessionDays.contains(date)
                    }
                } else if (endMonth != null && (day.owner == DayOwner.PREVIOUS_MONTH && date.yearMonth == endMonth.minusMonths(
                        1
                    )
                            || day.owner == DayOwner.NEXT_MONTH && date.yearMonth == endMonth.plusMonths(
                        1
                    ))
                ) {
                    // Handles the leading and trailing filler days in endMonth's grid. With
                    // endMonth set to some month M, a previous-month date from M-1 or a next-month
                    // date from M+1 is blanked like the end month itself.
                    makeDaysInvisibleForEndMonth(container)
                } else if (makeOutDateInvisible) {
                    makeDaysInvisibleForEndMonth(container)
                } else {
                    textView.setTextColor(ResourceHelper.getColorIntById(R.color.light_blue_grey))
                    textView.background = null
                }

                // Out-of-month branches never set sessionExists, so their dot is hidden.
                // Containers are rebound to other days, which is why every branch resets the text
                // color, background and dot.
                ViewUtils.setNewVisibility(viewBottomCircle, sessionExists)
            }

            // Hides a day by drawing white text with no background, which relies on the cell
            // sitting on a white backdrop, and also hides the dot.
            private fun makeDaysInvisibleForEndMonth(container: DayViewContainer) {
                container.run {
                    textView.setTextColor(ResourceHelper.getColorIntById(R.color.white))
                    textView.background = null
                    ViewUtils.setNewVisibility(viewBottomCircle, false)
                }
            }

        }
    }
}
