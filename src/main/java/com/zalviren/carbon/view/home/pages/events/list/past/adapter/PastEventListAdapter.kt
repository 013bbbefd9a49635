/*
 * Binds past events into rows of item_event_past, reusing BaseEventListAdapter's common binding
 * and then deciding on the date line. Each bind first hides the date text and calendar icon,
 * because a recycled holder may still show them from an earlier row. They are shown again only for
 * a non-community event whose location has valid start and end times. In that case the range is
 * formatted in the location's timezone.
 */
package com.zalviren.carbon.view.home.pages.events.list.past.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder
import com.drarerex.frame.extension.gone
import com.drarerex.frame.extension.visible
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NumberUtils

class PastEventListAdapter(
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Event>
) : BaseEventListAdapter<EventListViewHolder>(itemClickListener) {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): EventListViewHolder =
        EventListViewHolder(inflateHolderView(parent, initViewHolderLayoutId(viewType)))

    override fun onBindViewHolder(holder: EventListViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val event = itemList[position]

        // date is hidden by default and only shown for a valid time range
        holder.textDate.gone()
        // imageCalendar is nullable, so the safe call simply skips the icon when the holder has
        // none.
        holder.imageCalendar?.gone()

        val eventLocation = event.eventLocation
        if (eventLocation != null) {
            // Community events never get a date line, even when their times are valid.
            if (EventHelper.isEventCommunity(event)) {
                holder.textDate.gone()
                holder.imageCalendar?.gone()
            } else {
                val startTime = eventLocation.startTime
                val endTime = eventLocation.endTime

                // Both ends must pass NumberUtils.isValid. If either one fails, the row keeps the
                // hidden state set above.
                if (NumberUtils.isValid(startTime) && NumberUtils.isValid(endTime)) {
                    holder.textDate.text =
                        DateHelper.getDateRangeAsString(startTime, endTime, eventLocation.timezone)
                    holder.textDate.visible()
                    holder.imageCalendar?.visible()
                }
            }
        }
    }

    /**
     * Every viewType maps to this one layout, which initViewHolder inflates.
     */
    override fun initViewHolderLayoutId(viewType: Int): Int = R.layout.item_event_past
}
