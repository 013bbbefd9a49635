/*
 * Binds one list row to a single-month CalendarView that shows day cells, session markers and a
 * header. Day rendering is handed to CalendarHelper.setupDayBinder through getters: two return the
 * today and selected day captured at bind time, and one checks a date for items using the row's
 * component id, agenda state and timezone. The header binder writes the month title and weekday
 * legend and colours the current month. The binders are set before calendarView.setup, and the
 * captured values mean a row shows new state only after it is rebound.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class YearAgendaViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val msflAgendaYear: MultiStateFrameLayout = itemView.findViewById(R.id.msfl_item_agenda_year)
    val calendarView: CalendarView = itemView.findViewById(R.id.calendar_month)
    val viewFocus: View = itemView.findViewById(R.id.view_focus)

    fun onBind(indexMonth: YearMonth,dayHeight: Int, daysOfWeek: Array<DayOfWeek>, inputSelectedDay: LocalDate, inputToday: LocalDate, monthTitleFormatter: DateTimeFormatter, mapSessionDays: Set<LocalDate>, componentId: Long, timezone: String, agendaState: String) {
        // Local container type that holds the header's title and legend views; the header binder
        // creates and fills one for each header.
        class MonthViewHeaderContainer(view: View) : ViewContainer(view) {
            val textMonth = view.findViewById<TextView>(R.id.text_month)
            val legendLayout = view.findViewById<ViewGroup>(R.id.linear_legend)
        }

        // Cell width comes from the calendar's own width, and height is the adapter's dayHeight in
        // pixels.
        calendarView.setDaySize(CalendarView.sizeAutoWidth(dayHeight))
        CalendarHelper.setupDayBinder(
                calendarView = calendarView,
                mapSessionDays = mapSessionDays,
                onAsyncTodayGetter = object : OnAsyncGetter<LocalDate, Void> {
                    override fun onGet(): LocalDate {
                        return inputToday
                    }
                },
                onAsyncTodaySessionExistsGetter = object : OnAsyncGetter<Boolean, LocalDate> {
                    override fun onGet(input: LocalDate): Boolean {
                        // The date is first converted to CalendarHelper's day form in the row's
                        // timezone, then checked for items belonging to this component and agenda
                        // state.
                        val day = CalendarHelper.getDayFromLocalDate(input, timezone)
                        return CalendarHelper.hasItemAccordingDay(day, componentId, agendaState)
                    }
                },
                onAsyncSelectedDayGetter = object : OnAsyncGetter<LocalDate, Void> {
                    // Like inputToday, the selected day is the one captured at bind time, so the
                    // adapter rebinds the old and new rows when the selection changes.
                    override fun onGet(): LocalDate {
                        return inputSelectedDay
                    }
                }
        )
        calendarView.setMonthHeaderBinder(object : MonthHeaderFooterBinder<MonthViewHeaderContainer> {
            override fun create(view: View) = MonthViewHeaderContainer(view)
            override fun bind(container: MonthViewHeaderContainer, month: CalendarMonth) {
                // Set up the header day labels.
                val legendLayout = container.legendLayout
                CalendarHelper.setupLegendLayout(legendLayout, daysOfWeek)
                container.textMonth.text = monthTitleFormatter.format(month.yearMonth)
                // Only the header of the month containing today uses the accent colour; with today
                // at 2024-05-10, only May 2024 is highlighted.
                val textColor = if (month.yearMonth == inputToday.yearMonth) R.color.color_accent else R.color.black
                container.textMonth.setTextColor(ResourceHelper.getColorIntById(textColor))
            }
        })

        // Start and end are both indexMonth, so the view holds exactly one month; the first entry
        // of daysOfWeek becomes the first column.
        calendarView.setup(indexMonth, indexMonth, daysOfWeek.first())
    }
}
