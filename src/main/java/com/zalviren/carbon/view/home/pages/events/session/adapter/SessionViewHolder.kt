/*
 * Fills one session row from a Session. It shows the date and start/end times formatted in the
 * given timezone, the name and a joining spinner, the attendee count, the room, track tags in a
 * horizontal nested list, the add/join toggle and a reminder icon. The three onBind overloads all
 * funnel into the four-argument one. The two-argument form derives the reminder flag from the
 * session's component, while the three-argument form takes the flag from the caller but still
 * passes the session's component. Views are looked up once in init, and each bind sets the
 * visibility of every optional section, so a reused holder does not keep the previous session's
 * layout.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils

import java.util.ArrayList

class SessionViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val textViewRecording: TextView

    val textJoinLiveStream: TextView

    val textDate: TextView

    val viewTagVirtual: View

    val imageSessionAdd: ImageView

    val textSessionName: TextView

    val textStartTime: TextView

    private val textEndTime: TextView

    private val linearAttendeeCount: LinearLayout

    private val textAttendeeCount: TextView

    private val linearRoom: LinearLayout

    private val textRoomName: TextView

    private val imageReminder: ImageView

    private val progressBarJoin: ProgressBar

    private val recyclerTrackList: RecyclerView

    /**
     * One TagAdapter per holder, created with it and reused by every bind.
     */
    private val tagAdapter: TagAdapter<Track> = TagAdapter()

    init {
        textViewRecording = itemView.findViewById(R.id.text_view_recording)
        textJoinLiveStream = itemView.findViewById(R.id.text_join_live_stream)
        textDate = itemView.findViewById(R.id.text_date)
        viewTagVirtual = itemView.findViewById(R.id.view_tag_virtual)
        imageSessionAdd = itemView.findViewById<ImageView>(R.id.image_session_add)
        textSessionName = itemView.findViewById(R.id.text_session_name)
        textStartTime = itemView.findViewById(R.id.text_start_time)
        textEndTime = itemView.findViewById(R.id.text_end_time)
        linearAttendeeCount = itemView.findViewById(R.id.linear_attendee_count)
        textAttendeeCount = itemView.findViewById(R.id.text_attendee_count)
        linearRoom = itemView.findViewById(R.id.linear_room)
        textRoomName = itemView.findViewById(R.id.text_room_name)
        imageReminder = itemView.findViewById(R.id.image_reminder)
        progressBarJoin = itemView.findViewById(R.id.progress_bar_join)
        recyclerTrackList = itemView.findViewById(R.id.recycler_track_list)

        itemView.context.let {
            // Tracks scroll horizontally inside the row.
            recyclerTrackList.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
            recyclerTrackList.setAdapter(tagAdapter)
        }
    }

    fun onBind(session: Session, timezone: String?) {
        val component = session.component
        // A missing component turns reminders off.
        onBind(session, timezone, component, component != null && component.isSessionReminderEnabled)
    }

    fun onBind(session: Session, timezone: String?, isSessionReminderEnabled: Boolean) {
        onBind(session, timezone, session.component, isSessionReminderEnabled)
    }

    fun onBind(session: Session, timezone: String?, component: Component?, isSessionReminderEnabled: Boolean) {
        // Date
        textDate.text = DateHelper.getDateAsString(session.startTime, "MMM d, yyyy", timezone)
        textStartTime.text = DateHelper.getDateAsString(session.startTime, "h:mm aaa", timezone)
        textEndTime.text = DateHelper.getDateAsString(session.endTime, "h:mm aaa", timezone)

        // Session Name
        textSessionName.text = session.name
        progressBarJoin.visibility = if (session.isJoining) View.VISIBLE else View.GONE

        // Attendee Count
        val sessionLimited = session.isSessionLimited
        val attendeeCount: Long = session.attendeeCount
        val showAttendeeCount = attendeeCount > 0 || sessionLimited
        // The count shows when the component is absent or allows participants on the agenda, and
        // there is at least one attendee or the session is limited. For example, 0 attendees in an
        // unlimited session hides the row.
        if ((component == null || component.isShowParticipantsOnAgenda) && showAttendeeCount) {
            val capacity: Int = session.capacity

            // Limited sessions format attendeeCount with capacity through session_attendee_count;
            // otherwise the bare count is shown.
            textAttendeeCount.text = if (sessionLimited) ResourceHelper.getStringById(R.string.session_attendee_count, attendeeCount, capacity) else attendeeCount.toString()

            // Turns red once a limited session is full, for example 20 attendees with capacity 20;
            // unlimited sessions never turn red.
            textAttendeeCount.setTextColor(
                if (sessionLimited && attendeeCount >= capacity)
                    Color.RED
                else
                    ResourceHelper.getColorIntById(R.color.light_grey))

            linearAttendeeCount.visibility = View.VISIBLE
        } else {
            linearAttendeeCount.visibility = View.GONE
            // Cleared so a recycled row holds no stale count.
            textAttendeeCount.text = ""
        }

        // Room name
        val region = session.region
        if (region != null) {
            textRoomName.text = region.name
            linearRoom.visibility = View.VISIBLE
        } else {
            linearRoom.visibility = View.GONE
            textRoomName.text = ""
        }

        // Tag List
        val tracks: List<Track> = session.tracks
        swapTags(tracks)

        // Add/Join Image
        val sessionExchange = session.sessionExchange
        // No sessionExchange means not attending. This drives the add image's selected state, its
        // accessibility label and the reminder lookup.
        val isJoining = sessionExchange != null && sessionExchange.isAttending
        imageSessionAdd.isSelected = isJoining
        imageSessionAdd.contentDescription = ResourceHelper.getStringById(if (isJoining) R.string.accessibility_unjoin else R.string.accessibility_join)

        // Reminder Image
        val reminderDrawable = ReminderHelper.getReminderDrawable(session,
            isJoining, isSessionReminderEnabled)
        // A result of -1 hides the icon; any other value is set as the image resource.
        if (reminderDrawable != -1) {
            imageReminder.setImageResource(reminderDrawable)
            imageReminder.visibility = View.VISIBLE
        } else
            imageReminder.visibility = View.GONE
    }

    private fun swapTags(trackList: List<Track>) {
        if (ListUtils.isListNotEmpty(trackList)) {
            // A fresh ArrayList copy is passed, so the tag adapter does not hold the session's own
            // track list.
            tagAdapter.swapItems(ArrayList(trackList))
            recyclerTrackList.visibility = View.VISIBLE
        } else {
            recyclerTrackList.visibility = View.GONE
            // An empty list still replaces the old tags, so a hidden tag row holds no stale items.
            tagAdapter.swapItems(ArrayList())
        }
    }

    fun setDateVisibility(isVisible: Boolean) {
        ViewUtils.setNewVisibility(textDate, isVisible)
    }
}
