/*
 * Binds one lobby block item to a row showing an image, a name and a description. When the item
 * carries data, the image is loaded together with its alt text and decorative flag, and the
 * live-stream icon serves as the placeholder. Without data, the icon is set directly.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger

class LobbyLiveStreamListViewHolder constructor(itemView: View) :
    BaseLobbyChildListViewHolder<LobbyBlockContent>(itemView) {

	val textName: TextView = itemView.findViewById(R.id.text_name)

	val textDescription: TextView = itemView.findViewById(R.id.text_description)

	val imageIcon: ImageView = itemView.findViewById(R.id.image_icon)

    override fun onBind(item: LobbyBlockContent?) {
        if (item != null) {
            if (item.data != null) {
                val context = imageIcon.context
                AccessibilityHelper.loadImageWithAltText(
                    context,
                    imageIcon,
                    AccessibilityImageUrlHolder(
                        item.data!!.imageUrl,
                        item.data!!.imageAltText,
                        item.data!!.imageIsDecorative
                    ),
                    RequestOptions.placeholderOf(R.drawable.ic_live_stream)
                )
            } else {
                imageIcon.setImageResource(R.drawable.ic_live_stream)
            }
            // When data is null, both texts become null, which clears whatever a recycled row
            // showed before.
            textName.text = item.data?.displayName
            textDescription.text = item.data?.displayDescription
        } else {
            // A null item leaves the row's previous content in place; only an error is logged.
            Logger.e(TAG, "LobbyItemViewHolder.onBind() called with null item.")
        }
    }


}
