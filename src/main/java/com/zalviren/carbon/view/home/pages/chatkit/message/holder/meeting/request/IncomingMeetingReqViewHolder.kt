/*
 * Renders an incoming meeting request as a fixed-width card showing its title, start time,
 * duration and location. The init block looks up every view and sets the card width once. onBind
 * then fills the card from the message's meeting payload. Once the request has been responded to,
 * onBind switches to the responded background and hides the accept and decline buttons.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.stfalcon.chatkit.messages.MessageHolders

class IncomingMeetingReqViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<Message>(itemView, payload) {
  private val cardContainer: View
  private val textTitle: TextView
  private val textDate: TextView
  private val textDuration: TextView
  private val textLocation: TextView
  private val acceptButton: View
  private val declineButton: View

  override fun onBind(message: Message) {
    super.onBind(message)
    val payload = message.meeting
    textTitle.text = payload.name
    cardContainer.setBackgroundResource(if (payload.isResponded) R.drawable.bg_rounded_all_detail_meeting_request else R.drawable.bg_rounded_detail_meeting_request)
    // Both buttons follow the same flag, so they are always shown or hidden together.
    acceptButton.visibility = if (payload.isResponded) View.GONE else View.VISIBLE
    declineButton.visibility = if (payload.isResponded) View.GONE else View.VISIBLE
    // The start time is rendered in the zone that DateHelper reports as current. Durations are
    // converted from minutes to milliseconds, so 45 minutes becomes 2,700,000 ms.
    val timeZone = DateHelper.getCurrentTimezoneId()
    // The pattern gives the abbreviated weekday, a two-digit month, day and year, and then 12-hour
    // time with its AM/PM marker.
    textDate.text = DateHelper.getDateAsString(payload.startTime, "EEE, MM/dd/yy, h:mm aaa", timeZone)
    // duration is in minutes
    textDuration.text = DateHelper.millisecondsToString(payload.duration * 60000L)
    textLocation.text = payload.location
  }

  init {
    cardContainer = itemView.findViewById(R.id.container)
    textTitle = itemView.findViewById<View>(R.id.title_text) as TextView
    textDate = itemView.findViewById<View>(R.id.time_content) as TextView
    textDuration = itemView.findViewById<View>(R.id.duration_content) as TextView
    textLocation = itemView.findViewById<View>(R.id.location_content) as TextView
    acceptButton = itemView.findViewById(R.id.accept_button)
    declineButton = itemView.findViewById(R.id.decline_button)

    // set width
    val params = cardContainer.layoutParams
    // This overrides the width set in the layout, and writing the params back on the next line is
    // what applies it.
    params.width = MeetingHelper.MEETING_LAYOUT_WIDTH
    cardContainer.layoutParams = params
  }
}
