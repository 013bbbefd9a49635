/*
 * Adapter for a list with one month per row, holding the state all rows share: selected day,
 * today, session days and the months that contain them. setupCalendarConfig or setMapSessionDays
 * load the session days. convertSessionMonths derives the month set, and getItemViewType uses it
 * to make rows clickable. setCurrentDay and setMapSessionDays refresh only the affected rows,
 * while scrollToMonth moves the attached list to a row.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils

import java.time.LocalDate
import java.time.YearMonth

class YearAgendaAdapter(
        val componentId: Long,
        val timezone: String,
        val agendaState: String,
        val itemClickListener: BaseRecyclerAdapter.ItemClickListener<YearMonth>
) : BaseRecyclerAdapter<YearMonth, YearAgendaViewHolder>() {

    private val monthTitleFormatter = CalendarHelper.getMonthTitleFormatter()

    /**
     * Passed to each row as the day cell height used with CalendarView.sizeAutoWidth.
     */
    private val dayHeight = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_large)

    /**
     * Used for each month's weekday legend, and its first entry sets the first day of the week.
     */
    private var daysOfWeek = CalendarHelper.prepareDaysOfWeek()

    private var selectedDay = CalendarHelper.getTodayLocalDate()

    private var today = CalendarHelper.getTodayLocalDate()

    private var mapSessionDays = HashSet<LocalDate>()

    private val mapSessionMonths = HashSet<YearMonth>()

    override fun initViewHolder(parent: ViewGroup, viewType: Int): YearAgendaViewHolder {
        val view = inflateHolderView(parent, R.layout.item_agenda_year)

        val holder = YearAgendaViewHolder(view)

        if (VIEW_TYPE_EVENT == viewType) {
            // Click handling is fixed when the holder is created; RecyclerView reuses holders only
            // within a view type, so a refreshed row whose month gains sessions gets a clickable
            // holder.
            ListUtils.makeOnItemClickForList(holder.viewFocus, holder, itemClickListener, itemList)
            holder.viewFocus.background = ResourceHelper.getDrawable(R.drawable.ripple_transparent)
        } else {
            holder.viewFocus.background = null
            holder.viewFocus.setOnClickListener(null)
        }

        return holder
    }

    override fun onBindViewHolder(holder: YearAgendaViewHolder, position: Int) {
        val item = itemList[position]!!

        holder.onBind(item, dayHeight, daysOfWeek, selectedDay, today, monthTitleFormatter, mapSessionDays, componentId, timezone, agendaState)
    }

    override fun getItemViewType(position: Int): Int {
        val item = itemList[position]

        // A month counts as an event row only when at least one session day falls inside it.
        return if (mapSessionMonths.contains(item)) {
            VIEW_TYPE_EVENT
        } else VIEW_TYPE_NOT_EVENT
    }

    @Synchronized
    fun convertSessionMonths(mapSessionDays: HashSet<LocalDate>) {
        // The set is only added to and never cleared, so months from earlier calls stay; days
        // 2024-03-05 and 2024-03-20 add the single month 2024-03.
        mapSessionDays.forEach {
            mapSessionMonths.add(it.yearMonth)
        }
    }

    @Synchronized
    fun scrollToDate(inputDay: LocalDate) {
        val yearMonth = inputDay.yearMonth

        scrollToMonth(yearMonth)
    }

    @Synchronized
    fun scrollToMonth(yearMonth: YearMonth) {
        // Positions above -1 are found; a month not in the list causes no scroll, as does a
        // detached adapter or a layout manager that is not a LinearLayoutManager.
        val position = ListUtils.findItemPosition(itemList, yearMonth)

        if (position > -1) {
            attachedRecyclerView?.let { recyclerView ->
                (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    @Synchronized
    fun setCurrentDay(inputDay: LocalDate, scrollToDate: Boolean = false) {
        // Setting the already selected day does nothing, not even the requested scroll.
        if (inputDay != selectedDay) {
            val oldDay = selectedDay.yearMonth

            selectedDay = inputDay

            // Both the new and old month rows are rebound because each row captures the selected
            // day when bound; within one month the same row is refreshed twice.
            updateItem(inputDay.yearMonth)
            updateItem(oldDay)

            if (scrollToDate) {
                scrollToDate(inputDay)
            }
        }
    }

    @Synchronized
    fun setMapSessionDays(mapSessionDays: HashSet<LocalDate>, yearMonth: YearMonth? = null) {
        // The caller's set is kept by reference, not copied.
        this.mapSessionDays = mapSessionDays

        convertSessionMonths(this.mapSessionDays)

        // With a month given, only that row is rebound; otherwise the whole list is refreshed.
        yearMonth?.let {
            updateItem(yearMonth)
        } ?: run {
            postNotifyDataSetChanged()
        }
    }

    /**
     * Unlike setMapSessionDays, this issues no refresh, so rows already bound keep their old
     * values until rebound.
     */
    @Synchronized
    fun setupCalendarConfig(selectedDay: LocalDate, mapSessionDays: HashSet<LocalDate>, today: LocalDate) {
        this.selectedDay = selectedDay
        this.mapSessionDays = mapSessionDays

        convertSessionMonths(this.mapSessionDays)

        this.today = today
    }

    companion object {
        const val VIEW_TYPE_NOT_EVENT = 2
        const val VIEW_TYPE_EVENT = 1
    }
}
