/*
 * Renders an outgoing meeting request as a fixed-width card with its title, start time, duration
 * and location, without the accept and decline buttons of the incoming card. The init block finds
 * the views and fixes the card width. onBind then fills them from the message's meeting payload.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.stfalcon.chatkit.messages.MessageHolders

class OutgoingMeetingReqViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload) {
  protected val cardContainer: View
  protected val textTitle: TextView
  protected val textDate: TextView
  protected val textDuration: TextView
  protected val textLocation: TextView

  override fun onBind(message: Message) {
    super.onBind(message)
    val payload = message.meeting
    textTitle.text = payload.name
    val timeZone = DateHelper.getCurrentTimezoneId()
    // The time is shown in the zone DateHelper reports as current, as weekday, MM/dd/yy and
    // 12-hour time. The minute duration below is multiplied by 60000, so 90 minutes becomes
    // 5,400,000 ms.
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

    //set width
    val params = cardContainer.layoutParams
    // Writing the modified params back to the container is what makes the fixed width take effect.
    params.width = MeetingHelper.MEETING_LAYOUT_WIDTH
    cardContainer.layoutParams = params
  }
}
