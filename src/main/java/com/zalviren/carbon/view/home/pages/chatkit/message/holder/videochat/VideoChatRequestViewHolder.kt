package com.zalviren.carbon.view.home.pages.chatkit.message.holder.videochat

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter

/**
 * One holder for both sides of a video chat request. The join button's click is registered by
 * the list; it is hidden when the list is shown inside the video chat itself.
 */
class VideoChatRequestViewHolder(itemView: View, payload: Any?) : MessageHolders.BaseMessageViewHolder<Message>(itemView, payload) {
  private val textTitle: TextView = itemView.findViewById(R.id.text_video_chat_request_title)
  private val textTime: TextView = itemView.findViewById(R.id.text_video_chat_request_time)
  private val buttonJoin: View = itemView.findViewById(R.id.button_video_chat_request_join)

  override fun onBind(message: Message) {
    textTitle.text = FirestoreHelper.attachmentVideoChatText
    textTime.text = DateFormatter.format(message.createdAt, "HH:mm")
    buttonJoin.visibility = if (message.videoChat?.isFromVideoChat == true) View.GONE else View.VISIBLE
  }
}
