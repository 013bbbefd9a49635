/*
 * Shows announcements in a RecyclerView list, one item_announcement row each. The view type from
 * EventHelper decides at holder creation whether a row is clickable, with a ripple background and
 * chevron, or inert on plain white. Binding then fills the title, the body rendered as HTML and a
 * date formatted in the given timezone, and reports each bind to telemetry. Click handling is set
 * only once per holder, relying on RecyclerView reusing holders only for rows of the same view
 * type.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class AnnouncementListAdapter (
        private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Announcement>,
        private val timezone: String,
        private val telemetry: CarbonTelemetryListener
) : BaseRecyclerAdapter<Announcement, AnnouncementViewHolder>() {

    override fun getItemViewType(position: Int): Int = EventHelper.getItemViewType(itemList[position])

    override fun initViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val view = inflateHolderView(parent, R.layout.item_announcement)

        val holder = AnnouncementViewHolder(view)

        // View type 1 marks announcements that link somewhere and are clickable
        if (viewType == 1) {
            ListUtils.makeOnItemClickForList(holder.itemView, holder, itemClickListener, itemList)
            holder.itemView.background = ResourceHelper.getDrawable(R.drawable.ripple_white)
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
        }

        holder.imageChevronEnd.visibility =
                if (viewType == 1) View.VISIBLE else View.GONE

        return holder
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        val announcement = itemList[position]

        // Runs on every bind, so an announcement scrolled off and back into view is reported
        // again.
        telemetry.trackAnnouncementView(announcement)

        holder.textTitle.text = announcement.title
        holder.textMessage.text = TextUtilsFrame.fromHtml(announcement.body)
        // The pattern yields the weekday and a 12-hour time, such as Monday, 3:05 PM, in the
        // adapter's timezone rather than the device's.
        holder.textDate.text =
                DateHelper.getDateAsString(announcement.postTime, "EEEE, h:mm aaa", timezone)
    }
}
