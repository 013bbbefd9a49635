/*
 * Binds a running session card with its times, name, joining progress, attend toggle, track chips
 * and live stream button. A horizontal NowTrackAdapter is attached once in init, and swapTags
 * refills it on every bind with up to 8 tracks plus a "+N" label for the rest.
 * SessionHelper.handleStreamButtons decides how the live stream text looks for the session.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.widget.OverlapDecoration
import com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.track.NowTrackAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils

class HappeningNowSessionViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    /**
     * One track adapter per holder, kept across binds; swapTags only replaces its items.
     */
    private val nowTrackAdapter = NowTrackAdapter()

    // start time
    val textStartTime: TextView = itemView.findViewById(R.id.text_start_time)
    // end time
    val textEndTime: TextView = itemView.findViewById(R.id.text_end_time)
    // session name
    val textSessionName: TextView = itemView.findViewById(R.id.text_session_name)
    // registered session
    val imageSessionAdd: ImageView = itemView.findViewById(R.id.image_session_add)
    // progress bar
    val progressBarJoin: ProgressBar = itemView.findViewById(R.id.progress_bar_join)
    // live stream
    val textJoinLiveStream: TextView = itemView.findViewById(R.id.text_join_live_stream)
    // track list
    val recyclerTrackList: RecyclerView = itemView.findViewById(R.id.recycler_track_list)
    //tracks in agenda item
    val linearPlusTracks: LinearLayout = itemView.findViewById(R.id.linear_plus_tracks)
    // extra track count
    val textPlusTracks: TextView = itemView.findViewById(R.id.text_plus_tracks)

    /**
     * The layout manager and adapter are set once here, so binds only swap data and do not rebuild
     * the list.
     */
    init {
        //initialize tags
        recyclerTrackList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recyclerTrackList.adapter = nowTrackAdapter
    }

    /********************************************* Helping methods ***********************************************/

    private fun swapTags(trackList: ArrayList<Track>) {
        // The decoration is added only when none exists, so a recycled holder does not stack
        // another OverlapDecoration on each bind; later binds just invalidate the existing one.
        if (recyclerTrackList.itemDecorationCount == 0) {
            recyclerTrackList.addItemDecoration(OverlapDecoration())
        } else {
            recyclerTrackList.invalidateItemDecorations()
        }
        if (ListUtils.isListNotEmpty(trackList)) {
            // Eight is the cap on chips shown here, and the same number drives the "+N" count
            // below; the result is copied into a new ArrayList before the swap.
            nowTrackAdapter.swapItems(ArrayList(ListUtils.safeOffsetList(trackList, 0, 8)))
            recyclerTrackList.visibility = View.VISIBLE
            val plusTrackListCount = trackList.size
            val isTrackListMoreMore = plusTrackListCount > 8
            if (isTrackListMoreMore) {
                // Example: 11 tracks show 8 chips, and the label is formatted with 11 - 8 = 3.
                textPlusTracks.text = ResourceHelper.getStringById(R.string.plus_tracks, plusTrackListCount - 8)
            }
            // With 8 or fewer tracks the row is hidden, so a recycled holder does not show an old
            // "+N" even though its text is left as is.
            ViewUtils.setNewVisibility(linearPlusTracks, isTrackListMoreMore)
        } else {
            // INVISIBLE keeps the space of the track row, so the card's height stays the same
            // whether or not the session has tracks.
            recyclerTrackList.visibility = View.INVISIBLE
            nowTrackAdapter.swapItems(ArrayList())
            ViewUtils.setNewVisibility(linearPlusTracks, false)
        }
    }

    /********************************************* Bind Views ***********************************************/

    fun onBind(session: Session, timezone: String, isSessionReminderEnabled: Boolean) {
        // time and name
        textStartTime.text = DateHelper.getDateAsString(session.startTime, "h:mm aaa", timezone)
        textEndTime.text = DateHelper.getDateAsString(session.endTime, "h:mm aaa", timezone)
        textSessionName.text = session.name
        // progress
        progressBarJoin.visibility = if (session.isJoining) View.VISIBLE else View.GONE
        // attending state
        val isAttending = session.sessionExchange?.isAttending ?: false
        // The selected state drives the add icon, and the content description switches between
        // join and unjoin so screen readers announce what a tap will do.
        imageSessionAdd.isSelected = isAttending
        imageSessionAdd.contentDescription = ResourceHelper.getStringById(
                if (isAttending) R.string.accessibility_unjoin else R.string.accessibility_join)
        //track info
        swapTags(ArrayList(session.tracks))
        // live stream
        SessionHelper.handleStreamButtons(session, textJoinLiveStream)
    }
}
