package com.zalviren.carbon.view.home.pages.chatkit.message.holder.text

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.stfalcon.chatkit.messages.MessageHolders

class OutgoingTextViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload) {
  /**
   * Nullable because the bubble or the progress may be absent from the layout; every use checks
   * for null.
   */
  private val bubble: ViewGroup? = itemView.findViewById(R.id.bubble)
  private val progressState: View? = itemView.findViewById(R.id.progress_state)

  override fun onBind(message: Message) {
    super.onBind(message)
    // Selection is re-applied on every bind because holders are recycled across messages.
    bubble?.isSelected = isSelected
    // A message without an id has not been stored yet, so it shows the sending progress.
    progressState?.visibility = if (TextUtilsFrame.isNotEmpty(message.id)) View.GONE else View.VISIBLE
  }
}
