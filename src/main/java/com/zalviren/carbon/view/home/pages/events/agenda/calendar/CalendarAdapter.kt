/*
 * Binds calendar day items into square day cells. The cell side is the given width minus the
 * padding on both sides, and today's date is resolved once, at construction, in the given
 * timezone. Binding picks background and text colours from three cases: today while not selected,
 * any day while selection is active, and days while selection is inactive.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper.getColorIntById
import java.time.LocalDate

class CalendarAdapter(timezone: String, width: Int, private val padding: Int,
                      itemClickListener: BaseRecyclerAdapter.ItemClickListener<CalendarItem>)
    : BaseSelectionRecyclerAdapter<CalendarItem, CalendarViewHolder>(itemClickListener) {
    private val size : Int
    private val localDateToday : LocalDate

    init {
        // Padding is removed from both sides, for example width 100 and padding 8 give a side of
        // 84.
        size = width - padding * 2
        localDateToday = CalendarHelper.getTodayLocalDate(timezone)
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        return CalendarViewHolder(size, padding, inflateHolderView(parent, R.layout.item_calendar))
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        itemList[position]?.let {
            val selected = it.isSelected
            val date = it.day

            holder.textDay.text = date.monthDay
            holder.textWeekDay.text = date.shortenedWeekDay

            // The day background is tinted with the accent colour only for the selected item and
            // white otherwise.
            holder.textDay.background.setTint(getColorIntById(if (selected) R.color.color_accent
            else R.color.white))

            // today keeps the accent color unless it is the selected day
            if (!selected && CalendarHelper.getLocalDateFromDay(date).isEqual(localDateToday)) {
                holder.textDay.setTextColor(getColorIntById(R.color.color_accent))
                holder.textWeekDay.setTextColor(getColorIntById(R.color.color_accent))
            } else if (it.isSelectionActive) {
                holder.textDay.setTextColor(getColorIntById(if (selected) R.color.white else R.color.black))
                holder.textWeekDay.setTextColor(getColorIntById(if (selected) R.color.color_accent else R.color.black))
            } else {
                holder.textDay.setTextColor(getColorIntById(R.color.light_grey))
                holder.textWeekDay.setTextColor(getColorIntById(R.color.light_grey))
            }
        }
    }
}
