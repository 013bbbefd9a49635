/*
 * Shows the sessions that are running now as a row of cards. It reuses the list, listeners,
 * timezone and reminder flag from AgendaAdapter. getItemViewType sends meeting sessions to type 3,
 * which initViewHolder builds as HappeningNowMeetingViewHolder, and every other type gets
 * HappeningNowSessionViewHolder. Each holder's width is set when it is created and again on every
 * bind: full width when the list holds one item, otherwise three quarters of the window width.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

class HappeningNowAdapter(sessionItemClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                          addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
                          timezone: String,
                          issSessionReminderEnabled: Boolean,
                          liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>
) : AgendaAdapter(sessionItemClickListener, addClickListener, timezone, issSessionReminderEnabled, liveStreamClickListener) {

    /********************************************* Constants ******************************************/

    private val itemWidth = WindowHelper.getWindowWidth() * 3 / 4

    /********************************************* Bind ViewHolder *****************************************/

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
        val session = itemList[position]
        if (viewHolder is HappeningNowMeetingViewHolder) {
            // The meeting holder also gets realm so it can look up the Meeting record; session!!
            // throws if the list holds null at this position.
            viewHolder.onBind(realm, session!!, timezone)
        } else if (viewHolder is HappeningNowSessionViewHolder) {
            viewHolder.onBind(session!!, timezone, isSessionReminderEnabled)
        }
        // Width is applied again on bind because the item count may have changed since the holder
        // was made; a holder created with 3 items keeps 3/4 width until it is rebound after the
        // list drops to 1.
        updateHolderWidthAccordingly(viewHolder)
    }

    /********************************************* Helping methods *****************************************/

    private fun updateHolderWidthAccordingly(viewHolder: BaseRecyclerViewHolder) {
        val layoutParams = viewHolder.itemView.layoutParams
        // Example: a window 1080 px wide gives 810 px cards when there are two or more items,
        // while a single item stretches to MATCH_PARENT.
        layoutParams.width = if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth
        viewHolder.itemView.layoutParams = layoutParams
    }

    override fun checkFilteredList(inputList: ArrayList<Session>) {
        super.checkFilteredList(inputList)
        if (inputList != null && inputList.size == 1) {
            // Posting a change at position 0 forces a rebind, so the only card switches to
            // MATCH_PARENT through updateHolderWidthAccordingly.
            postNotifyItemChanged(0) // require to resize
        }
    }

    override fun getItemViewType(position: Int): Int {
        val session = itemList[position]
        // 3 marks meetings, and initViewHolder checks the same value, so both must change
        // together; any type other than 3 gets the session layout.
        return if (session.isMeeting) 3 else session.listItemType
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val holder: BaseRecyclerViewHolder
        if (3 == viewType) {
            holder = HappeningNowMeetingViewHolder(inflateHolderView(parent, R.layout.item_meeting_happening_now))
            // Meeting cards only react to whole-card clicks, with no add or live stream targets.
            ListUtils.makeOnItemClickForList(holder.itemView, holder, sessionItemClickListener, itemList)
        } else {
            val viewHolder = HappeningNowSessionViewHolder(inflateHolderView(parent, R.layout.item_session_happening_now))
            holder = viewHolder
            ListUtils.makeOnItemClickForList(holder.itemView, holder, sessionItemClickListener, itemList)
            ListUtils.makeOnItemClickForList(viewHolder.imageSessionAdd, holder, addClickListener, itemList)
            ListUtils.makeOnItemClickForList(viewHolder.textJoinLiveStream, holder, liveStreamClickListener, itemList)
        }
        // Sets the width before the first bind so a new card never appears at its layout's own
        // width.
        updateHolderWidthAccordingly(holder)
        return holder
    }
}
