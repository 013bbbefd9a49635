/*
 * Fills a meeting card by loading the Meeting that matches the Session from Realm and showing its
 * start time, end time and name in the given timezone. The end time comes from
 * MeetingHelper.getMeetingEndTime and is not read from a stored field.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.DateHelper
import io.realm.Realm

class HappeningNowMeetingViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    // start time
    val textStartTime: TextView = itemView.findViewById(R.id.text_start_time)
    // end time
    val textEndTime: TextView = itemView.findViewById(R.id.text_end_time)
    // meeting name
    val textMeetingName: TextView = itemView.findViewById(R.id.text_meeting_name)
    // meeting name placeholder
    val textMeetingNameHolder: TextView = itemView.findViewById(R.id.text_meeting_name_holder)

    /********************************************* Bind Views ***********************************************/

    fun onBind(realm: Realm, session: Session, timezone: String) {
        // The session id must go through MeetingHelper.convertId before lookup. If no Meeting is
        // found, the views are cleared.
        val meeting = RealmInteractorImpl.getAndCopyFromRealmById(realm, Meeting::class.java, MeetingHelper.convertId(session.id))
        if (meeting != null) {
            // Uses the same time pattern as the session card, so meeting and session rows read
            // alike.
            textStartTime.text = DateHelper.getDateAsString(meeting.startTime, "h:mm aaa", timezone)
            textEndTime.text = DateHelper.getDateAsString(MeetingHelper.getMeetingEndTime(meeting), "h:mm aaa", timezone)
            textMeetingName.text = meeting.name
        } else {
            // Clearing matters because holders are recycled: without it, a card whose meeting is
            // missing would keep the times and name of the last meeting bound to it.
            textStartTime.text = ""
            textEndTime.text = ""
            textMeetingName.text = ""
        }
    }
}
