/*
 * Shows an outgoing reply to a meeting request as a text bubble coloured by the answer. applyStyle
 * keeps the list style, applies its default outgoing bubble padding and makes the text and time
 * white. onBind looks up the meeting_response result for the sender and asks the stored style for
 * an outgoing bubble drawable in the matching colour.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response

import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

class OutgoingMeetingResponseViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload) {
  private val container: View
  /**
   * This is assigned only in applyStyle, so calling onBind earlier fails with
   * UninitializedPropertyAccessException.
   */
  private lateinit var style: MessagesListStyle

  override fun onBind(message: Message) {
    super.onBind(message)
    Logger.d("OutgoingMeetingResponse", "onBind() called with: message = [$message]")
    val result = FirestoreHelper.getDesiredActionResult(message, message.senderId, "meeting_response")
    // Missing or non-Boolean results skip the recolouring, so the container keeps its existing
    // background.
    if (result is Boolean) {
      container.background = style.getOutcomingBubbleDrawable(ResourceHelper.getColorIntById(if (result) R.color.meeting_request else R.color.meeting_request_decline))
    }
  }

  override fun applyStyle(style: MessagesListStyle) {
    super.applyStyle(style)
    this.style = style
    container.setPadding(
        style.outcomingDefaultBubblePaddingLeft,
        style.outcomingDefaultBubblePaddingTop,
        style.outcomingDefaultBubblePaddingRight,
        style.outcomingDefaultBubblePaddingBottom
    )
    text.setTextColor(ResourceHelper.getColorIntById(R.color.white))
    time.setTextColor(ResourceHelper.getColorIntById(R.color.white60))
  }

  init {
    container = itemView.findViewById(R.id.text_container)
  }
}
