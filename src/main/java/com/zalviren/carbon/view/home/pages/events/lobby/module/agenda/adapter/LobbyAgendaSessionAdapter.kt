/*
 * Shows agenda rows of two kinds from a single list of Session items: rows whose listItemType is 2
 * are full session rows, and any other value is a start time header. getItemViewType returns
 * listItemType, initViewHolder picks the holder from it, and onBindViewHolder binds by the same
 * field. Session rows get four click listeners when the holder is created and are then filled by
 * LobbyAgendaSessionViewHolder. Header rows format the start time in the event timezone. For
 * hybrid or virtual events they may add a second time for the attendee.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils

import io.realm.Realm

@StabilityInferred(parameters = 0)
class LobbyAgendaSessionAdapter(
    val timezone: String?,
    private val sessionClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
    private val liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
    private val viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session>,
    private val addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>

) : BaseLobbyChildListAdapter<Session>() {

    /**
     * The Realm instance is opened only to read the event type once. Property initializers run
     * before the init block in textual order, so the flag below is read while the instance is
     * still open.
     */
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * Fixed at construction; if the current event changes, the adapter must be rebuilt to pick up
     * the new value.
     */
    private var isNotInPersonEvent = EventHelper.isCurrentEventHybridOrVirtual(realm)

    init {
        // Closed right away, since no other part of the adapter uses the instance.
        realm.close()
    }

    override fun initViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseLobbyChildListViewHolder<Session> {

        // view type 2 is a session row, anything else is a start time header
        val viewHolder: BaseLobbyChildListViewHolder<Session> = if (viewType == 2) {
            val sessionView = inflateHolderView(parent, R.layout.item_lobby_session)
            val sessionViewHolder = LobbyAgendaSessionViewHolder(sessionView)

            // Listeners are attached once per created holder rather than on every bind, so
            // recycled holders keep them; the whole row, the live stream frame, the recording
            // frame and the add icon each get their own listener.
            ListUtils.makeOnItemClickForList(
                sessionViewHolder.itemView,
                sessionViewHolder,
                sessionClickListener,
                itemList
            )
            ListUtils.makeOnItemClickForList(
                sessionViewHolder.frameJoinLiveStream,
                sessionViewHolder,
                liveStreamClickListener,
                itemList
            )
            ListUtils.makeOnItemClickForList(
                sessionViewHolder.frameViewRecording,
                sessionViewHolder,
                viewRecordingClickListener,
                itemList
            )

            ListUtils.makeOnItemClickForList(
                sessionViewHolder.imageSessionAdd,
                sessionViewHolder,
                addClickListener,
                itemList
            )

            sessionViewHolder
        } else {
            val sessionView = inflateHolderView(parent, R.layout.item_header_lobby_session)
            LobbyAgendaSessionHeaderViewHolder(sessionView)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Session>, position: Int) {
        // A null item logs and returns, leaving the holder with whatever it showed before.
        val session = getItemAtPosition(position)
        if (session == null) {
            Logger.e(TAG, "onBindViewHolder(): session is null at position: $position")
            return
        }

        if (session.listItemType == 2) {
            // The cast depends on getItemViewType also returning listItemType, so a type 2 item
            // always lands in a holder built by the type 2 branch.
            val sessionHolder = holder as LobbyAgendaSessionViewHolder
            sessionHolder.onBindSessionViewHolder(session, timezone)
        } else if (holder is LobbyAgendaSessionHeaderViewHolder) {
            val sessionStartTime = session.startTime
            // The start time is read in the event timezone passed to the adapter; this text is
            // always shown.
            val now = DateHelper.getDateTimeWithSeconds(sessionStartTime, timezone)
            val sessionStartTimeText = DateHelper.getDateAsString(now, "h:mm aaa")

            holder.textStartTime.text = sessionStartTimeText

            // if the event is virtual or hybrid show start time in user's timezone
            if (isNotInPersonEvent) {
                // Read again with no timezone argument, so the two formatted strings can differ
                // only by timezone.
                val myNow = DateHelper.getDateTimeWithSeconds(sessionStartTime)
                val yourStartTime =
                    DateHelper.getDateAsStringCompared(myNow, now, "h:mm aaa")

                //if timezone is different than event timezone then show the attendee's timezone
                if (sessionStartTimeText != yourStartTime) {
                    holder.textYourTime.text = yourStartTime
                    holder.holderYourTime.visibility = View.VISIBLE
                } else {
                    holder.holderYourTime.visibility = View.GONE
                }
            } else {
                holder.holderYourTime.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Reads itemList directly, with no null check, unlike the getItemAtPosition call in
        // onBindViewHolder.
        return itemList[position].listItemType
    }
}
