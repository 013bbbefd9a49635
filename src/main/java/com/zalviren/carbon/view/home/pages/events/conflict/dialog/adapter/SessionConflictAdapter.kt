/*
 * Binds ConflictedSession items into rows. Each row shows the session name and one line holding
 * the start date and the time range, formatted in the time zone given to the constructor.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSession
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper

class SessionConflictAdapter(private val timezone: String) : BaseRecyclerAdapter<ConflictedSession, SessionConflictViewHolder>() {

    /**
     * Every holder inflates item_session_conflict, and viewType is ignored because there is only
     * one row type.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): SessionConflictViewHolder {
        val view = inflateHolderView(parent, R.layout.item_session_conflict)
        return SessionConflictViewHolder(view)
    }

    override fun onBindViewHolder(holder: SessionConflictViewHolder, position: Int) {
        val item = itemList[position]

        // Only startTime supplies the date, so a session that ends on a later day still shows its
        // start day.
        val startDate = DateHelper.getDateAsString(item.startTime, "MMMM d", timezone)
        val divider = ResourceHelper.getStringById(R.string.bullet)
        val startTime = DateHelper.getDateAsString(item.startTime, "h:mm aaa", timezone)
        val endTime = DateHelper.getDateAsString(item.endTime, "h:mm aaa", timezone)
        val timeRange = ResourceHelper.getStringById(R.string.event_session_card_hour, startTime, endTime)

        // The line reads as the start date, the bullet string, then the hour resource filled with
        // the start and end times, all joined by single spaces.
        holder.textSessionDate.text = "$startDate $divider $timeRange"
        holder.textSessionName.text = item.name
    }
}
