package com.zalviren.carbon.view.home.pages.chatkit.message.holder.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.stfalcon.chatkit.messages.MessageHolders

class IncomingTextViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<Message>(itemView, payload) {
  private val textSenderName: TextView = itemView.findViewById<View>(R.id.text_sender_name) as TextView
  /**
   * Nullable because findViewById returns null if the layout has no bubble; every use checks for
   * null.
   */
  private val bubble: ViewGroup? = itemView.findViewById(R.id.bubble)

  override fun onBind(message: Message) {
    super.onBind(message)
    bubble?.isSelected = isSelected
    val user = message.user
    // Without a user the sender name is hidden. This runs on every bind so a recycled row never
    // shows an earlier sender.
    if (user != null) {
      textSenderName.text = user.name
      textSenderName.visibility = View.VISIBLE
    } else {
      textSenderName.visibility = View.GONE
    }
  }
}
