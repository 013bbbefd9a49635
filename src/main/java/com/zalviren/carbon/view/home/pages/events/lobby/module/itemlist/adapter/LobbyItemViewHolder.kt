/*
 * Shows one Item in a lobby item row. The name, info and icon views are looked up once in the
 * constructor and are reused each time the row is recycled. onBind then fills them from the given
 * Item.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider

@StabilityInferred(parameters = 0)
open class LobbyItemViewHolder(itemView: View) : BaseLobbyChildListViewHolder<Item>(itemView) {

    val textName: TextView = itemView.findViewById(R.id.text_name)
    val textInfo: TextView = itemView.findViewById(R.id.text_info)
    val imageIcon: ImageView = itemView.findViewById(R.id.image_icon)

    override fun onBind(item: Item?) {
        if (item != null) {
            // The picture URL, alt text and decorative flag travel together so the image gets its
            // accessibility description. The small event placeholder shows until the image loads,
            // and the image is drawn with rounded corners and a border.
            AccessibilityHelper.loadImageWithAltText(imageIcon.context, imageIcon,
                    AccessibilityImageUrlHolder(item.pictureUrl, item.pictureAltText, item.pictureIsDecorative), RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                    GlideProvider.getRoundedCornerWithBorderRequestOption())

            textName.text = item.name
            textInfo.text = item.info
        } else {
            // For a null item nothing is reset. The recycled views keep whatever they showed
            // before, and only an error is logged.
            Logger.e(TAG, "LobbyItemViewHolder.onBind() called with null item.")
        }
    }

}
