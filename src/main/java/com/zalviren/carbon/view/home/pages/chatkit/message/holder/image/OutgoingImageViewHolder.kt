/*
 * Binds outgoing image messages and keeps the bubble's selected state in step with the holder. It
 * also gives the bubble uniform padding and the list style's outgoing bubble drawable.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.image

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.drarerex.frame.provider.helper.ResourceHelper
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListStyle

class OutgoingImageViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingImageMessageViewHolder<Message>(itemView, payload) {
  /**
   * This is null when the layout has no bubble view, and then onBind and applyStyle leave it
   * untouched.
   */
  private val bubble: ViewGroup? = itemView.findViewById(R.id.bubble)
  private val padding: Int = ResourceHelper.getDimensionPixelSizeById(R.dimen.space_between_content_areas)

  override fun onBind(message: Message?) {
    super.onBind(message)
    // Copying the holder's selection onto the bubble lets the bubble's background react to the
    // selected state.
    bubble?.isSelected = isSelected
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
      ViewCompat.setBackground(bubble, style.outcomingBubbleDrawable)
    }
  }
}
