/*
 * Binds incoming image messages in a chat message list, adding a sender name and a padded bubble
 * around the image. onBind runs for each message and shows the name only when the message has a
 * user. applyStyle gives the bubble uniform padding and the style's incoming bubble drawable, and
 * colours the name.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.image

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.drarerex.frame.provider.helper.ResourceHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

class IncomingImageViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingImageMessageViewHolder<Message>(itemView, payload) {
  /**
   * The layout must contain a TextView with this id, because a missing view makes this cast throw
   * when the holder is built.
   */
  private val textSenderName: TextView = itemView.findViewById<View>(R.id.text_sender_name) as TextView
  /**
   * This is nullable so that layouts without a bubble still bind, in which case every bubble step
   * is skipped.
   */
  private val bubble: ViewGroup? = itemView.findViewById(R.id.bubble)
  private val padding: Int = ResourceHelper.getDimensionPixelSizeById(R.dimen.space_between_content_areas)

  override fun onBind(message: Message) {
    super.onBind(message)
    bubble?.isSelected = isSelected
    val user = message.user
    if (user != null) {
      textSenderName.text = user.name
      textSenderName.visibility = View.VISIBLE
    } else {
      textSenderName.visibility = View.GONE
    }
  }

  override fun applyStyle(style: MessagesListStyle) {
    super.applyStyle(style)
    if (bubble != null) {
      bubble.setPadding(
          padding,
          padding,
          padding,
          padding
      )
      ViewCompat.setBackground(bubble, style.incomingBubbleDrawable)
    }
    textSenderName.setTextColor(style.incomingImageTimeTextColor)
  }
}
